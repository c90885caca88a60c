// Stand-in for the device identifier SDK's MdidSdkHelper: the device's OAID is the system property
// "mdid.oaid" that a run gives; without it the device reports no support.
package com.bun.miitmdid.core;

import android.content.Context;

import com.bun.supplier.IIdentifierListener;

public class MdidSdkHelper {
    public static int InitSdk(Context context, boolean isLogOn, IIdentifierListener listener) {
        final String oaid = System.getProperty("mdid.oaid");
        listener.OnSupport(oaid != null, oaid == null ? null : () -> oaid);
        return 0;
    }
}
