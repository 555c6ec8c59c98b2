package com.scwang.smartrefresh.layout.api;

/**
 * Stands in for SmartRefreshLayout 1.0.5's RefreshKernel, the handle a header receives in
 * onInitialized. No header here calls into it, so it has no members.
 */
public interface RefreshKernel {
}
