package com.scwang.smartrefresh.layout.constant;

/**
 * Stands in for SmartRefreshLayout 1.0.5's RefreshState: the states SmartRefreshLayout passes
 * through and tells its header. This stand-in has no footer, so it never enters PullUpToLoad or
 * LoadFinish; headers may still name them.
 */
public enum RefreshState {
    None,
    PullDownToRefresh,
    PullUpToLoad,
    PullDownCanceled,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    RefreshFinish,
    LoadFinish
}
