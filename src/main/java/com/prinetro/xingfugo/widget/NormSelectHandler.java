package com.prinetro.xingfugo.widget;

import android.graphics.Color;
import android.text.TextUtils;

import com.prinetro.xingfugo.ui.product_type.adapter.ProductNormTypeAdapter;

/**
 * Shows the combined spec text on its ProductSkuDialog, or a grey prompt when empty, and reports
 * the selection to the callback.
 */
class NormSelectHandler implements ProductNormTypeAdapter.NormSelectCallback {
    final ProductSkuDialog owner;

    NormSelectHandler(ProductSkuDialog owner) {
        this.owner = owner;
    }
    @Override
    public void onSelectionChanged(String combined) {
        owner.selectedText = combined;
        if (TextUtils.isEmpty(combined)) {
            owner.selectedSpecView.setTextColor(Color.parseColor("#A7A1A4"));
            owner.selectedSpecView.setText("请选择规格属性");
        } else {
            owner.selectedSpecView.setTextColor(Color.parseColor("#000000"));
            owner.selectedSpecView.setText(combined);
        }
        // updatePrice runs before onTotalPriceChanged reads totalPriceView, so the reported price is
        // current.
        owner.normAdapter.deliverSelected(items -> {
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
                    // While specs are incomplete, the callback gets this fixed text rather than
                    // the partial selection.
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
