/*
 * Minimal adapter contract: subclasses supply a count and per-position views, and a single
 * registered listener is told to rebuild.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.view.View;

public abstract class ValueViewAdapter {
    private OnDataChangedListener listener;

    public abstract int getCount();

    public abstract View getView(int position);

    public void setListener(OnDataChangedListener listener){
        this.listener = listener;
    }

    /**
     * Does nothing until setListener has been called, and a later setListener call replaces the
     * earlier listener.
     */
    public void notifyDataChanged(){
        if (listener != null) {
            listener.onChanged();
        }
    }

    public interface OnDataChangedListener{
        void onChanged();
    }
}
