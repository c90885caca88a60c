/*
 * Chooses a GDINotch implementation from Build.MANUFACTURER on every call and forwards the
 * activity and listener to it. Two maker names are matched case-insensitively, and any other maker
 * gets the platform display-cutout implementation. Answers come back through the nested listener
 * types, except for isHideDisplayArea, which returns its answer directly. Nothing is cached, so
 * each call builds a fresh implementation.
 */
package com.lanralor.tool;

import android.app.Activity;
import android.os.Build;

import com.lanralor.tool.notch.GDAndroidPNotch;
import com.lanralor.tool.notch.GDHuaweiNotch;
import com.lanralor.tool.notch.GDVivoNotch;
import com.lanralor.tool.notch.notchInterface.GDINotch;

/**
 * Answers the game's notch questions through the implementation for the device's maker.
 */
public class NotchPhoneUtils {

    public interface OnCutoutListener {
        void isHasCutout(boolean isHasCutout);
    }

    public interface OnRoundScreenListener {
        void isHasRound(boolean isHasRound);
    }

    public interface OnCutoutDetailListener {
        void onCutout(float notchHeight);
    }

    /**
     * Declares no methods. It is only passed through to isHideDisplayArea, and callers may hand in
     * null, as the tests do.
     */
    public interface OnIsHideDisplayAreaListener {
    }

    private static GDINotch notch() {
        // Calling equalsIgnoreCase on the literal means a null manufacturer returns false and
        // falls through to the default.
        if ("huawei".equalsIgnoreCase(Build.MANUFACTURER)) return new GDHuaweiNotch();
        if ("vivo".equalsIgnoreCase(Build.MANUFACTURER)) return new GDVivoNotch();
        return new GDAndroidPNotch();
    }

    public static void hasNotch(Activity activity, OnCutoutListener listener) {
        notch().hasNotch(activity, listener);
    }

    public static void hasRound(Activity activity, OnRoundScreenListener listener) {
        notch().hasRound(activity, listener);
    }

    public static void getNotchHeight(Activity activity, OnCutoutDetailListener listener) {
        notch().getNotchHeight(activity, listener);
    }

    public static boolean isHideDisplayArea(Activity activity, OnIsHideDisplayAreaListener listener) {
        return notch().isHideDisplayArea(activity, listener);
    }
}
