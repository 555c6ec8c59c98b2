/*
 * Places the content and the menu children side by side, and shows the menus by scrolling the
 * whole group between 0 and the summed menu width. Once a horizontal move passes the touch slop,
 * the gesture is intercepted; onTouchEvent then drags the scroll and, on release, animates fully
 * open or closed. The static viewCache records the open row, and a touch down on another row
 * closes it.
 */
package com.prinetro.widgetlib.view;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

/**
 * A list row whose first child is the content and whose other children are menu buttons laid out
 * to its right. Swiping left past half the menu width opens the menu, anything less closes it.
 * One menu is open at a time: getViewCache() returns it, and touching another row closes it.
 */
public class SwipeMenuLayout extends ViewGroup {

    /**
     * Static, so every instance in the process shares it. openMenu sets it; closeMenu or detaching
     * clears it.
     */
    private static SwipeMenuLayout viewCache;

    boolean isExpand;
    private int menuWidth;
    private float downX;
    private float lastX;
    private final int touchSlop;
    private ValueAnimator animator;

    public SwipeMenuLayout(Context context) {
        this(context, null);
    }

    public SwipeMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public static SwipeMenuLayout getViewCache() {
        return viewCache;
    }

    /**
     * The menu children take the content's height.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        View content = getChildAt(0);
        measureChild(content, widthMeasureSpec, heightMeasureSpec);
        int height = content.getMeasuredHeight();
        // Reset first because the loop sums into it. For example, buttons 80 and 120 px wide give
        // 200.
        menuWidth = 0;
        for (int i = 1; i < getChildCount(); i++) {
            View menu = getChildAt(i);
            measureChild(menu, widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            menuWidth += menu.getMeasuredWidth();
        }
        setMeasuredDimension(resolveSize(content.getMeasuredWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            // Laid out left to right from 0, so the menus sit past the right edge until scrollX
            // grows.
            child.layout(left, 0, left + child.getMeasuredWidth(), child.getMeasuredHeight());
            left += child.getMeasuredWidth();
        }
    }

    /**
     * A horizontal drag is taken from the children; a tap on the content of an open row closes it.
     */
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = ev.getX();
                if (viewCache != null && viewCache != this) {
                    viewCache.closeMenu();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal distance from the down point counts. Past the slop, the parent
                // is barred from taking the gesture.
                if (Math.abs(ev.getX() - downX) > touchSlop) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                // X is in view coordinates, and the menus take the rightmost menuWidth pixels.
                // With width 1080 and menu 200, a release at x 500 is over the content, so the row
                // closes and the event is consumed.
                if (isExpand && ev.getX() < getWidth() - menuWidth) {
                    closeMenu();
                    return true;
                }
                break;
        }
        return false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_MOVE:
                // Moving left raises scrollX. With scrollX 50, lastX 300 and x 280, the target is
                // 70, clamped to 0..menuWidth.
                int x = (int) (getScrollX() + lastX - ev.getX());
                scrollTo(Math.max(0, Math.min(menuWidth, x)), 0);
                lastX = ev.getX();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // With menuWidth 200, a scrollX of 101 opens and 100 closes.
                if (getScrollX() > menuWidth / 2) {
                    openMenu();
                } else {
                    closeMenu();
                }
                break;
        }
        return true;
    }

    private void openMenu() {
        viewCache = this;
        smoothScrollTo(menuWidth, new SwipeScrollUpdater(this), new SwipeOpenEndListener(this));
    }

    public void closeMenu() {
        if (viewCache == this) {
            viewCache = null;
        }
        smoothScrollTo(0, new SwipeScrollUpdater(this), new SwipeCloseEndListener(this));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (isExpand && viewCache == null) {
            viewCache = this;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (viewCache == this) {
            viewCache = null;
        }
        super.onDetachedFromWindow();
    }

    private void smoothScrollTo(int toScrollX, ValueAnimator.AnimatorUpdateListener updater, Animator.AnimatorListener endListener) {
        if (animator != null) {
            animator.cancel();
        }
        // The earlier animator is cancelled first, so two animations never drive scrollX at once.
        animator = ValueAnimator.ofInt(getScrollX(), toScrollX).setDuration(200);
        animator.addUpdateListener(updater);
        animator.addListener(endListener);
        animator.start();
    }
}
