/*
 * Checks that GDScreenShotWatcher reports an image only when its path is a screenshot, the
 * activity is resumed, READ_EXTERNAL_STORAGE is among the requested permissions and the watcher is
 * registered. A fake media store returns one path per query. Each newImage call fires a change on
 * the external images URI and then runs every looper, so work posted to any thread completes. Each
 * report reaches the callback as an empty string.
 */
package com.lanralor.tool.screenshot;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;

import com.lanralor.plugin.GDActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class GDScreenShotWatcherTest {

    /** Android's media store, holding the path of the one newest image. */
    public static class MediaProvider extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance. The test sets it before each
         * change notification, and query reads it.
         */
        static String path;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
            // One value per row fits only a one-column projection, since MatrixCursor rejects a
            // row whose length differs from its column count.
            MatrixCursor cursor = new MatrixCursor(projection);
            cursor.addRow(new Object[]{path});
            return cursor;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] selectionArgs) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
            return 0;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private final List<String> got = new ArrayList<>();

    private List<String> newImage(String path) {
        got.clear();
        MediaProvider.path = path;
        // The appended id makes the URI name a single row under the images collection.
        app.getContentResolver().notifyChange(Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1"), null);
        // Every looper is run, not only the main one, so work the watcher posts anywhere is done
        // before the results are read.
        for (Looper looper : ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        return got;
    }

    @Test
    public void newScreenshotsAreReportedWhileTheGameRuns() {
        String screenshot = "/sdcard/Pictures/Screenshots/Screenshot_1.png";
        // Registered under MediaStore's authority, so resolver queries for media URIs land in the
        // fake.
        Robolectric.setupContentProvider(MediaProvider.class, MediaStore.AUTHORITY);
        ActivityController<GDActivity> controller = Robolectric.buildActivity(GDActivity.class).setup();
        GDScreenShotWatcher.getInstance().register(controller.get(), got::add);
        shadowOf(Looper.getMainLooper()).idle();

        // A path under Screenshots is reported once, and one under the camera folder is not.
        assertEquals(List.of(""), newImage(screenshot));
        assertEquals(List.of(), newImage("/sdcard/DCIM/Camera/IMG_1.jpg"));

        controller.pause();
        assertEquals(List.of(), newImage(screenshot));
        controller.resume();

        // Without READ_EXTERNAL_STORAGE nothing is read.
        PackageInfo info = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName());
        String[] requested = info.requestedPermissions;
        // The array is saved and restored afterwards, so later steps run with the manifest's
        // permissions again.
        info.requestedPermissions = new String[0];
        assertEquals(List.of(), newImage(screenshot));
        info.requestedPermissions = requested;
        assertEquals(List.of(""), newImage(screenshot));

        // After unregister, even a screenshot taken while resumed gives nothing.
        GDScreenShotWatcher.getInstance().unregister();
        assertEquals(List.of(), newImage(screenshot));
    }
}
