package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;

/**
 * Adds the address added and updated callbacks on top of BaseView.
 */
public interface ReceiveAddressEditView extends BaseView {

    void onAddressUpdated();

    void onAddressAdded();
}
