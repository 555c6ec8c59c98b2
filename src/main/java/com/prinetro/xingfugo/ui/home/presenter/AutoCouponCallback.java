/*
 * Receives the result of the auto-issued coupon request started by
 * HomeFragmentPresenter.loadAutoCoupons and forwards it to that presenter's view. Both outcomes
 * first hide the loading indicator, then pass on either response.data or the error type and
 * message.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeResult;

class AutoCouponCallback extends ResponseCallback<DataResponse<FindAutoStysemCouponeResult>> {
  final HomeFragmentPresenter presenter;

  AutoCouponCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(DataResponse<FindAutoStysemCouponeResult> response) {
    presenter.view.hideLoading();
    presenter.view.showAutoCoupon(response.data);
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    presenter.view.showAutoCouponError(errorType, message);
  }
}
