/*
 * Routes the game's text messages and the host activity's lifecycle callbacks to one
 * IGDPluginChannel kept in a static field. activity_onCreate creates that channel and must run
 * first, because every other method calls through the field, which stays null until then. The
 * lifecycle methods forward their arguments unchanged. The one exception is the permission result,
 * which is packed into a single array. A later activity_onCreate replaces the channel with a new
 * one.
 */
package com.lanralor.base.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.util.Log;

import com.lanralor.plugin.GDPluginChannel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Hands the game's messages and the activity's life to the one plug-in channel.
 */
public class GDGameService {
    private static final String TAG = "GDGameService";

    /**
     * Package-private so that code in this package, the tests included, can swap in another
     * channel after activity_onCreate has set it. It is one static value shared by every caller.
     */
    static IGDPluginChannel channel;

    /**
     * The game's message is a JSON object whose "method" names the channel call to make with the
     * message text; anything else is logged and dropped.
     */
    public static void gameSendMsgToSDKBy(String textValue) {
        String method;
        try {
            // optString gives an empty string when the key is absent, so a message without
            // "method" reaches the default branch instead of failing. Text that is not a JSON
            // object throws here and is dropped. Example: {"method":"login"} yields "login".
            method = new JSONObject(textValue).optString("method");
        } catch (JSONException e) {
            Log.w(TAG, "message is not JSON: " + textValue);
            return;
        }
        Log.d(TAG, "gameSendMsgToSDKBy " + method);
        switch (method) {
            case "login":
                // Each case passes the whole message text, not just the method name, so the
                // channel can read the message's other fields.
                channel.login(textValue);
                break;
            case "logout":
                channel.logout(textValue);
                break;
            case "setToolBarVisible":
                channel.setToolBarVisible(textValue);
                break;
            case "updateUserInfo":
                channel.updateUserInfo(textValue);
                break;
            case "openUserCenter":
                channel.openUserCenter(textValue);
                break;
            case "exit":
                channel.exit(textValue);
                break;
            default:
                Log.w(TAG, "no channel call named: " + textValue);
        }
    }

    public static void activity_onCreate(Activity activity, Bundle savedInstanceState) throws JSONException {
        // A new channel is made on every create, and the one from an earlier create is dropped.
        channel = new GDPluginChannel();
        channel.activity_onCreate(activity, savedInstanceState);
    }

    public static void activity_onStart() {
        channel.activity_onStart();
    }

    public static void activity_onRestart() {
        channel.activity_onRestart();
    }

    public static void activity_onNewIntent(Intent intent) {
        channel.activity_onNewIntent(intent);
    }

    public static void activity_onResume() {
        channel.activity_onResume();
    }

    public static void activity_onPause() {
        channel.activity_onPause();
    }

    public static void activity_onStop() {
        channel.activity_onStop();
    }

    public static void activity_onDestroy() {
        channel.activity_onDestroy();
    }

    public static void activity_onBackPressed() {
        channel.activity_onBackPressed();
    }

    public static void activity_onActivityResult(int requestCode, int resultCode, Intent data) {
        channel.activity_onActivityResult(requestCode, resultCode, data);
    }

    public static void activity_onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Packed in the order request code, permissions, grant results, so a receiver reads [0] as
        // a boxed Integer, [1] as String[] and [2] as int[].
        channel.activity_onRequestPermissionsResult(new Object[]{requestCode, permissions, grantResults});
    }

    public static void activity_onLowMemory() {
        channel.activity_onLowMemory();
    }

    public static void activity_onTrimMemory(int level) {
        channel.activity_onTrimMemory(level);
    }

    public static void activity_onWindowFocusChanged(boolean hasFocus) {
        channel.activity_onWindowFocusChanged(hasFocus);
    }

    public static void activity_onSaveInstanceState(Bundle outState) {
        channel.activity_onSaveInstanceState(outState);
    }

    public static void activity_onRestoreInstanceState(Bundle savedInstanceState) {
        channel.activity_onRestoreInstanceState(savedInstanceState);
    }

    public static void activity_onConfigurationChanged(Configuration newConfig) {
        channel.activity_onConfigurationChanged(newConfig);
    }
}
