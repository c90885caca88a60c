// Stand-in for the ad SDK's constants: only the loading pager flag.
package com.mbridge.msdk;

public class MBridgeConstans {
    public static boolean NATIVE_SHOW_LOADINGPAGER = true;
}
