package com.scwang.smartrefresh.layout.api;

import android.content.Context;

/**
 * Stands in for SmartRefreshLayout 1.0.5's DefaultRefreshHeaderCreator: makes the header of each
 * SmartRefreshLayout whose layout names none, and may set up the layout on the way.
 */
public interface DefaultRefreshHeaderCreator {
    RefreshHeader createRefreshHeader(Context context, RefreshLayout layout);
}
