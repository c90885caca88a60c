// Stand-in for the ad SDK's click loading controller: it holds whether its loading page shows and
// ends loading by posting a LoadingDismissTask to the main thread. It draws no page.
package com.mbridge.msdk.click;

import android.os.Handler;
import android.os.Looper;

import com.mbridge.msdk.out.Campaign;

public class ClickLoadingController {
    public interface LoadingListener {
        void onDismissLoading(Campaign campaign);
    }

    public static boolean loadingSuppressed;
    public LoadingListener loadingListener;
    public boolean loadingShown;

    static void dismissLoading(ClickLoadingController controller) {
        controller.loadingShown = false;
    }

    public void endLoading(boolean showLoading, Campaign campaign) {
        new Handler(Looper.getMainLooper()).post(new LoadingDismissTask(this, showLoading, campaign));
    }
}
