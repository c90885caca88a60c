/*
 * Contract between GDGameService and a plug-in channel: six message calls, each given the game's
 * full JSON text, and one hook for each activity lifecycle callback. The permission-result hook
 * takes one array holding request code, permissions and grant results instead of three parameters.
 */
package com.lanralor.base.lib;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;

public interface IGDPluginChannel {
    void login(String msg);

    void logout(String msg);

    void setToolBarVisible(String msg);

    void updateUserInfo(String msg);

    void openUserCenter(String msg);

    void exit(String msg);

    void activity_onCreate(Activity activity, Bundle savedInstanceState);

    void activity_onStart();

    void activity_onRestart();

    void activity_onNewIntent(Intent intent);

    void activity_onResume();

    void activity_onPause();

    void activity_onStop();

    void activity_onDestroy();

    void activity_onBackPressed();

    void activity_onActivityResult(int requestCode, int resultCode, Intent data);

    void activity_onRequestPermissionsResult(Object[] objects);

    void activity_onLowMemory();

    void activity_onTrimMemory(int level);

    void activity_onWindowFocusChanged(boolean hasFocus);

    void activity_onSaveInstanceState(Bundle outState);

    void activity_onRestoreInstanceState(Bundle savedInstanceState);

    void activity_onConfigurationChanged(Configuration newConfig);
}
