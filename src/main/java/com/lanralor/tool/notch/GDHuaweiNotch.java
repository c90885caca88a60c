/*
 * Answers screen-cutout queries for one device family by calling the HwNotchSizeUtil class through
 * reflection, so this code still loads and runs where that class is absent. Each query answers
 * through its listener rather than a return value, and reflection failures count as no notch or a
 * zero height. When the reflective check reports no notch on Android P or later, hasNotch defers
 * to GDAndroidPNotch. hasRound reuses hasNotch, so both share that fallback.
 */
package com.lanralor.tool.notch;

import android.app.Activity;
import android.os.Build;
import android.provider.Settings;
import android.util.Log;

import com.lanralor.tool.NotchPhoneUtils;
import com.lanralor.tool.notch.notchInterface.GDINotch;

import java.lang.reflect.Method;

public class GDHuaweiNotch implements GDINotch{

    private static final String TAG = "GOOD321_GDToolUtils";

    @Override
    public void hasNotch(Activity activity, NotchPhoneUtils.OnCutoutListener listener) {
        boolean isHasNotch = false;
        try {
            ClassLoader cl = activity.getClassLoader();
            // The class is loaded through the activity's class loader; ClassNotFoundException is
            // the expected outcome where the class does not exist.
            Class<?> HwNotchSizeUtil = cl.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("hasNotchInScreen");
            // The method is static, so invoke ignores the Class object passed as the receiver.
            isHasNotch = (boolean) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchAtHuawei ClassNotFoundException");
            isHasNotch = false;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchAtHuawei NoSuchMethodException");
            isHasNotch = false;
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtHuawei Exception");
            isHasNotch = false;
        } finally {
            // Because this runs in finally, the listener is answered exactly once whether or not
            // reflection threw. A false answer on API 28+ is rechecked by GDAndroidPNotch, which
            // then answers the listener in place of this code.
            if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && !isHasNotch) {
                GDAndroidPNotch androidPNotch = new GDAndroidPNotch();
                androidPNotch.hasNotch(activity, listener);
            }
            else {
                listener.isHasCutout(isHasNotch);
            }
        }
    }

    @Override
    public void hasRound(Activity activity, NotchPhoneUtils.OnRoundScreenListener listener) {
        // A round screen is treated the same as having a cutout.
        hasNotch(activity, new NotchPhoneUtils.OnCutoutListener() {
            @Override
            public void isHasCutout(boolean isHasCutout) {
                listener.isHasRound(isHasCutout);
            }
        });
    }

    @Override
    public void getNotchHeight(Activity activity, NotchPhoneUtils.OnCutoutDetailListener listener) {
        // The listener receives this {0, 0} default when reflection fails.
        int[] ret = new int[]{0, 0};
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class HwNotchSizeUtil = classLoader.loadClass("com.huawei.android.util.HwNotchSizeUtil");
            Method get = HwNotchSizeUtil.getMethod("getNotchSize");
            ret = (int[]) get.invoke(HwNotchSizeUtil);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "getNotchSizeAtHuawei ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "getNotchSizeAtHuawei NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "getNotchSizeAtHuawei Exception");
        } finally {
            // Only index 1 of the size array is passed on; index 0 is not used.
            listener.onCutout(ret[1]);
        }
    }

    @Override
    public boolean isHideDisplayArea(Activity activity, NotchPhoneUtils.OnIsHideDisplayAreaListener listener)
    {
        boolean isHideDisplayArea = false;
        try {
            String valueName = "display_notch_status";
            // Reads a secure setting that defaults to 0 when it is absent; only the value 1 counts
            // as hidden.
            int value = Settings.Secure.getInt(activity.getContentResolver(), valueName, 0);
            Log.d(TAG, "华为获取系统是否隐藏显示区域:" + value);

            isHideDisplayArea = value == 1;
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtHuawei Exception:" + e);
            isHideDisplayArea = false;
        } finally {
            // The answer is returned directly, and the listener parameter is never called.
            return isHideDisplayArea;
        }
    }
}
