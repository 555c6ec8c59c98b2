/*
 * Removes one image view from the main activity's fly container when its animation ends, so each
 * finished animated view is taken out of the layout.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.prinetro.widgetlib.view.RoundImageView;

class RemoveViewOnAnimationEnd extends AnimatorListenerAdapter {
    final MainActivity activity;
    final RoundImageView view;

    RemoveViewOnAnimationEnd(MainActivity activity, RoundImageView view) {
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        activity.flyContainer.removeView(view);
    }
}
