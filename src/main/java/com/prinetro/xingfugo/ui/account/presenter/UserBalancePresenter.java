/*
 * Issues balance, coupon-count and recharge-coupon requests on a UserModel created in initModel,
 * and each request is answered by its own callback bound to this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.CouponView;
import com.prinetro.xingfugo.mvp.account.contract.IUserBalancePresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;

public class UserBalancePresenter extends BasePresenter<UserModel, CouponView> implements IUserBalancePresenter {

    public void loadBalance() {
        view.showLoading();

        model.getBalance(new BalanceInfoCallback(this));
    }

    /**
     * Unlike loadBalance, this method and loadRechargeCoupon show no loading indicator first.
     */
    public void loadCouponCount() {
        model.getCouponCount(new CouponCountCallback(this));
    }

    public void loadRechargeCoupon(String orderNo) {
        // The orderNo is forwarded to the model unchanged.
        model.getRechargeCoupon(orderNo, new RechargeCouponCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
