/*
 * Single-method callback that carries one result of type T back to the caller.
 */
package com.lanralor.device.callback;

public interface ICommonResult<T> {
    void onResult(T result);
}
