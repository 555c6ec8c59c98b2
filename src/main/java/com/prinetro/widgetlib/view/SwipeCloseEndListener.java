/*
 * Clears the SwipeMenuLayout's isExpand flag when the animation it is attached to finishes, so the
 * flag changes only after the movement completes.
 */
package com.prinetro.widgetlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeCloseEndListener extends AnimatorListenerAdapter {

    final SwipeMenuLayout layout;

    SwipeCloseEndListener(SwipeMenuLayout layout) {

        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        layout.isExpand = false;
    }
}
