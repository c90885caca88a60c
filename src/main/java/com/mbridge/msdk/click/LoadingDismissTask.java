/*
 * A Runnable that hides the controller's loading view and tells its listener about the campaign,
 * each only while loading is not suppressed and the native loading-pager switch is on.
 */
package com.mbridge.msdk.click;

import com.mbridge.msdk.MBridgeConstans;
import com.mbridge.msdk.out.Campaign;

final class LoadingDismissTask implements Runnable {
    final ClickLoadingController controller;
    final boolean showLoading;
    final Campaign campaign;

    LoadingDismissTask(ClickLoadingController controller, boolean showLoading, Campaign campaign) {
        this.controller = controller;
        this.showLoading = showLoading;
        this.campaign = campaign;
    }

    @Override
    public final void run() {
        // The view is dismissed only when this task was built with showLoading true.
        if (this.showLoading && !ClickLoadingController.loadingSuppressed && MBridgeConstans.NATIVE_SHOW_LOADINGPAGER) {
            ClickLoadingController.dismissLoading(this.controller);
        }
        // Runs regardless of showLoading, so the listener can be told even when no view was
        // dismissed; a null listener skips it.
        if (this.controller.loadingListener != null && !ClickLoadingController.loadingSuppressed && MBridgeConstans.NATIVE_SHOW_LOADINGPAGER) {
            this.controller.loadingListener.onDismissLoading(this.campaign);
        }
    }
}
