package com.lanralor.device;

import android.os.Build;

public class DeviceInfo {
    /** Runtime permissions exist from Android 6 (API 23). */
    public static final boolean isOverAndroid6 = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
}
