/*
 * Runs an address deletion once the confirm dialog's right button is clicked. It reaches the list
 * activity's presenter through the outer listener and asks it to delete the address by its id,
 * passing the row position along.
 */
package com.prinetro.xingfugo.ui.account.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

class DeleteConfirmCallback extends CommonDialog.ClickListener {
    final AddressItemListener outer;
    final ChoiceReceiveAddressBean bean;
    final int position;

    DeleteConfirmCallback(AddressItemListener outer, ChoiceReceiveAddressBean bean, int position) {
        this.outer = outer;
        this.bean = bean;
        this.position = position;
    }

    @Override
    public void onRightClick() {
        outer.activity.presenter.deleteReceiveAddress(bean.id.longValue(), position);
    }
}
