/*
 * Works against a UserModel created in initModel to load recharge labels, paged recharge records,
 * the balance and the recharge explanation, and to create a recharge order. Each request gets a
 * callback bound to this presenter, and that callback reads presenter.view when the reply arrives.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IUserRechargeRecordPresenter;
import com.prinetro.xingfugo.account.contract.RechargeView;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.RechargeOrderIdRequst;

/**
 * Every load here except requestRechargeRecords shows loading first.
 */
public class UserRechargeRecordPresenter extends BasePresenter<UserModel, RechargeView> implements IUserRechargeRecordPresenter {
    public void requestRechargeLabels(String id) {
        view.showLoading();

        model.getRechargeLabels(id, new RechargeLabelListCallback(this));
    }

    public void requestRechargeRecords(Integer page, Integer size) {
        // page and size are boxed Integers passed straight through, so a null value reaches the
        // model as it is.
        model.getRechargeRecords(page, size, new RechargeRecordsCallback(this));
    }

    public void requestBalance() {
        view.showLoading();

        // The balance reply goes to UserRechargeBalanceCallback, which hides loading on both
        // outcomes.
        model.getBalance(new UserRechargeBalanceCallback(this));
    }

    public void requestRechargeExplain() {
        view.showLoading();

        model.getRechargeExplain(new RechargeExplainCallback(this));
    }

    public void requestRechargeOrder(RechargeOrderIdRequst requst) {
        view.showLoading();

        // The recharge request object is sent unchanged. The reply is handled by
        // RechargeStringCallback.
        model.recharge(requst, new RechargeStringCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
