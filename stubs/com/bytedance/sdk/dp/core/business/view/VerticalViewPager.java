// Stand-in for the content SDK's vertical pager of feed pages; it stacks its pages like a FrameLayout.
package com.bytedance.sdk.dp.core.business.view;

import android.content.Context;
import android.widget.FrameLayout;

public class VerticalViewPager extends FrameLayout {
    public VerticalViewPager(Context context) {
        super(context);
    }
}
