/*
 * Requests a member code from a UserModel created in initModel. Loading is shown first, and the
 * reply goes to GenerateMemberCodeCallback with this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IUserBalanceCodePresenter;
import com.prinetro.xingfugo.account.contract.MemberCodeView;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;

public class UserBalanceCodePresenter extends BasePresenter<UserModel, MemberCodeView> implements IUserBalanceCodePresenter {

    public void requestMemberCode() {
        // This call requires an attached view.
        view.showLoading();

        model.getMemberCode(new GenerateMemberCodeCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
