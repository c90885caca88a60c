/*
 * Checks OaidHelper's delivery and the phone-state permission check under Robolectric. The tests
 * supply the OAID through the mdid.oaid system property and clear it after each test, so a test
 * that leaves it unset sees a device without support.
 */
package com.lanralor.device;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.os.Looper;

import com.lanralor.device.helper.OaidHelper;
import com.lanralor.device.utils.PermissionUtils;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DeviceToolsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @After
    public void forgetOaid() {
        System.clearProperty("mdid.oaid");
    }

    /**
     * Nothing may arrive synchronously. The result is expected only after the main looper runs its
     * posted work, so the list must still be empty before idle().
     */
    private List<String> getOaid() {
        List<String> got = new ArrayList<>();
        OaidHelper.getOaid(app, got::add);
        assertEquals(List.of(), got);
        shadowOf(Looper.getMainLooper()).idle();
        return got;
    }

    @Test
    public void oaidReachesTheMainThread() {
        System.setProperty("mdid.oaid", "0a1d");
        assertEquals(List.of("0a1d"), getOaid());
    }

    @Test
    public void oaidIsEmptyWhenTheDeviceHasNoSupport() {
        // With the property unset, the callback still fires exactly once, with an empty string,
        // instead of staying silent.
        assertEquals(List.of(""), getOaid());
    }

    @Test
    public void phoneStatePermissionIsChecked() {
        shadowOf(app).grantPermissions(Manifest.permission.READ_PHONE_STATE);
        assertTrue(PermissionUtils.checkImeiPermission(app));
        // Denying after granting flips the answer, so the check reads the current grant state on
        // each call.
        shadowOf(app).denyPermissions(Manifest.permission.READ_PHONE_STATE);
        assertFalse(PermissionUtils.checkImeiPermission(app));
    }
}
