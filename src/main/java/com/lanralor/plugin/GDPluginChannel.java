/*
 * Channel plugin whose account and UI operations (login, logout, toolbar, user info, user center
 * and exit) are empty, and whose lifecycle hooks defer to GDPluginChannelBase. Its one added
 * behaviour is in activity_onCreate. There it stores the activity and the URL-decoded data URI of
 * the launch intent in static fields. GDOhayooToolUtils reads those fields to report the scheme
 * and to jump back to a caller.
 */
package com.lanralor.plugin;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import com.lanralor.base.lib.IGDPluginChannel;
import com.lanralor.server.GDPluginChannelBase;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

public class GDPluginChannel extends GDPluginChannelBase implements IGDPluginChannel {

    @Override
    public void login(String msg) {

    }

    @Override
    public void logout(String msg) {

    }

    @Override
    public void setToolBarVisible(String msg) {

    }

    @Override
    public void updateUserInfo(String msg) {

    }

    @Override
    public void openUserCenter(String msg) {

    }

    @Override
    public void exit(String msg) {

    }

    /**
     * Holds the last activity passed to activity_onCreate, so static helpers can start activities
     * from it.
     */
    public static Activity activity;
    @Override
    public void activity_onCreate(Activity activity, Bundle savedInstanceState){
        super.activity_onCreate(activity,savedInstanceState);
        GDPluginChannel.activity = activity;
         // Only an intent that carries a data URI updates schema; otherwise the earlier value,
         // possibly null, is kept.
         if(activity.getIntent() != null && activity.getIntent().getDataString() != null){
            schema = activity.getIntent().getDataString();
            try {
                // Percent escapes are decoded, so "a%20b" becomes "a b"; malformed escapes throw
                // IllegalArgumentException, which is caught, and schema keeps the raw string.
                schema = URLDecoder.decode(schema, "UTF-8");
            } catch (UnsupportedEncodingException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            Log.d("GDPluginChannel", "schema = " + schema);
        }
    }

    /**
     * Null until an intent with data is seen; GDOhayooToolUtils treats null as empty.
     */
    public static String schema;
    @Override
    public void activity_onStart(){
        super.activity_onStart();
    }

    @Override
    public void activity_onRestart(){
        super.activity_onRestart();
    }

    @Override
    public void activity_onNewIntent(Intent intent){
        super.activity_onNewIntent(intent);
    }

    @Override
    public void activity_onResume(){
        super.activity_onResume();
    }

    @Override
    public void activity_onPause(){
        super.activity_onPause();
    }

    @Override
    public void activity_onStop(){
        super.activity_onStop();
    }

    @Override
    public void activity_onDestroy(){
        super.activity_onDestroy();
    }

    @Override
    public void activity_onBackPressed(){
        super.activity_onBackPressed();
    }

    @Override
    public void activity_onActivityResult(int requestCode, int resultCode, Intent data){
        super.activity_onActivityResult(requestCode,resultCode,data);
    }

    @Override
    public void activity_onRequestPermissionsResult(Object[] objects){
        super.activity_onRequestPermissionsResult(objects);
    }
}
