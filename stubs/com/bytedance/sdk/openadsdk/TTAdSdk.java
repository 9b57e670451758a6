// Stand-in for the Pangle (CSJ) ad SDK's entry point (com.bytedance.sdk.openadsdk.TTAdSdk), which
// no registry serves. It shows no ads: start succeeds once init was given a config with an app id.
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public class TTAdSdk {
    private static TTAdConfig config;

    public interface Callback {
        void success();

        void fail(int code, String msg);
    }

    public static void init(Context context, TTAdConfig config) {
        TTAdSdk.config = config;
    }

    public static void start(Callback callback) {
        if (config != null && !TextUtils.isEmpty(config.appId)) {
            callback.success();
        } else {
            callback.fail(4000, "init was not given an app id");
        }
    }
}
