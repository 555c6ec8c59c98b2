/*
 * Callback that reports a result as a request code and a name.
 */
package com.prinetro.baselib.net.callback;

/**
 * 回调接口
 */
public interface ResultListener {
    void onResult(int requestCode, String name);
}
