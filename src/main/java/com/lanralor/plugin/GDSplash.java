/*
 * Launcher trampoline that forwards to the game activity and then finishes itself. When the launch
 * intent has BROUGHT_TO_FRONT, apart from one exact flag set, it simply finishes. Otherwise it
 * checks the use.good.splash manifest flag. When that flag is true, it loads a splash activity by
 * class name and hands it the original intent; if not, it starts GDActivity.
 */
package com.lanralor.plugin;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

public class GDSplash extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Finishes at once when BROUGHT_TO_FRONT is set, unless the flags are exactly
        // NEW_TASK|SINGLE_TOP|BROUGHT_TO_FRONT; that exact combination goes on to launch.
        if (getIntent().getFlags() != (Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) && (getIntent().getFlags() & Intent.FLAG_ACTIVITY_BROUGHT_TO_FRONT) != 0) {
            finish();
        } else {
            Class cls = null;
            try {
                ApplicationInfo info = getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA);
                if (info != null && info.metaData.containsKey("use.good.splash")) {
                    //如果你的应用程序管理器中有个开关use.good.splash 并且为true
                    boolean showSplash = info.metaData.getBoolean("use.good.splash");
                    if(showSplash){
                        String splashClass = "com.lanralor.splash.activity.GDGameActivity";
                        // If the class cannot be loaded, the exception is caught, cls stays null,
                        // and GDActivity is started instead.
                        cls = Class.forName(splashClass);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            Intent launchIntent = new Intent();
            if(cls != null){
                if(getIntent() != null)
                    launchIntent = getIntent();
                launchIntent.setClass(this,cls);
            }
            else {
                // The original intent is reused only when it carries a data URI; otherwise a fresh
                // empty intent is sent, and GDPluginChannel then finds no schema.
                if (getIntent() != null && getIntent().getData() != null)
                    launchIntent = getIntent();
                //如果你没有配置 use.good.splash 开关或者是开关为false;直接去Unity的界面
                launchIntent.setClass(this,GDActivity.class);
            }
            startActivity(launchIntent);
            finish();
        }
    }
}
