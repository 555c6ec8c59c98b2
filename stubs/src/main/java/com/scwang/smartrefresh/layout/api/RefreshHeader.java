package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * Stands in for SmartRefreshLayout 1.0.5's RefreshHeader (with the RefreshInternal and
 * OnStateChangedListener members it inherits there): the view above the content that
 * SmartRefreshLayout shows while pulling and refreshing, told of each move and state.
 * height is the header height, offset how far the content is pulled down, percent offset/height.
 */
public interface RefreshHeader {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int maxDragHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    boolean isSupportHorizontalDrag();

    /** The finger pulls the content down. */
    void onPulling(float percent, int offset, int height, int maxDragHeight);

    /** The content moves back up on its own, after a release or a finished refresh. */
    void onReleasing(float percent, int offset, int height, int maxDragHeight);

    /** Released far enough to refresh. */
    void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh starts. */
    void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight);

    /** The refresh ended; returns how many milliseconds to wait before moving back. */
    int onFinish(RefreshLayout refreshLayout, boolean success);

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
