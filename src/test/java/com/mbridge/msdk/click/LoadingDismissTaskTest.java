/*
 * Checks that ending a click's loading page through ClickLoadingController dismisses the page and
 * tells the listener about the campaign, unless loading is suppressed. When showLoading is false,
 * the listener is told but the page stays shown. The helper fakes a shown page, asks the
 * controller to end it, then runs the main looper so the posted task takes effect before the
 * assertions.
 */
package com.mbridge.msdk.click;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.mbridge.msdk.out.Campaign;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class LoadingDismissTaskTest {
    private final Campaign campaign = new Campaign();
    private final List<Campaign> told = new ArrayList<>();
    private final ClickLoadingController controller = new ClickLoadingController();

    @After
    public void allowLoading() {
        // The flag is static and outlives each test, so clearing it keeps the suppressed case from
        // leaking into other tests.
        ClickLoadingController.loadingSuppressed = false;
    }

    /** Ends a shown loading page; returns whether it still shows. */
    private boolean endLoading(boolean showLoading) {
        controller.loadingListener = told::add;
        controller.loadingShown = true;
        controller.endLoading(showLoading, campaign);
        // endLoading only posts the task to the main looper, so the task runs when Robolectric
        // idles it here. Without this, every test would see the state from before the task ran.
        shadowOf(Looper.getMainLooper()).idle();
        return controller.loadingShown;
    }

    @Test
    public void endingLoadingDismissesThePageAndTellsTheListener() {
        assertFalse(endLoading(true));
        assertEquals(List.of(campaign), told);
    }

    @Test
    public void suppressedLoadingIsNeitherDismissedNorTold() {
        ClickLoadingController.loadingSuppressed = true;
        assertTrue(endLoading(true));
        assertEquals(List.of(), told);
    }

    @Test
    public void withoutShowLoadingOnlyTheListenerIsTold() {
        assertTrue(endLoading(false));
        assertEquals(List.of(campaign), told);
    }
}
