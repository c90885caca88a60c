/*
 * Unity host activity that forwards each lifecycle callback, result and configuration change to
 * GDGameService, after the Unity base class has handled it. It also exposes a static entry point
 * that passes a text message on to the SDK. It keeps a static reference to the live instance
 * between onCreate and onDestroy, and it lets an optional listener consume key and generic motion
 * events before Unity sees them. On restart it reads the unity.version manifest metadata and, for
 * major versions below 2020, calls the base onResume and onWindowFocusChanged(true) directly.
 */
package com.lanralor.plugin;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;

import com.lanralor.base.lib.GDGameService;
import com.unity3d.player.UnityPlayerActivity;

import org.json.JSONException;

@SuppressLint("NewApi")
public class GDActivity extends UnityPlayerActivity {
    /**
     * Static, so it can be called without an instance; the text goes to GDGameService unchanged.
     */
    public static void GameSendMessageToSDK(String textValue) {
        Log.i("Good321", "Android 收到来自 Unity 的消息：" + textValue);

        GDGameService.gameSendMsgToSDKBy(textValue);
    }

    /**
     * Launches the home screen with NEW_TASK set, which moves this app to the background.
     */
    public void CallHomeKey() {
        Intent i = new Intent(Intent.ACTION_MAIN);
        i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        i.addCategory(Intent.CATEGORY_HOME);
        startActivity(i);
    }

    public static Activity currentActivity = null;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set before the service call, so currentActivity already refers to this instance while
        // activity_onCreate runs; it is cleared again in onDestroy.
        currentActivity = this;
        try {
            GDGameService.activity_onCreate(this,savedInstanceState);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        GDGameService.activity_onPause();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        currentActivity = null;
        GDGameService.activity_onDestroy();
    }

    @Override
    protected void onStart() {
        super.onStart();
        GDGameService.activity_onStart();
    }

    @Override
    public void onLowMemory() {
        super.onLowMemory();
        GDGameService.activity_onLowMemory();
    }

    @Override
    public void onTrimMemory(int level) {
        super.onTrimMemory(level);
        GDGameService.activity_onTrimMemory(level);
    }

    @Override
    protected void onStop() {
        super.onStop();
        GDGameService.activity_onStop();
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        GDGameService.activity_onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        GDGameService.activity_onActivityResult(requestCode,resultCode,data);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        GDGameService.activity_onNewIntent(intent);
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        GDGameService.activity_onRestart();
        //Unity 2020 之前的版本在这里手动补调 onResume 与 onWindowFocusChanged
        try {
            ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
            String unityVersion = "";
            if(info != null && info.metaData != null)
                unityVersion = info.metaData.getString("unity.version", "");
            Log.d("GDActivity", "unityVersion:" + unityVersion);
            String[] strings = unityVersion.split("\\.");
            // Only the major part is compared: "2019.4.1f1" gives 2019 < 2020, so the extra calls
            // run, while "2020.3.0f1" skips them.
            if (strings.length > 0 && Integer.parseInt(strings[0]) < 2020) {
                Log.d("GDActivity", "unityVersion < 2020");
                // The base methods are called rather than this class's overrides, so
                // GDGameService's onResume and focus hooks are not fired by this step.
                super.onResume();
                super.onWindowFocusChanged(true);
            }
        } catch (Exception ignored) {
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        GDGameService.activity_onRequestPermissionsResult(requestCode,permissions,grantResults);
    }

    @Override
    protected void onResume() {
        super.onResume();
        GDGameService.activity_onResume();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        GDGameService.activity_onWindowFocusChanged(hasFocus);
    }

    /**
     * Optional and null by default; while it is null, every key and motion event goes straight to
     * Unity.
     */
    private IActivityControlListener mControlListener;
    public void setControlListener(IActivityControlListener controlListener) {
        this.mControlListener = controlListener;
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // A listener that returns true consumes the event, and the base class never receives it;
        // with no listener, or when it returns false, the base class handles it.
        if (mControlListener != null && mControlListener.dispatchKeyEvent(event)) {
            return true;
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean dispatchGenericMotionEvent(MotionEvent event) {
        if (mControlListener != null && mControlListener.dispatchGenericMotionEvent(event)) {
            return true;
        }
        return super.dispatchGenericMotionEvent(event);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        GDGameService.activity_onSaveInstanceState(outState);
    }

    @Override
    public void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        GDGameService.activity_onRestoreInstanceState(savedInstanceState);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        GDGameService.activity_onConfigurationChanged(newConfig);
    }
}
