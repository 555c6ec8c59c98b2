/*
 * Once a shown toast view attaches to a window, clears ToastUtils' cached toast and message view
 * so the next toast is built fresh.
 */
package com.prinetro.baselib.utils;

import android.view.View;

/**
 * Toast的视图依附到窗口后去除对于Toast、TextView的引用
 */
final class ToastAttachListener implements View.OnAttachStateChangeListener {
    @Override
    public void onViewAttachedToWindow(View v) {
        ToastUtils.toast = null;
        ToastUtils.msgView = null;
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
    }
}
