/*
 * Slides a footer view below its position when the user scrolls content far enough one way, and
 * brings it back when they scroll the other way. onNestedPreScroll adds up vertical scroll
 * distance and calls hide or show. Each starts a 200 ms translation whose listener later clears
 * the hiding or showing flag. Those flags are package-visible so HideAnimatorListener and
 * ShowAnimatorListener can read and reset them.
 */
package com.prinetro.widgetlib.behavior;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewPropertyAnimator;
import android.view.animation.Interpolator;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

public class ShoppingCartFragmentFooterBehavior extends CoordinatorLayout.Behavior<View> {

    private static final Interpolator interpolator = new androidx.interpolator.view.animation.FastOutSlowInInterpolator();

    /**
     * Scroll distance added up since the last direction change; it grows while dy is positive and
     * shrinks while dy is negative.
     */
    private int scrollOffset;
    /**
     * True from the start of hide until its animation ends or is cancelled; it blocks repeated
     * hide calls during that time.
     */
    boolean hiding;
    /**
     * True from the start of show until its animation ends or is cancelled; it blocks repeated
     * show calls.
     */
    boolean showing;

    public ShoppingCartFragmentFooterBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public void onNestedPreScroll(CoordinatorLayout coordinatorLayout, View child, View target, int dx, int dy, int[] consumed) {
        // Reset the accumulated offset when the scroll direction changes.
        if (dy > 0 && scrollOffset < 0 || dy < 0 && scrollOffset > 0) {
            // Stopping the running animation lets its listener's cancel path run before the offset
            // starts counting in the new direction.
            child.animate().cancel();
            scrollOffset = 0;
        }
        scrollOffset += dy;
        // Example: a 120 px footer starts hiding once more than 120 px of positive dy has built
        // up. Any negative offset brings an INVISIBLE footer back.
        if (scrollOffset > child.getHeight() && child.getVisibility() == View.VISIBLE && !hiding) {
            hide(child);
        } else if (scrollOffset < 0 && child.getVisibility() == View.INVISIBLE && !showing) {
            show(child);
        }
    }

    @Override
    public boolean onStartNestedScroll(CoordinatorLayout coordinatorLayout, View child, View directTargetChild, View target, int nestedScrollAxes) {
        // Only vertical nested scrolls are accepted; for others, CoordinatorLayout does not pass
        // the following pre-scroll events to this behavior.
        return (nestedScrollAxes & View.SCROLL_AXIS_VERTICAL) != 0;
    }

    void hide(final View view) {
        hiding = true;

        // Moves the view down by its own height, so it ends just past its laid-out bottom edge.
        ViewPropertyAnimator animator = view.animate().translationY(view.getHeight())
                .setInterpolator(interpolator).setDuration(200);
        animator.setListener(new HideAnimatorListener(this, view));
        animator.start();
    }

    final void show(final View view) {
        showing = true;

        ViewPropertyAnimator animator =
                view.animate().translationY(0).setInterpolator(interpolator).setDuration(200);
        animator.setListener(new ShowAnimatorListener(this, view));
        animator.start();
    }
}
