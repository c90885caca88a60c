package com.lanralor.tool.notch;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.view.DisplayCutout;
import android.view.WindowInsets;

import com.lanralor.tool.NotchPhoneUtils;
import com.lanralor.tool.notch.notchInterface.GDINotch;

/**
 * Android 9 (API 28) display cutout, read from the window's insets; none before the window is
 * attached.
 */
@TargetApi(Build.VERSION_CODES.P)
public class GDAndroidPNotch implements GDINotch {

    private static DisplayCutout getCutout(Activity activity) {
        WindowInsets insets = activity.getWindow().getDecorView().getRootWindowInsets();
        return insets == null ? null : insets.getDisplayCutout();
    }

    @Override
    public void hasNotch(Activity activity, NotchPhoneUtils.OnCutoutListener listener) {
        listener.isHasCutout(getCutout(activity) != null);
    }

    @Override
    public void hasRound(Activity activity, NotchPhoneUtils.OnRoundScreenListener listener) {
        // As on Huawei, notch presence is reported as the round-screen answer.
        listener.isHasRound(getCutout(activity) != null);
    }

    @Override
    public void getNotchHeight(Activity activity, NotchPhoneUtils.OnCutoutDetailListener listener) {
        DisplayCutout cutout = getCutout(activity);
        listener.onCutout(cutout == null ? 0 : cutout.getSafeInsetTop());
    }

    @Override
    public boolean isHideDisplayArea(Activity activity, NotchPhoneUtils.OnIsHideDisplayAreaListener listener) {
        // The platform gives no such setting.
        return false;
    }
}
