/*
 * Connects the spec-selection adapter to a ProductSkuDialog by writing the dialog's package fields
 * directly. A selection change stores the combined text and updates the spec label. It then asks
 * the adapter for its remaining items and, when none are left, refreshes the price and pushes
 * text, quantity and total to the dialog callback. Clearing a selection only refreshes the
 * dialog's enabled state.
 */
package com.prinetro.xingfugo.widget;

import android.graphics.Color;
import android.text.TextUtils;

import com.prinetro.xingfugo.ui.product_type.adapter.ProductNormTypeAdapter;

class NormSelectListener implements ProductNormTypeAdapter.NormSelectCallback {
    final ProductSkuDialog owner;

    NormSelectListener(ProductSkuDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSelectionChanged(String combined) {
        owner.selectedText = combined;
        if (TextUtils.isEmpty(combined)) {
            // Empty or null text shows the grey placeholder, while selectedText still keeps that
            // empty value.
            owner.selectedSpecView.setTextColor(Color.parseColor("#A7A1A4"));
            owner.selectedSpecView.setText("请选择规格属性");
        } else {
            owner.selectedSpecView.setTextColor(Color.parseColor("#000000"));
            owner.selectedSpecView.setText(combined);
        }
        // updatePrice runs first, so onTotalPriceChanged reads the refreshed total from totalPriceView.
        owner.normAdapter.deliverSelected(items -> {
            // An empty list is treated as every spec being chosen. Only then is the price
            // recomputed and the full set of values reported.
            if (items.size() == 0) {
                // 规格已全部选择
                owner.updatePrice();
                if (owner.callback != null) {
                    owner.callback.onSelectedTextChanged(owner.selectedText);
                    owner.callback.onQuantityChanged(owner.quantity);
                    owner.callback.onTotalPriceChanged(owner.totalPriceView.getText().toString());
                }
            } else {
                if (owner.callback != null) {
                    // The callback receives the fixed "未选择" text rather than the partial combined
                    // string stored in selectedText.
                    owner.callback.onSelectedTextChanged("未选择");
                }
            }
        });
    }
    @Override
    public void onSelectionCleared() {
        owner.refreshEnableState();
    }
}
