/*
 * Requests runtime permissions from Unity's current activity by attaching a view-less fragment
 * that carries the ";"-joined permission list in its arguments. request stores the callback in a
 * static field and adds the fragment. onStart splits the list and asks the system.
 * onRequestPermissionsResult collects the denied names, reports a JSON result through
 * RequestPermissionCallBackToUnity and then removes the fragment. Because the callback is a single
 * static field, a second request made before the first result arrives replaces the first caller's
 * callback.
 */
package com.lanralor.tool.fragment;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.lanralor.tool.OnGDToolCallback;
import com.unity3d.player.UnityPlayer;

import org.json.JSONException;
import org.json.JSONObject;

public class GDRequestPermissionsFragment extends Fragment {

   private static final String TAG = "GOOD321_GDToolUtils";

   /**
    * Shared by all instances: request sets it, and it is cleared after the first report, so each
    * stored callback is invoked at most once.
    */
   public static OnGDToolCallback mRequestPermissionCallBack;

   public static GDRequestPermissionsFragment newInstance(String permission) {

       // A null list makes request return without doing anything; an empty string still produces a
       // fragment.
       if (permission == null)
           return null;

       GDRequestPermissionsFragment _fragment = new GDRequestPermissionsFragment();
       Bundle _bundle = new Bundle();
       // The key "permissions" must match the one onStart reads back.
       _bundle.putString("permissions", permission);
       _fragment.setArguments(_bundle);

       return _fragment;
   }

   public GDRequestPermissionsFragment() {
   }

   /**
    * Asks for the ";"-joined permissions; the callback gets the outcome once.
    */
   public static void request(String permissions, OnGDToolCallback callback) {
       GDRequestPermissionsFragment fragment = newInstance(permissions);
       if (fragment == null)
           return;
       mRequestPermissionCallBack = callback;
       // The fragment is added with no view and tagged with TAG; commit is asynchronous, so
       // onStart and the actual request run later on the main thread.
       UnityPlayer.currentActivity.getFragmentManager().beginTransaction().add(fragment, TAG).commit();
   }

   @Override
   public void onStart() {
       super.onStart();

       try {
           String p = getArguments().getString("permissions");
           // Example: "A;B" becomes ["A","B"]; a trailing ";" adds no empty entry, because split
           // drops trailing empty strings.
           String[] permissions = p.split(";");

           //对权限进行判断 是否允许权限
           if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
               // Request code 1001 must match the check in onRequestPermissionsResult. Below API
               // 23 no request is made here. Asked through the fragment, so the result comes back here.
               requestPermissions(permissions, 1001);
           }
       } catch (Exception e) {
           e.printStackTrace();
       }
   }

   @Override
   public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
       if (requestCode == 1001) {
           try {
               String deniedPermissions = "";
               // The platform passes empty arrays when the request is cancelled, which leaves
               // deniedPermissions empty and is then reported as full success.
               if (grantResults.length > 0) {
                   //被拒绝的权限列表
                   for (int i = 0; i < grantResults.length; i++) {
                       int grantResult = grantResults[i];
                       String permission = permissions[i];
                       if (grantResult != PackageManager.PERMISSION_GRANTED) {
                           // Example: with A granted and B and C denied, this builds "B;C;".
                           deniedPermissions += permission + ";";
                       }
                   }
               }
               if ("".equals(deniedPermissions)) {
                   //是否全部同意授权。
                   RequestPermissionCallBackToUnity(true, "");
               } else {
                   // Drops the trailing ";", so "B;C;" is reported as "B;C".
                   RequestPermissionCallBackToUnity(false, deniedPermissions.substring(0, deniedPermissions.length() - 1));
               }

               // The fragment is removed after reporting so it does not stay attached; its onStart
               // would otherwise run, and request again, each time the activity restarts.
               FragmentManager fragmentManager = UnityPlayer.currentActivity.getFragmentManager();
               FragmentTransaction transaction = fragmentManager.beginTransaction();
               transaction.remove(this);
               transaction.commit();
           } catch (Exception e) {
               e.printStackTrace();
           }
       }
   }

   /**
    * 权限请求回调
    *
    * @param isAllSuccess       获取所有权限成功
    * @param deniedPermissions  被拒绝本次所获权限列表 以;属性拼接的字符传
    */
   public static void RequestPermissionCallBackToUnity(boolean isAllSuccess, String deniedPermissions) {
       //{"status": bool,"deniedPermissions": "...;...;..."}
       JSONObject jsonObject = new JSONObject();
       try {
           jsonObject.put("status", isAllSuccess);
           jsonObject.put("deniedPermissions", deniedPermissions);

           Log.d(TAG, jsonObject.toString());

           // The null check covers a result that arrives after the callback has already been
           // consumed.
           if (mRequestPermissionCallBack != null)
               mRequestPermissionCallBack.onCallback(jsonObject.toString());

           mRequestPermissionCallBack = null;

       } catch (JSONException e) {
           e.printStackTrace();
       }
   }
}
