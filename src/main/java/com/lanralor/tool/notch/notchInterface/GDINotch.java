/*
 * Notch queries for each maker, used by NotchPhoneUtils. Three of them answer through listeners,
 * and isHideDisplayArea returns its answer directly.
 */
package com.lanralor.tool.notch.notchInterface;

import android.app.Activity;

import com.lanralor.tool.NotchPhoneUtils;

public interface GDINotch {
    void hasNotch(Activity activity, NotchPhoneUtils.OnCutoutListener listener);

    void hasRound(Activity activity, NotchPhoneUtils.OnRoundScreenListener listener);

    void getNotchHeight(Activity activity, NotchPhoneUtils.OnCutoutDetailListener listener);

    boolean isHideDisplayArea(Activity activity, NotchPhoneUtils.OnIsHideDisplayAreaListener listener);
}
