/*
 * Forwards PropertyValueAdapter callbacks to the listener held by the given
 * ProductNormTypeAdapter.
 */
package com.prinetro.xingfugo.ui.product_type.adapter;

import android.widget.TextView;

import com.prinetro.xingfugo.ui.product_type.bean.PropertyValueBean;

class ProductNormTypeAdapterListener implements PropertyValueAdapter.OnPropertySelectListener {
    final ProductNormTypeAdapter adapter;

    ProductNormTypeAdapterListener(ProductNormTypeAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onValueSelected(PropertyValueBean bean, TextView valueView) {
        // A tap that selects or deselects a value is reported as onSelectionCleared. A missing
        // host listener is skipped.
        if (adapter.listener != null) {
            adapter.listener.onSelectionCleared();
        }
    }

    @Override
    public void onSelectedTextChanged(String selectedText) {
        if (adapter.listener != null) {
            adapter.listener.onSelectionChanged(selectedText);
        }
    }
}
