/*
 * A view-less fragment that copies the host activity's pause and resume state into
 * GDScreenShotWatcher.isPause, so screenshot events are ignored while the activity is paused.
 */
package com.lanralor.tool.screenshot;

import android.app.Fragment;

public class GDScreenShotFragment extends Fragment {

    @Override
    public void onPause() {
        super.onPause();

        GDScreenShotWatcher.isPause = true;
    }

    @Override
    public void onResume() {
        super.onResume();

        GDScreenShotWatcher.isPause = false;
    }
}
