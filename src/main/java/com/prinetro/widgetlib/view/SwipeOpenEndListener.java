/*
 * Sets the SwipeMenuLayout's isExpand flag to true when the attached animation finishes, so the
 * layout counts as expanded only once the movement has completed.
 */
package com.prinetro.widgetlib.view;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class SwipeOpenEndListener extends AnimatorListenerAdapter {

    final SwipeMenuLayout layout;

    SwipeOpenEndListener(SwipeMenuLayout layout) {

        this.layout = layout;
    }

    @Override
    public void onAnimationEnd(Animator animator) {

        layout.isExpand = true;
    }
}
