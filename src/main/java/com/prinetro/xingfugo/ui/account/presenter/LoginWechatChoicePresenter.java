/*
 * Completes a WeChat login choice by exchanging a pending token through PendingTokenPresenter,
 * which acts as this presenter's model. The request result goes to LoginWechatChoiceCallback, and
 * the presenter detaches its view when the observed lifecycle reaches ON_DESTROY.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.OnLifecycleEvent;

import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.account.contract.LoginResultView;
import com.prinetro.xingfugo.mvp.account.contract.LoginWechatChoiceContract;
import com.prinetro.xingfugo.presenter.account.PendingTokenPresenter;
import com.prinetro.xingfugo.ui.account.bean.PendingTokenRequestBean;

public class LoginWechatChoicePresenter extends BasePresenter<PendingTokenPresenter, LoginResultView> implements LoginWechatChoiceContract {
    /**
     * Unlike LoginPresenter, destroy calls detachView without hiding loading first.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void onDestroy() {
        detachView();
    }

    public void loginWithPendingToken(PendingTokenRequestBean pendingTokenRequestBean) {
        // Loading is shown before the request; LoginWechatChoiceCallback receives the outcome.
        this.view.showLoading();
        this.model.loginByPendingToken(pendingTokenRequestBean, new LoginWechatChoiceCallback(this));
    }

    @Override
    public void initModel() {
        this.model = new PendingTokenPresenter();
    }
}
