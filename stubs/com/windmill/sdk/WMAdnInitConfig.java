// Stand-in for the WindMill SDK's per-network settings (com.windmill.sdk.WMAdnInitConfig).
package com.windmill.sdk;

public class WMAdnInitConfig {
    final int networkId;
    final String appId;

    public WMAdnInitConfig(int networkId, String appId) {
        this.networkId = networkId;
        this.appId = appId;
    }
}
