/*
 * Turns a choice in the activity-selection dialog into the cart screen's current promotion. Both
 * callbacks build the same promotion bean from the chosen entry's type and id plus the screen's
 * selectedType, and store it with setCurrentPromotion. A plain selection then shows the loading
 * view and reloads the cart. A time-limited delivery selection instead opens a confirm dialog,
 * handled by DeliveryTimeDialogListener, that offers to change the delivery time.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderCartActivityList;
import com.prinetro.xingfugo.ui.shopping_cart.bean.QueryMyOrderCartResponseAvtivityListBean;
import com.prinetro.xingfugo.widget.SelectActivityDialog;

// 点击活动弹窗回调
class ActivityListPopupListener implements SelectActivityDialog.ActivitySelectListener {
    final ShoppingCartItemActionListener parentListener;

    ActivityListPopupListener(ShoppingCartItemActionListener parentListener) {
        this.parentListener = parentListener;
    }

    @Override
    public void onSelect(OrderCartActivityList bean) {
        QueryMyOrderCartResponseAvtivityListBean activityBean = new QueryMyOrderCartResponseAvtivityListBean(bean.getActivityType(),
                bean.getActivityId(), parentListener.activity.selectedType);
        // The promotion is stored before the loading view and the reload start, so the reload runs
        // after it is set.
        parentListener.activity.setCurrentPromotion(activityBean);
        parentListener.activity.loadingView.showLoading();
        parentListener.activity.loadOrRefresh();
    }

    @Override
    public void onSelectDelivery(OrderCartActivityList bean) {
        QueryMyOrderCartResponseAvtivityListBean activityBean = new QueryMyOrderCartResponseAvtivityListBean(bean.getActivityType(),
                bean.getActivityId(), parentListener.activity.selectedType);
        parentListener.activity.setCurrentPromotion(activityBean);
        // No reload happens on this path. The promotion stays set until the dialog's left button
        // clears it or its right button requests shop times.
        CommonDialog commonDialog = CommonDialog.create(parentListener.activity.context, bean.getLimitDeliveryTimeDesc());
        commonDialog.setTitleText("限定配送时间");
        commonDialog.setLeftText("取消");
        commonDialog.setRightText("去修改时间");
        commonDialog.setListener(new DeliveryTimeDialogListener(this));
        commonDialog.show();
    }
}
