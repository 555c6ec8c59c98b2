/*
 * Handles the balance response for HomeFragmentPresenter.loadBalanceDetails; it answers the same
 * model.getBalance call as BalanceCallback but sends success to showBalanceRefreshed instead of
 * showBalance.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class BalanceDetailCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
  final HomeFragmentPresenter presenter;

  BalanceDetailCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(DataResponse<BalanceInfoBean> response) {
    presenter.view.hideLoading();
    presenter.view.showBalanceRefreshed(response.data);
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    // Failure handling matches BalanceCallback: hide loading, then show only the message.
    presenter.view.showMessage(message);
  }
}
