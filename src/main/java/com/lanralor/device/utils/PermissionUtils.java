/*
 * Reports whether READ_PHONE_STATE is granted; when DeviceInfo.isOverAndroid6 is false, no runtime
 * check is made and it returns true.
 */
package com.lanralor.device.utils;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;

import com.lanralor.device.DeviceInfo;

public class PermissionUtils {
    public static boolean checkImeiPermission(Context context){
        if (DeviceInfo.isOverAndroid6) {
            int result = context.checkSelfPermission(Manifest.permission.READ_PHONE_STATE);
            return result == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
}
