/*
 * Runs the receive-address list and delete requests against a UserModel created in initModel,
 * handing each reply to a callback that holds this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IReceiveAddressPresenter;
import com.prinetro.xingfugo.account.contract.ReceiveAddressView;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;

/**
 * Each load below goes straight to the model; only deleteReceiveAddress shows a loading indicator
 * first.
 */
public class ReceiveAddressPresenter extends BasePresenter<UserModel, ReceiveAddressView> implements IReceiveAddressPresenter {
    public void fetchAddresses() {
        model.getReceiveAddresses(new ReceiveAddressListCallback(this));
    }

    /**
     * Only ReceiveAddressDeleteCallback receives position; the model gets just the address id. The
     * view must be attached, because showLoading is called without a check.
     */
    public void deleteReceiveAddress(long id, int position) {
        view.showLoading();

        model.deleteReceiveAddress(id, new ReceiveAddressDeleteCallback(this, position));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
