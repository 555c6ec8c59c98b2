/*
 * Applies choices from the SKU dialog to ProductDetailActivity: the matched SKU and error text are
 * stored, the quantity is written into the guarantee item's text, the selected-spec text and total
 * price are shown, and dialog changes rerun onAfterInit.
 */
package com.prinetro.xingfugo.ui.product_type.activity;

import android.text.TextUtils;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.ui.product_type.bean.SkuItemBean;
import com.prinetro.xingfugo.widget.ProductSkuDialog;

class SkuSelectListener implements ProductSkuDialog.SkuDialogCallback{
    final ProductDetailActivity activity;

    SkuSelectListener(ProductDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSkuMatched(SkuItemBean selected, String error) {
        activity.selectedSku = selected;
        activity.errorMsg = error;
        // Coupons are only requested when the logged-in account has a non-empty token.
        if (!TextUtils.isEmpty(AppSession.getInstance().getLoginAccount().getToken())){
            activity.requestCoupons();
        }
    }

    @Override
    public void onQuantityChanged(int quantity) {
        // 同步购买数量
        activity.quantity = quantity;
        String origin = activity.guaranteeItem.getTvmsg();
        if (!TextUtils.isEmpty(origin)) {
            // Keeps the text before the last x and replaces the rest with the new quantity: "Cake
            // x2" with quantity 3 becomes "Cake x3".
            if (origin.length() > 1 && origin.contains("x")) {
                activity.guaranteeItem.setTvmsg(String.format(
                        "%sx%s", origin.substring(0, origin.lastIndexOf("x")), activity.quantity));
            } else {
                // Text of one character or without an x gets the quantity appended: "Cake" with
                // quantity 3 becomes "Cakex3".
                activity.guaranteeItem
                        .setTvmsg(String.format("%sx%s", origin, activity.quantity));
            }
        } else {
            // Null or empty text becomes just "x" and the quantity, such as "x3".
            activity.guaranteeItem
                    .setTvmsg(String.format("%sx%s", origin == null ? "" : origin, activity.quantity));
        }
    }

    @Override
    public void onChanged() {
        activity.onAfterInit();
    }

    @Override
    public void onSelectedTextChanged(String sku) {
        // 已选择规格时显示规格和数量，否则恢复默认文案
        if (!TextUtils.isEmpty(sku) && !sku.equals(activity.getResources().getString(R.string.select_sku_default_tv))) {
            // For example, "Red" with quantity 2 shows "Red x2"; the default hint text counts as
            // no choice.
            activity.guaranteeItem
                    .setTvmsg(String.format("%s x%s", sku, activity.quantity));
        } else {
            activity.updateSelectedText();
        }
    }

    @Override
    public void onTotalPriceChanged(String option) {
        if (!TextUtils.isEmpty(option)) {
            // An empty price text leaves the current brandView text in place.
            activity.brandView.setText(option);
        }
    }
}
