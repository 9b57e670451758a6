// Stand-in for the content SDK's draw widget parameters (com.bytedance.sdk.dp.DPWidgetDrawParams).
package com.bytedance.sdk.dp;

import android.view.View;

public class DPWidgetDrawParams {
    public int mDrawChannelType;
    public int mDrawContentType;
    public boolean mIsHideChannelName;
    public boolean mIsHideClose;
    public View.OnClickListener mCloseListener;
    public IDPDrawListener mListener;
    public IDPAdListener mAdListener;

    public static DPWidgetDrawParams obtain() {
        return new DPWidgetDrawParams();
    }

    public DPWidgetDrawParams drawChannelType(int type) {
        mDrawChannelType = type;
        return this;
    }

    public DPWidgetDrawParams drawContentType(int type) {
        mDrawContentType = type;
        return this;
    }

    public DPWidgetDrawParams hideChannelName(boolean hide) {
        mIsHideChannelName = hide;
        return this;
    }

    public DPWidgetDrawParams hideClose(boolean hide, View.OnClickListener listener) {
        mIsHideClose = hide;
        mCloseListener = listener;
        return this;
    }

    public DPWidgetDrawParams listener(IDPDrawListener listener) {
        mListener = listener;
        return this;
    }

    public DPWidgetDrawParams adListener(IDPAdListener listener) {
        mAdListener = listener;
        return this;
    }
}
