package com.chad.library.adapter.base.entity;

import java.io.Serializable;

/**
 * Stands in for BaseRecyclerViewAdapterHelper 2.9's SectionEntity: a row of a sectioned list,
 * either a header with its title or an item holding t.
 */
public abstract class SectionEntity<T> implements Serializable {
    public boolean isHeader;
    public T t;
    public String header;

    public SectionEntity(boolean isHeader, String header) {
        this.isHeader = isHeader;
        this.header = header;
    }

    public SectionEntity(T t) {
        this.isHeader = false;
        this.t = t;
    }
}
