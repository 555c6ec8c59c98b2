/*
 * Removes the image that flew to the cart from animRootLayout once its animation ends, so each
 * flyToCart call leaves no view behind.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

import com.prinetro.widgetlib.view.RoundImageView;

class RemoveViewOnEndListener extends AnimatorListenerAdapter{
    final ShopThemeActivity activity;
    final RoundImageView view;

    RemoveViewOnEndListener(ShopThemeActivity activity, RoundImageView view) {
        super();
        this.activity = activity;
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        super.onAnimationEnd(animation);
        // This also runs when the animation is cancelled, since Animator calls onAnimationEnd
        // after onAnimationCancel.
        activity.animRootLayout.removeView(view);
    }
}
