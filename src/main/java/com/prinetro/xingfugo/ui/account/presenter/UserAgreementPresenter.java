/*
 * Loads the agreement text for a given type through a UserModel created in initModel, showing
 * loading first and leaving the reply to UserAgreementDetailCallback.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.AgreementView;
import com.prinetro.xingfugo.mvp.account.contract.IUserAgreementPresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;

public class UserAgreementPresenter extends BasePresenter<UserModel, AgreementView> implements IUserAgreementPresenter {
    public void getAgreementDetails(String type) {
        // The view must be attached, because showLoading is called without a null check.
        view.showLoading();

        model.getAgreementDetails(type, new UserAgreementDetailCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
