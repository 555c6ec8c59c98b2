package com.prinetro.widgetlib.view;

import android.animation.ValueAnimator;

class SwipeScrollUpdaterAlt implements ValueAnimator.AnimatorUpdateListener {

    final SwipeMenuLayout layout;

    SwipeScrollUpdaterAlt(SwipeMenuLayout layout) {

        this.layout = layout;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {

        // The animator must yield Integers or the cast throws; vertical scroll is pinned at zero.
        layout.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
