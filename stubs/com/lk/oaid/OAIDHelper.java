// Stand-in for a device OAID service client (com.lk.oaid.OAIDHelper), which no registry serves.
// This device has no OAID service, so every request answers NOT_SUPPORTED.
package com.lk.oaid;

import android.content.Context;

public class OAIDHelper {
    public void getOaid(Context context, IGetter getter) {
        getter.onOAIDGetError(ErrorCode.NOT_SUPPORTED, new UnsupportedOperationException("no OAID service on this device"));
    }
}
