/*
 * Waits until a view is attached to a window, then hands the stored Window and that view to
 * StatusBar.applyCutoutMode.
 */
package com.prinetro.baselib.utils;

import android.view.View;
import android.view.Window;

final class DecorViewAttachListener implements View.OnAttachStateChangeListener {
    final Window window;

    DecorViewAttachListener(Window window) {
        this.window = window;
    }

    @Override public void onViewAttachedToWindow(View view) {
        // Unregistering before the call means the listener acts on the first attach only.
        view.removeOnAttachStateChangeListener(this);
        StatusBar.applyCutoutMode(window, view);
    }

    @Override public void onViewDetachedFromWindow(View v) {
    }
}
