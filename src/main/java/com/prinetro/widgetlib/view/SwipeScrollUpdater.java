/*
 * Moves the SwipeMenuLayout horizontally to each animated value on every frame, keeping the
 * vertical scroll at 0; the animator must produce Integer values.
 */
package com.prinetro.widgetlib.view;

import android.animation.ValueAnimator;

class SwipeScrollUpdater implements ValueAnimator.AnimatorUpdateListener {

    final SwipeMenuLayout layout;

    SwipeScrollUpdater(SwipeMenuLayout layout) {

        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator anima) {

        layout.scrollTo((Integer) anima.getAnimatedValue(), 0);
    }
}
