/*
 * Handles the balance response for HomeFragmentPresenter.loadBalance, hiding the loading indicator
 * and then showing the balance data or the error message through the presenter's view.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;

class BalanceCallback extends ResponseCallback<DataResponse<BalanceInfoBean>> {
  final HomeFragmentPresenter presenter;

  BalanceCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(DataResponse<BalanceInfoBean> response) {
    presenter.view.hideLoading();
    presenter.view.showBalance(response.data);
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    // Only the message is shown; the error type and code are dropped.
    presenter.view.showMessage(message);
  }
}
