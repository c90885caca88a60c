/*
 * A process-wide singleton that starts and stops screenshot detection. register attaches a
 * GDScreenShotObserver to the external images URI and adds a GDScreenShotFragment to Unity's
 * current activity to track pause state; unregister undoes both. Observer callbacks run on a
 * dedicated HandlerThread. Only one observer is active at a time, and register must come before
 * unregister; either method logs and returns when called out of that order.
 */
package com.lanralor.tool.screenshot;

import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.ContentResolver;
import android.content.Context;
import android.database.ContentObserver;
import android.os.Handler;
import android.os.HandlerThread;
import android.provider.MediaStore;
import android.util.Log;

import com.lanralor.tool.OnGDToolCallback;
import com.unity3d.player.UnityPlayer;

public class GDScreenShotWatcher {
    private static GDScreenShotWatcher _instance;
    /**
     * GDScreenShotFragment writes this on pause and resume, and the observer reads it before
     * reporting.
     */
    public static boolean isPause = false;
    private Handler _handler;
    private ContentResolver _contentResolver;
    private ContentObserver _contentObserver;
    private GDScreenShotFragment _fragment;

    public static GDScreenShotWatcher getInstance() {
        // Created on the first call; later calls return the same instance, so its thread and
        // fragment are reused across register and unregister cycles.
        if (_instance == null) _instance = new GDScreenShotWatcher();

        return _instance;
    }

    public GDScreenShotWatcher() {
        // Started here so the observer's onChange runs off the main thread.
        HandlerThread handlerThread = new HandlerThread("GDScreenshotWatch");
        handlerThread.start();
        _handler = new Handler(handlerThread.getLooper());

        // The same fragment instance is added on every register and removed on every unregister.
        _fragment = new GDScreenShotFragment();
    }
    /**
     * 开始监听
     *
     * @param context  上下文
     * @param callback 截屏回调
     */
    public void register(Context context, OnGDToolCallback callback) {
        // A non-null observer means a registration is active, so a second register keeps the first
        // callback.
        if (_contentObserver != null) {
            Log.w(GDScreenShotWatcher.class.getSimpleName(), "GDScreenShotObserver is already exist!");
            return;
        }

        _contentResolver = context.getContentResolver();
        _contentObserver = new GDScreenShotObserver(_handler, context, callback);
        // Passing true also delivers changes to descendant URIs, such as individual image rows.
        _contentResolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, _contentObserver);

        FragmentManager fm = UnityPlayer.currentActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        // Container id 0 adds the fragment without placing it in any view.
        ft.add(0, _fragment);
        ft.commit();
    }

    /**
     * 停止监听
     */
    public void unregister() {
        if (_contentObserver == null) {
            Log.w(GDScreenShotWatcher.class.getSimpleName(), "GDScreenShotObserver don't created!");
            return;
        }

        _contentResolver.unregisterContentObserver(_contentObserver);
        // Clearing both fields lets a later register start fresh.
        _contentObserver = null;
        _contentResolver = null;

        FragmentManager fm = UnityPlayer.currentActivity.getFragmentManager();
        FragmentTransaction ft = fm.beginTransaction();
        ft.remove(_fragment);
        ft.commit();
    }

}
