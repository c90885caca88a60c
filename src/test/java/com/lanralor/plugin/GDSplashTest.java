/*
 * Checks where GDSplash sends each launch. A plain launch and a deep link both reach GDActivity,
 * and the deep link carries its URI as intent data. Setting the use.good.splash meta-data flag
 * still leads to GDActivity here, and a launch flagged as brought to front starts nothing. Only
 * create() runs, so each assertion is about what onCreate alone does.
 */
package com.lanralor.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class GDSplashTest {

    private static GDSplash launch(Intent intent) {
        // create() alone is enough, because the splash starts its next activity, or finishes,
        // during onCreate.
        return Robolectric.buildActivity(GDSplash.class, intent).create().get();
    }

    @Test
    public void plainLaunchStartsGDActivityAndFinishes() {
        GDSplash splash = launch(new Intent(Intent.ACTION_MAIN));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GDActivity.class.getName(), started.getComponent().getClassName());
        // A plain launch passes no data on.
        assertNull(started.getData());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void deepLinkIsHandedOnToGDActivity() {
        Uri link = Uri.parse("novafly://good321?backurl=other://app");
        GDSplash splash = launch(new Intent(Intent.ACTION_VIEW, link));
        Intent started = shadowOf(splash).getNextStartedActivity();
        assertEquals(GDActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(link, started.getData());
    }

    @Test
    public void goodSplashWithoutItsActivityFallsBackToGDActivity() {
        Context app = RuntimeEnvironment.getApplication();
        // Edits the installed package's application meta-data in place, so GDSplash sees the flag
        // when it reads its own meta-data.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData.putBoolean("use.good.splash", true);
        Intent started = shadowOf(launch(new Intent(Intent.ACTION_MAIN))).getNextStartedActivity();
        assertEquals(GDActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void relaunchBroughtToFrontOnlyFinishes() {
        // FLAG_ACTIVITY_BROUGHT_TO_FRONT marks a launch that brought an existing task forward, so
        // GDSplash is expected to finish without starting anything.
        GDSplash splash = launch(new Intent(Intent.ACTION_MAIN).addFlags(Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT));
        assertNull(shadowOf(splash).getNextStartedActivity());
        assertTrue(splash.isFinishing());
    }
}
