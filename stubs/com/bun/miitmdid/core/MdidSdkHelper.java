// Stand-in for the MSA device-id SDK (com.bun.miitmdid.core.MdidSdkHelper), which no registry
// serves. Its certificate is a licence MSA issues per app: this stand-in refuses every certificate,
// so InitSdk always answers 1008616 (certificate not accepted) and calls no listener.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.miitmdid.interfaces.IIdentifierListener;

public class MdidSdkHelper {
    public static final int SDK_VERSION_CODE = 20240310;

    public static boolean InitCert(Context context, String cert) {
        return false;
    }

    public static void setGlobalTimeout(long timeoutMillis) {
    }

    public static int InitSdk(Context context, boolean logOn, boolean oaid, boolean vaid, boolean aaid,
                              IIdentifierListener listener) {
        return 1008616;
    }
}
