/*
 * Listens to the show animation. It makes the footer visible as the slide-in starts and clears the
 * behavior's showing flag when it ends. On cancel it clears the flag and starts hide, unless a
 * hide is already running.
 */
package com.prinetro.widgetlib.behavior;

import android.animation.Animator;
import android.view.View;

class ShowAnimatorListener implements Animator.AnimatorListener {

    final ShoppingCartFragmentFooterBehavior behavior;
    final View view;

    ShowAnimatorListener(ShoppingCartFragmentFooterBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // Visibility is restored at the start rather than the end, so the view can be seen while
        // it slides up from its hidden offset.
        view.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        behavior.showing = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        behavior.showing = false;
        // Mirrors HideAnimatorListener: a cancelled show is turned into a hide unless hiding is
        // already under way.
        if (!behavior.hiding) {
            behavior.hide(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {

    }
}
