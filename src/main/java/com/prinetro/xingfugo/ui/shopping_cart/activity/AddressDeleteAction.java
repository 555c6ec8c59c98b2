/*
 * Confirm-dialog listener bound to one address and its row position when created. Only the right
 * button acts: it has the owning activity's presenter delete that address by id and passes the
 * position along.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import com.prinetro.widgetlib.dialog.CommonDialog;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

/**
 * Right-button action of a confirm dialog for one address row.
 */
class AddressDeleteAction extends CommonDialog.ClickListener {
    final int position;
    final ChoiceReceiveAddressBean address;
    final ChoiceReceiveAddressClickListener owner;

    AddressDeleteAction(ChoiceReceiveAddressClickListener owner, ChoiceReceiveAddressBean address, int position) {
        this.owner = owner;
        this.address = address;
        this.position = position;
    }

    @Override
    public void onRightClick() {
        // longValue unboxes buyerAddressId, so a null id throws NullPointerException here.
        this.owner.activity.presenter.deleteAddress(this.address.buyerAddressId.longValue(), this.position);
    }
}
