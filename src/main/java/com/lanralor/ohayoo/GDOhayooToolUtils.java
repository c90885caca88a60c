/*
 * Helpers for leaving the app by URL: opening an arbitrary URI from the Unity activity, exposing
 * the launch URI captured by GDPluginChannel, and returning to a URL embedded in that URI after
 * "backurl=".
 */
package com.lanralor.ohayoo;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.lanralor.plugin.GDPluginChannel;
import com.unity3d.player.UnityPlayer;

public class GDOhayooToolUtils {
    /**
     * Returns 1 if startActivity succeeded and 0 if it threw, such as when no activity handles the
     * URI; the intent carries data but no action.
     */
    public static int jumpToOtherApp(String url) {
        Intent intent = new Intent();
        intent.setData(Uri.parse(url));
        try {
            UnityPlayer.currentActivity.startActivity(intent);
            return 1;
        } catch (Exception e) {
            return 0;
        }
    }

    //获取scheme 未空则返回""
    public static String getSchema(){
        if (TextUtils.isEmpty(GDPluginChannel.schema))
            return "";
        else
            return GDPluginChannel.schema;
    }

     public static void backOtherApp(){
        if(!TextUtils.isEmpty(GDPluginChannel.schema) &&
                GDPluginChannel.schema.contains("backurl=") &&
                GDPluginChannel.schema.contains("novafly://good321")){
            String[] backUrlParts = GDPluginChannel.schema.split("backurl=");
            if (backUrlParts.length > 1) {
                String backUrl = backUrlParts[1];
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(backUrl));
                // Nothing is opened if GDPluginChannel.activity was never set by
                // activity_onCreate.
                if (GDPluginChannel.activity != null)
                    GDPluginChannel.activity.startActivity(intent);
            } else {
                Log.d("GDOhayooToolUtils", "解析不到backurl=");
            }
        }
    }

}
