/*
 * Callback that hands one string message back to the caller.
 */
package com.lanralor.tool;

public interface OnGDToolCallback {
    void onCallback(String msg);
}
