// Stand-in for the WindMill SDK's Unity bridge for native ads (com.windmill.sdk.NativeAdUnitySupport).
// This stand-in shows no native ad itself; a test may set container as a shown ad's view.
package com.windmill.sdk;

import com.windmill.sdk.natives.WMNativeAdContainer;

public class NativeAdUnitySupport {
    private static final NativeAdUnitySupport INSTANCE = new NativeAdUnitySupport();

    public static NativeAdUnitySupport getInstance() {
        return INSTANCE;
    }

    public WMNativeAdContainer container;

    public WMNativeAdContainer GetWmNativeContainer() {
        return container;
    }
}
