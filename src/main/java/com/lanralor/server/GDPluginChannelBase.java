/*
 * The signatures match IGDPluginChannel's activity hooks one for one, but the class does not
 * implement that interface. A subclass that does implement it can inherit these empty bodies
 * instead of writing every hook. The class keeps no state.
 */
package com.lanralor.server;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

/**
 * Default of each activity hook: nothing to do. A channel overrides what it needs and reaches
 * these with super.
 */
public class GDPluginChannelBase {
    public void activity_onCreate(Activity activity, Bundle savedInstanceState) {
    }

    public void activity_onStart() {
    }

    public void activity_onRestart() {
    }

    public void activity_onNewIntent(Intent intent) {
    }

    public void activity_onResume() {
    }

    public void activity_onPause() {
    }

    public void activity_onStop() {
    }

    public void activity_onDestroy() {
    }

    public void activity_onBackPressed() {
    }

    public void activity_onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    /**
     * Takes the packed array as GDGameService builds it: request code, permissions, grant results.
     */
    public void activity_onRequestPermissionsResult(Object[] objects) {
    }

    public void activity_onLowMemory() {
    }

    public void activity_onTrimMemory(int level) {
    }

    public void activity_onWindowFocusChanged(boolean hasFocus) {
    }

    public void activity_onSaveInstanceState(Bundle outState) {
    }

    public void activity_onRestoreInstanceState(Bundle savedInstanceState) {
    }

    public void activity_onConfigurationChanged(Configuration newConfig) {
    }
}
