package com.lanralor.plugin;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.lanralor.ohayoo.GDOhayooToolUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The start: Android launches GDSplash, with the deep link given as -Dlink when there is one,
 * then starts the activity that GDSplash asks for. Prints the activity reached and the schema
 * that the game's scripts read.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {
    @Test
    public void start() throws ClassNotFoundException {
        String link = System.getProperty("link");
        Intent launch = link == null ? new Intent(Intent.ACTION_MAIN) : new Intent(Intent.ACTION_VIEW, Uri.parse(link));
        GDSplash splash = Robolectric.buildActivity(GDSplash.class, launch).create().get();

        Intent next = shadowOf(splash).getNextStartedActivity();
        Class<? extends Activity> target = Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class);
        Activity reached = Robolectric.buildActivity(target, next).setup().get();
        System.out.println("activity reached: " + reached.getClass().getName());
        System.out.println("schema: " + GDOhayooToolUtils.getSchema());
    }
}
