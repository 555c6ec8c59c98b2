/*
 * Ends or undoes the slide-down started by ShoppingCartFragmentFooterBehavior.hide. When the
 * animation finishes, it clears the behavior's hiding flag and hides the footer. When the
 * animation is cancelled, it clears the flag and starts the show animation, unless a show is
 * already running.
 */
package com.prinetro.widgetlib.behavior;

import android.animation.Animator;
import android.view.View;

class HideAnimatorListener implements Animator.AnimatorListener {

    final ShoppingCartFragmentFooterBehavior behavior;
    final View view;

    HideAnimatorListener(ShoppingCartFragmentFooterBehavior behavior, View view) {
        this.behavior = behavior;
        this.view = view;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        behavior.hiding = false;
        // INVISIBLE matters here because onNestedPreScroll only calls show for an INVISIBLE child;
        // a GONE footer would never come back.
        view.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        behavior.hiding = false;
        // A reversed scroll direction calls child.animate().cancel() in onNestedPreScroll and
        // lands here. The showing check stops a second show from starting over one already
        // running.
        if (!behavior.showing) {
            behavior.show(view);
        }
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
