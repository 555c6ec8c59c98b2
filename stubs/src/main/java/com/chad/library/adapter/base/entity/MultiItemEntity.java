package com.chad.library.adapter.base.entity;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.9's MultiItemEntity: the row type that
 * BaseMultiItemQuickAdapter picks the item layout by.
 */
public interface MultiItemEntity {
    int getItemType();
}
