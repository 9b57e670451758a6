// Stand-in for the WindMill ad mediation SDK (com.windmill.sdk.WindMillAd), which no registry
// serves. It loads no ad network: each configured network counts as initialised when it has an app id.
package com.windmill.sdk;

import android.text.TextUtils;

public class WindMillAd {
    private static final WindMillAd INSTANCE = new WindMillAd();
    private WMNetworkConfig networkConfig;

    public static WindMillAd sharedAds() {
        return INSTANCE;
    }

    public void setInitNetworkConfig(WMNetworkConfig config) {
        networkConfig = config;
    }

    public void setNetworkInitListener(WMNetworkInitListener listener) {
        if (networkConfig == null) {
            return;
        }
        for (WMAdnInitConfig network : networkConfig.initConfigs) {
            listener.onNetworkInitBefore(network.networkId, null);
            if (TextUtils.isEmpty(network.appId)) {
                listener.onNetworkInitFailed(network.networkId, 600001, "network has no app id");
            } else {
                listener.onNetworkInitSuccess(network.networkId);
            }
        }
    }
}
