/*
 * Reports the result of the balance request made by UserRechargeRecordPresenter.requestBalance.
 * Both outcomes hide the loading indicator that the request showed; success then passes the
 * response data to showBalance, and failure passes the message to showBalanceError.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class UserRechargeBalanceCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {

    final UserRechargeRecordPresenter presenter;

    UserRechargeBalanceCallback(UserRechargeRecordPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(DataResponse<BalanceInfoBean> balanceInfoBeanDataResponse) {
        // presenter.view is used without a null check, so it must still be attached.
        presenter.view.hideLoading();
        presenter.view.showBalance(balanceInfoBeanDataResponse.data);
    }

    @Override
    public void onError(RequestErrorType errorType, String msg, int rspCode) {
        presenter.view.hideLoading();
        presenter.view.showBalanceError(msg);
    }
}
