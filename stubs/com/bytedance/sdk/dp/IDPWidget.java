// Stand-in for the content SDK's widget interface (com.bytedance.sdk.dp.IDPWidget).
package com.bytedance.sdk.dp;

import android.app.Fragment;

public interface IDPWidget {
    Fragment getFragment2();
}
