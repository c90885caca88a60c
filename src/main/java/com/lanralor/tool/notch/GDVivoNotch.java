/*
 * Answers the same cutout queries for another device family by reflectively calling the static
 * isFeatureSupport(int) on android.util.FtFeature with a feature flag. hasNotch falls back to
 * GDAndroidPNotch on Android P or later when the flag check returns false. hasRound queries a
 * second flag and has no such fallback. getNotchHeight returns a fixed size without querying the
 * device, and reflection failures count as false.
 */
package com.lanralor.tool.notch;

import android.app.Activity;
import android.os.Build;
import android.util.Log;

import com.lanralor.tool.NotchPhoneUtils;
import com.lanralor.tool.notch.notchInterface.GDINotch;

import java.lang.reflect.Method;

public class GDVivoNotch implements GDINotch{

    private static final String TAG = "GOOD321_GDToolUtils";

    /**
     * These values are passed as the int argument of isFeatureSupport to choose which feature is
     * tested.
     */
    private static final int VIVO_NOTCH = 0x00000020;//是否有凹槽
    private static final int VIVO_ROUND = 0x00000008;//是否有圆角

    @Override
    public void hasNotch(Activity activity, NotchPhoneUtils.OnCutoutListener listener) {
        boolean isHasNotch = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // The method is static, so the receiver argument is ignored.
            isHasNotch = (boolean) get.invoke(FtFeature, VIVO_NOTCH);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchAtVivo ClassNotFoundException");
            isHasNotch = false;
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchAtVivo NoSuchMethodException");
            isHasNotch = false;
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtVivo Exception");
            isHasNotch = false;
        } finally {
            // As in the other notch checks, finally guarantees a single answer: a false result on
            // API 28+ goes to GDAndroidPNotch, and otherwise the listener receives the flag
            // result.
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
        boolean isHasRound = false;
        try {
            ClassLoader classLoader = activity.getClassLoader();
            Class FtFeature = classLoader.loadClass("android.util.FtFeature");
            Method get = FtFeature.getMethod("isFeatureSupport", int.class);
            // Unlike hasNotch, a false answer here is final on every API level.
            isHasRound = (boolean) get.invoke(FtFeature, VIVO_ROUND);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, "hasNotchAtVivo ClassNotFoundException");
        } catch (NoSuchMethodException e) {
            Log.e(TAG, "hasNotchAtVivo NoSuchMethodException");
        } catch (Exception e) {
            Log.e(TAG, "hasNotchAtVivo Exception");
        } finally {
            listener.isHasRound(isHasRound);
        }
    }

    @Override
    public void getNotchHeight(Activity activity, NotchPhoneUtils.OnCutoutDetailListener listener) {
        // A fixed 32 dp is converted to pixels; for example, a density of 3.0 gives 96.0.
        float notchHeight = 32 * activity.getResources().getDisplayMetrics().density;
        listener.onCutout(notchHeight);
    }

    @Override
    public boolean isHideDisplayArea(Activity activity, NotchPhoneUtils.OnIsHideDisplayAreaListener listener)
    {
        Log.d(TAG, "其他品牌未提供接口暂时无法判断");
        // Always returns false, and the listener is not called.
        return false;
    }

}
