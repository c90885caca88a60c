/*
 * Watches media-store changes and fires the callback with an empty string when a changed image's
 * file path looks like a screenshot. onChange applies four gates in order: storage read
 * permission, the shared pause flag, a non-null callback, and then the keyword test on the path.
 */
package com.lanralor.tool.screenshot;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Handler;
import android.provider.MediaStore;
import android.util.Log;

import com.lanralor.tool.OnGDToolCallback;

public class GDScreenShotObserver extends ContentObserver {

    private OnGDToolCallback _callback;
    private Context _context;

    public GDScreenShotObserver(Handler handler, Context context, OnGDToolCallback callback) {
        // The handler decides which thread onChange runs on; GDScreenShotWatcher supplies one
        // backed by its own HandlerThread.
        super(handler);

        _callback = callback;
        _context = context;
    }

    public void onChange(boolean selfChange, Uri uri) {
        super.onChange(selfChange, uri);

        // The permission gate comes first because the path lookup below queries the media store.
        if (!checkReadExternalPermission()) return;
        if (GDScreenShotWatcher.isPause) return;
        if(_callback == null) return;
        if(!checkScreenShot(uri)) return;

        _callback.onCallback("");
    }

    /**
     * Keywords are matched as substrings of the lower-cased path; for example,
     * ".../Screenshot_01.png" matches "screenshot".
     */
    private static final String[] KEYWORDS = {
            "screenshot", "screen_shot", "screen-shot", "screen shot",
            "screencapture", "screen_capture", "screen-capture", "screen capture",
            "screencap", "screen_cap", "screen-cap", "screen cap"
    };
    public boolean checkScreenShot(Uri uri) {
        String data = getRealPathFromURI(_context, uri);
        // Null occurs when the DATA column is null or the URI has no path; the "" returned on
        // error simply matches no keyword.
        if (data == null) return false;
        data = data.toLowerCase();
        for (String keyword : KEYWORDS) {
            if (data.contains(keyword)) {
                return true;
            }
        }

        return false;
    }

    public String getRealPathFromURI(Context context, Uri uri) {
        String path = "";
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.ImageColumns.DATA}, null, null, null)) {
            if (cursor == null) {
                // When the query returns no cursor, the URI's own path is used instead.
                path = uri.getPath();
            } else {
                // On an empty cursor, moveToFirst returns false and the read below throws; the
                // catch then leaves path as "".
                cursor.moveToFirst();
                int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                path = cursor.getString(index);
            }
        } catch (Exception e) {
            Log.e("GDScreenShotObserver", "getRealPathFromURI error,msg="+e.getMessage());
        }

        return path;
    }

    public boolean checkReadExternalPermission() {
        if (_context == null) return false;

        // Below API 23 permissions are granted at install time, so the runtime check is skipped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            String permission = Manifest.permission.READ_EXTERNAL_STORAGE;
            int res = _context.getPackageManager().checkPermission(permission, _context.getPackageName());
            return res == PackageManager.PERMISSION_GRANTED;
        } else {
            return true;
        }
    }
}
