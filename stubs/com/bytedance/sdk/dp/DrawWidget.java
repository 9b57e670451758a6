// Stand-in for the content SDK's draw (video feed) widget. Its fragment's view holds the view
// tree the app walks by the SDK's ids: root > container > VerticalViewPager > pages, each page
// with the two user-data views.
package com.bytedance.sdk.dp;

import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.bytedance.sdk.dp.core.business.view.VerticalViewPager;

class DrawWidget implements IDPWidget {
    static final int ROOT_ID = 2131232397;
    static final int CONTAINER_ID = 2131232506;
    static final int PAGER_ID = 2131232504;
    static final int[] USER_DATA_IDS = {2131232440, 2131232418};
    static final int PAGES = 3;

    private final Fragment fragment = new FeedFragment();

    @Override
    public Fragment getFragment2() {
        return fragment;
    }

    public static class FeedFragment extends Fragment {
        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            Context context = inflater.getContext();
            FrameLayout root = new FrameLayout(context);
            root.setId(ROOT_ID);
            FrameLayout content = new FrameLayout(context);
            content.setId(CONTAINER_ID);
            root.addView(content);
            VerticalViewPager pager = new VerticalViewPager(context);
            pager.setId(PAGER_ID);
            content.addView(pager);
            // Builds exactly three pages, and each one's user-data views show the placeholder text
            // "@user 0" to "@user 2", unlike the real SDK, whose pages come from loaded feed
            // content.
            for (int i = 0; i < PAGES; i++) {
                FrameLayout page = new FrameLayout(context);
                for (int id : USER_DATA_IDS) {
                    TextView userData = new TextView(context);
                    userData.setId(id);
                    userData.setText("@user " + i);
                    page.addView(userData);
                }
                pager.addView(page);
            }
            return root;
        }
    }
}
