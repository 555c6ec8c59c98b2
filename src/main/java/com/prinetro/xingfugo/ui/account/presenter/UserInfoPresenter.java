/*
 * Loads user info, balance, coupon count and unread message count from a UserModel created in
 * initModel, with each reply going to its own callback bound to this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.mvp.account.contract.IUserInfoPresenter;
import com.prinetro.xingfugo.account.contract.UserInfoView;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.CountNotReadRequstBean;

public class UserInfoPresenter extends BasePresenter<UserModel, UserInfoView> implements IUserInfoPresenter {
    public void loadUserInfo() {
        view.showLoading();

        model.getUserInfo(new UserInfoCallback(this));
    }

    public void loadBalance() {
        view.showLoading();

        model.getBalance(new UserBalanceInfoCallback(this));
    }

    public void loadCouponCount() {
        view.showLoading();

        model.getCouponCount(new UserInfoCouponCountCallback(this));
    }

    /**
     * This is the only load here that does not show loading first. The other three each call
     * showLoading, so running them together calls showLoading three times.
     */
    public void loadUnreadCount(CountNotReadRequstBean bean) {
        model.getUnreadCount(bean, new UnreadCountCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
