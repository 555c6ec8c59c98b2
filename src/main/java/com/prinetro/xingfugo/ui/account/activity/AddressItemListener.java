/*
 * Handles the actions on each row of the receiving-address list. Delete asks for confirmation
 * first and hands the work to DeleteConfirmCallback. Edit opens the add-or-modify screen in modify
 * mode with the row's bean, and select matters only when the list was opened for an order.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.event.OrderMethodChangeChoiceAddressEvent;
import com.prinetro.xingfugo.ui.account.adapter.ReceiveAddressAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import org.greenrobot.eventbus.EventBus;

class AddressItemListener implements ReceiveAddressAdapter.AddressActionListener {
    final ReceiveAddressActivity activity;

    AddressItemListener(ReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteAddress(ChoiceReceiveAddressBean bean, int position) {
        CommonDialog dialog = CommonDialog.create(activity.context, "确认删除地址吗？");
        dialog.setListener(new DeleteConfirmCallback(this, bean, position));
        dialog.show();
    }

    @Override
    public void onEditAddress(ChoiceReceiveAddressBean bean) {
        ReceiveAddressAddOrModifyActivity.start(activity.context, true, bean);
    }

    @Override
    public void onSelectAddress(ChoiceReceiveAddressBean bean, int position) {
        // The flag is true only when ReceiveAddressActivity was opened through its start method.
        // Opened any other way it is false, so tapping a row does nothing.
        if (!activity.fromOrderMethod) {
            return;
        }

        EventBus.getDefault().post(new OrderMethodChangeChoiceAddressEvent(activity.orderMethodKey.longValue(), bean));

        activity.finish();
    }
}
