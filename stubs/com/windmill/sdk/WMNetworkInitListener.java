// Stand-in for the WindMill SDK's network init listener (com.windmill.sdk.WMNetworkInitListener).
package com.windmill.sdk;

public interface WMNetworkInitListener {
    void onNetworkInitBefore(int networkId, Object info);

    void onNetworkInitSuccess(int networkId);

    void onNetworkInitFailed(int networkId, int code, String message);
}
