/*
 * Relays a balance-info request result to the coupon view of UserBalancePresenter. Both outcomes
 * first hide loading; success then passes the response's data payload to showCouponBalance, and
 * failure passes only the error message to showCouponMessage, dropping the error type and numeric
 * code.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.account.contract.CouponView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class BalanceInfoCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
    final UserBalancePresenter presenter;
    @Override
    public void onSuccess(DataResponse<BalanceInfoBean> user) {
        this.presenter.view.hideLoading();
        this.presenter.view.showCouponBalance(user.data);
    }

    @Override
    public void onError(RequestErrorType requestErrorType, String str, int i) {
        this.presenter.view.hideLoading();
        this.presenter.view.showCouponMessage(str);
    }

    BalanceInfoCallback(UserBalancePresenter user) {
        super();
        this.presenter = user;
    }
}
