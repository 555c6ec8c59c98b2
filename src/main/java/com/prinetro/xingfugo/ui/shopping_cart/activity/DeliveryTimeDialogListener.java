/*
 * Handles the two buttons of the limited-delivery-time dialog. Cancel clears the promotion that
 * was stored before the dialog opened. The right button asks the order method view for shop times,
 * passing today's date as yyyy-MM-dd.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class DeliveryTimeDialogListener extends CommonDialog.ClickListener {
    final ActivityListPopupListener parentListener;

    DeliveryTimeDialogListener(ActivityListPopupListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onLeftClick() {// 取消
        parentListener.parentListener.activity.setCurrentPromotion(null);
    }

    @Override
    public void onRightClick() {
        parentListener.parentListener.activity.orderMethodView.requestShopTime(DateUtils.formatNow("yyyy-MM-dd"));
    }
}
