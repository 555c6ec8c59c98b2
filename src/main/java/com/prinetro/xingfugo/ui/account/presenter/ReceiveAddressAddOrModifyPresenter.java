/*
 * Sends new or edited receive addresses to UserModel, showing loading on the view first and giving
 * each request its own callback.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.account.contract.ReceiveAddressEditView;
import com.prinetro.xingfugo.mvp.account.contract.ReceiveAddressContract;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.ReceiveAddressAddAndUpdateRequstBean;

/**
 * Adds and edits receive addresses for a ReceiveAddressEditView; UserModel is created in
 * initModel, and both calls take the same request bean type.
 */
public class ReceiveAddressAddOrModifyPresenter extends BasePresenter<UserModel, ReceiveAddressEditView> implements ReceiveAddressContract {
    /**
     * The bean is passed unchanged to saveReceiveAddress, and AddressSaveCallback handles the
     * reply.
     */
    public void addReceiveAddress(ReceiveAddressAddAndUpdateRequstBean receiveAddressAddAndUpdateRequstBean) {
        this.view.showLoading();
        this.model.saveReceiveAddress(receiveAddressAddAndUpdateRequstBean, new AddressSaveCallback(this));
    }

    /**
     * Uses the same bean type as an add, but the bean is routed to updateReceiveAddress and
     * answered by AddressUpdateCallback, so the caller picks add or update by which method it
     * calls.
     */
    public void updateReceiveAddress(ReceiveAddressAddAndUpdateRequstBean receiveAddressAddAndUpdateRequstBean) {
        this.view.showLoading();
        this.model.updateReceiveAddress(receiveAddressAddAndUpdateRequstBean, new AddressUpdateCallback(this));
    }

    @Override
    public void initModel() {
        this.model = new UserModel();
    }
}
