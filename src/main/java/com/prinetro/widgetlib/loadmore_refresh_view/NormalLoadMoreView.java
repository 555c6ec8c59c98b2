/*
 * Supplies the adapter library's load-more footer: one layout resource and the ids of its loading,
 * load-failed and load-ended child views, which the LoadMoreView base switches between by load
 * status.
 */
package com.prinetro.widgetlib.loadmore_refresh_view;

import com.chad.library.adapter.base.loadmore.LoadMoreView;
import com.prinetro.widgetlib.R;

public class NormalLoadMoreView extends LoadMoreView {
    @Override
    public int getLayoutId() {
        return R.layout.loadmore_normalview;
    }

    @Override
    protected int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    protected int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    protected int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }

}
