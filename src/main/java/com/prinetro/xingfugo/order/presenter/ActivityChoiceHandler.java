/*
 * Handles picks made in the promotion dialog. Each pick is stored on the shopping cart fragment as
 * its current promotion, tagged with the fragment's selected tab. A plain pick then shows loading
 * and reloads the cart right away. A pick with a delivery-time limit instead opens a confirmation
 * dialog, and ChooseDateHandler decides there whether to drop the promotion or ask for shop times.
 */
package com.prinetro.xingfugo.order.presenter;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartActivityList;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean;
import com.prinetro.xingfugo.widget.SelectActivityDialog;

class ActivityChoiceHandler implements SelectActivityDialog.ActivitySelectListener {
    /**
     * The fragment is reached as owner.owner, through the CartItemHandler that created this
     * listener.
     */
    final CartItemHandler owner;

    ActivityChoiceHandler(CartItemHandler cartItemHandler) {
        owner = cartItemHandler;
    }

    @Override
    public void onSelect(OrderCartActivityList activityList) {
        QueryMyOrderCartResponseAvtivityListBean bean =
                new QueryMyOrderCartResponseAvtivityListBean(
                        activityList.getActivityType(),
                        activityList.getActivityId(),
                        owner.owner.selectedTabType
                );
        owner.owner.setCurrentPromotion(bean);
        // Loading is shown before refreshCart, so the user sees progress while the cart is rebuilt
        // with the new promotion.
        owner.owner.loadingView.showLoading();
        owner.owner.refreshCart();
    }

    @Override
    public void onSelectDelivery(OrderCartActivityList activityList) {
        QueryMyOrderCartResponseAvtivityListBean bean =
                new QueryMyOrderCartResponseAvtivityListBean(
                        activityList.getActivityType(),
                        activityList.getActivityId(),
                        owner.owner.selectedTabType
                );
        // The promotion is stored before the dialog opens, so the cancel button in
        // ChooseDateHandler has something to clear.
        owner.owner.setCurrentPromotion(bean);
        CommonDialog commonDialog = CommonDialog.create(owner.owner.context, activityList.getLimitDeliveryTimeDesc());
        commonDialog.setTitleText("限定配送时间");
        commonDialog.setLeftText("取消");
        commonDialog.setRightText("去修改时间");
        commonDialog.setListener(new ChooseDateHandler(this));
        commonDialog.show();
    }
}
