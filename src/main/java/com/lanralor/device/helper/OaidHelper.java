/*
 * Fetches the device's OAID through the MSA SDK and hands it to a caller-supplied callback on the
 * main thread. getOaid initialises the library and then registers a listener with InitSdk. When
 * the SDK reports back, the listener posts a task through runOnUIThread. That task reads the OAID
 * from the supplier, or delivers an empty string when the device is unsupported. The handler used
 * for posting is created lazily and shared by every call.
 */
package com.lanralor.device.helper;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.bun.miitmdid.core.JLibrary;
import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;
import com.lanralor.device.callback.ICommonResult;

public class OaidHelper {
    public static void getOaid(final Context context, final GetOaidResult result) {
        try {
            // InitEntry has to run before InitSdk, and an exception from either call lands in the
            // outer catch, which reports an empty string.
            JLibrary.InitEntry(context);
            //这里判断sdk是否支持OAID并调用回调返回OAID值
            MdidSdkHelper.InitSdk(context, true, new IIdentifierListener() {
                @Override
                public void OnSupport(final boolean isSupport, final IdSupplier idSupplier) {
                    Log.d(OaidHelper.class.getName(), "isSupport:" + isSupport);
                    // Posting through the main-looper handler makes result.onResult run on the UI
                    // thread, whichever thread the SDK calls OnSupport on.
                    runOnUIThread(new Runnable() {
                                      @Override
                                      public void run() {
                                          try {
                                              if (isSupport) {
                                                  String oaid = idSupplier.getOAID();
                                                  Log.d(OaidHelper.class.getName(), "isSupport and oaid is:" + oaid);

                                                  result.onResult(oaid);
                                              } else {
                                                  result.onResult("");
                                              }
                                          } catch (Exception e) {
                                              // A failure while reading the OAID or inside the
                                              // callback is only logged here, so the caller
                                              // receives no result in that case.
                                              Log.d("GDPluginAdvertise", "run: ");
                                          }

                                      }
                                  }
                    );
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            result.onResult("");
        }
    }

    protected static Handler uiHandler = null;

    public static void runOnUIThread(Runnable run) {
        if (uiHandler == null) {
            // Binding to the main looper rather than the current one means posted runnables run on
            // the main thread, whichever thread first creates the handler.
            uiHandler = new Handler(Looper.getMainLooper());
        }
        uiHandler.post(run);
    }

    /**
     * Fixes ICommonResult's type parameter to String for the OAID callback.
     */
    public interface GetOaidResult extends ICommonResult<String> {
    }
}
