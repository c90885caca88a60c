package com.lanralor.plugin;

import android.view.KeyEvent;
import android.view.MotionEvent;

/**
 * Handed to GDActivity.setControlListener: sees key and motion events first and returns true to
 * consume them.
 */
public interface IActivityControlListener {
    boolean dispatchKeyEvent(KeyEvent event);

    boolean dispatchGenericMotionEvent(MotionEvent event);
}
