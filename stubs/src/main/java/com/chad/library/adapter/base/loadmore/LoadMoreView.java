package com.chad.library.adapter.base.loadmore;

import com.chad.library.adapter.base.BaseViewHolder;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.9's LoadMoreView: the last row of a list that
 * loads more, whose layout holds a loading view, a load-failed view and a no-more-data view; the
 * one matching the adapter's load-more status is shown.
 */
public abstract class LoadMoreView {

    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int loadMoreStatus = STATUS_DEFAULT;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.loadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return loadMoreStatus;
    }

    public void convert(BaseViewHolder holder) {
        holder.setGone(getLoadingViewId(), loadMoreStatus == STATUS_LOADING)
                .setGone(getLoadFailViewId(), loadMoreStatus == STATUS_FAIL)
                .setGone(getLoadEndViewId(), loadMoreStatus == STATUS_END);
    }

    public abstract int getLayoutId();

    protected abstract int getLoadingViewId();

    protected abstract int getLoadFailViewId();

    protected abstract int getLoadEndViewId();
}
