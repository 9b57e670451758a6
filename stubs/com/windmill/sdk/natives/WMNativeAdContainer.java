// Stand-in for the WindMill SDK's native ad view (com.windmill.sdk.natives.WMNativeAdContainer).
package com.windmill.sdk.natives;

import android.content.Context;
import android.widget.FrameLayout;

public class WMNativeAdContainer extends FrameLayout {
    public WMNativeAdContainer(Context context) {
        super(context);
    }
}
