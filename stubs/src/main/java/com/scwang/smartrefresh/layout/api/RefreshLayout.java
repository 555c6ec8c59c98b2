package com.scwang.smartrefresh.layout.api;

import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Stands in for SmartRefreshLayout 1.0.5's RefreshLayout, the calls the app makes on a
 * SmartRefreshLayout (and through the default header creator).
 */
public interface RefreshLayout {
    RefreshLayout setOnRefreshListener(OnRefreshListener listener);

    /** Ends a refresh as a success. */
    RefreshLayout finishRefresh();

    RefreshLayout finishRefresh(boolean success);

    /** Starts a refresh as if pulled; false when one is under way or refresh is off. */
    boolean autoRefresh();

    boolean autoRefresh(int delayed);

    RefreshLayout setEnableRefresh(boolean enabled);

    RefreshLayout setEnableLoadMore(boolean enabled);

    RefreshLayout setEnableOverScrollBounce(boolean enabled);

    RefreshLayout setEnableOverScrollDrag(boolean enabled);

    RefreshLayout setPrimaryColorsId(int... primaryColorId);

    RefreshLayout setHeaderHeightPx(int heightPx);

    /** How far the content moves per pixel the finger moves. */
    RefreshLayout setDragRate(float rate);
}
