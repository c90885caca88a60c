/*
 * Checks that NotchPhoneUtils picks the implementation for the manufacturer set through
 * ShadowBuild, and what each implementation answers. Answers specific to each maker are supplied
 * through the huawei.notch.size and vivo.features system properties and through a secure setting,
 * and the properties are cleared after each test. answers collects the callbacks' values in call
 * order, mixing Booleans and Floats.
 */
package com.lanralor.tool;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.provider.Settings;

import com.lanralor.plugin.GDActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowBuild;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class NotchPhoneUtilsTest {
    /**
     * JUnit builds a new instance for each test, so every test gets its own activity and an empty
     * answers list.
     */
    private final Activity activity = Robolectric.setupActivity(GDActivity.class);
    private final List<Object> answers = new ArrayList<>();

    @After
    public void forgetTheDevice() {
        System.clearProperty("huawei.notch.size");
        System.clearProperty("vivo.features");
    }

    private List<Object> askNotchAndHeight() {
        NotchPhoneUtils.hasNotch(activity, answers::add);
        NotchPhoneUtils.getNotchHeight(activity, answers::add);
        return answers;
    }

    @Test
    public void huaweiAnswersItsNotchSize() {
        ShadowBuild.setManufacturer("HUAWEI");
        System.setProperty("huawei.notch.size", "1080,90");
        // The height is the second comma-separated field. It is 90f, not 90, because the height
        // listener takes a float, and List.equals compares the boxed types.
        assertEquals(List.of(true, 90f), askNotchAndHeight());
    }

    @Test
    public void huaweiWithoutAnAnswerIsHandedToTheDisplayCutout() {
        ShadowBuild.setManufacturer("HUAWEI");
        // With no size property, the expected answers match the cutout path on a window without a
        // cutout: false and 0.
        assertEquals(List.of(false, 0f), askNotchAndHeight());
    }

    @Test
    public void vivoAnswersItsRoundCorners() {
        ShadowBuild.setManufacturer("vivo");
        NotchPhoneUtils.hasRound(activity, answers::add);
        // 0x08 is written as its decimal string, "8". Before it is set, the answer is false.
        System.setProperty("vivo.features", String.valueOf(0x08));
        NotchPhoneUtils.hasRound(activity, answers::add);
        assertEquals(List.of(false, true), answers);
    }

    @Test
    public void huaweiHidesTheDisplayAreaOnlyWhenItsSettingIsOne() {
        ShadowBuild.setManufacturer("HUAWEI");
        Settings.Secure.putInt(activity.getContentResolver(), "display_notch_status", 1);
        // The null listener is passed straight through, and the answer comes back as the return
        // value.
        assertTrue(NotchPhoneUtils.isHideDisplayArea(activity, null));
        Settings.Secure.putInt(activity.getContentResolver(), "display_notch_status", 0);
        assertFalse(NotchPhoneUtils.isHideDisplayArea(activity, null));
    }
}
