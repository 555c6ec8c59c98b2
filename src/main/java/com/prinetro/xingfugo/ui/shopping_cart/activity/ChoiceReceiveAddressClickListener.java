/*
 * Turns taps on the address list's rows into actions on ChoiceReceiveAddressActivity: delete waits
 * for a confirmation dialog, edit opens ReceiveAddressAddOrModifyActivity with the row's bean, and
 * tapping the address itself passes the bean to the activity's handleSelectedAddress. Only the
 * activity reference is kept, and its context is used for each dialog and screen.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.account.activity.ReceiveAddressAddOrModifyActivity;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ChoiceReceiveAddressAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

class ChoiceReceiveAddressClickListener implements ChoiceReceiveAddressAdapter.OnAddressActionListener {

    final ChoiceReceiveAddressActivity activity;

    ChoiceReceiveAddressClickListener(ChoiceReceiveAddressActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDeleteClick(ChoiceReceiveAddressBean bean, int position) {
        // Nothing is deleted until the user answers the confirmation dialog. AddressDeleteAction
        // receives the bean and its position.
        CommonDialog dialog = CommonDialog.create(activity.context, "确认删除地址吗？");
        dialog.setListener(new AddressDeleteAction(this, bean, position));
        dialog.show();
    }

    @Override
    public void onEditClick(ChoiceReceiveAddressBean bean, int position) {
        ReceiveAddressAddOrModifyActivity.start(activity.context, true, bean);
    }

    @Override
    public void onSetDefaultClick(ChoiceReceiveAddressBean bean, int position) {
        // Only the bean is passed on; the row position is not used here.
        activity.handleSelectedAddress(bean);
    }
}
