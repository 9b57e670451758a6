// Stand-in for the WindMill SDK's Unity bridge for native ads (com.windmill.sdk.NativeAdUnitySupport).
// This stand-in shows no native ad, so there is never a container.
package com.windmill.sdk;

import com.windmill.sdk.natives.WMNativeAdContainer;

public class NativeAdUnitySupport {
    private static final NativeAdUnitySupport INSTANCE = new NativeAdUnitySupport();

    public static NativeAdUnitySupport getInstance() {
        return INSTANCE;
    }

    public WMNativeAdContainer GetWmNativeContainer() {
        return null;
    }
}
