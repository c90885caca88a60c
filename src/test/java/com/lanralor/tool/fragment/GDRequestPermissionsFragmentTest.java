/*
 * Checks GDRequestPermissionsFragment's round trip. The game's semicolon-separated permission list
 * becomes a request for result with code 1001, and Android's answer becomes one JSON string
 * holding a status and the denied permissions joined by semicolons. Each run also checks that the
 * fragment is gone once answered.
 */
package com.lanralor.tool.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.lanralor.plugin.GDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDRequestPermissionsFragmentTest {

    /** Asks for "a;b" from the game and answers as Android does; returns what the callback got. */
    private static List<String> requestAndAnswer(int... grantResults) {
        Activity activity = Robolectric.setupActivity(GDActivity.class);
        List<String> got = new ArrayList<>();
        GDRequestPermissionsFragment.request("a;b", got::add);
        // Idling lets any work the request posted to the main looper run before the started
        // request is looked up.
        shadowOf(Looper.getMainLooper()).idle();

        ShadowActivity.IntentForResult asked = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(1001, asked.requestCode);
        Intent answer = new Intent()
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, new String[]{"a", "b"})
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grantResults);
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        // The same answer is delivered twice, and the tests expect exactly one callback, so a
        // repeated result must not report again.
        shadowOf(activity).receiveResult(asked.intent, Activity.RESULT_OK, answer);
        shadowOf(Looper.getMainLooper()).idle();

        // Looked up by its tag after idling, so a removal that was posted has already run.
        assertNull(activity.getFragmentManager().findFragmentByTag("GOOD321_GDToolUtils"));
        return got;
    }

    @Test
    public void allGrantedReportsStatusTrueOnceAndRemovesTheFragment() {
        List<String> got = requestAndAnswer(PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED);
        // Nothing denied gives status true and an empty deniedPermissions string.
        assertEquals(List.of("{\"status\":true,\"deniedPermissions\":\"\"}"), got);
    }

    @Test
    public void deniedPermissionsAreJoinedBySemicolons() {
        List<String> got = requestAndAnswer(PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED);
        assertEquals(List.of("{\"status\":false,\"deniedPermissions\":\"a;b\"}"), got);
    }
}
