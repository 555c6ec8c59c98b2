/*
 * Base for models that build their API object in createApi and issue requests under a tag that
 * release cancels.
 */
package com.prinetro.xingfugo.base;

import com.prinetro.baselib.net.RequestManager;

public abstract class BaseModel<T> implements BaseModelMarker {
    protected T api;
    protected String tag = getClass().getName();

    public BaseModel() {
        // Runs before subclass field initializers, so createApi must not rely on subclass fields.
        createApi();
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    /**
     * 创建Api
     */
    public abstract void createApi();

    /**
     * 释放api资源
     */
    public void release() {
        RequestManager.cancel(tag);
        if (api != null) {
            api = null;
        }
    }
}
