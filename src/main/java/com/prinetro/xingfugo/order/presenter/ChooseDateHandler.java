/*
 * Handles the delivery-limit dialog. Cancel clears the promotion that ActivityChoiceHandler just
 * stored. Confirm asks the order method view for shop times, starting from today formatted as
 * yyyy-MM-dd.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.baselib.utils.DateUtils;
import com.prinetro.widgetlib.dialog.CommonDialog;

class ChooseDateHandler extends CommonDialog.ClickListener {
    final ActivityChoiceHandler owner;

    ChooseDateHandler(ActivityChoiceHandler activityChoiceHandler) {
        owner = activityChoiceHandler;
    }

    @Override
    public void onLeftClick() {
        owner.owner.owner.setCurrentPromotion(null);
    }

    @Override
    public void onRightClick() {
        owner.owner.owner.orderMethodView.requestShopTime(DateUtils.formatNow("yyyy-MM-dd"));
    }
}
