/*
 * Completes the coupon claim started by HomeFragmentPresenter.receiveCoupon, hiding the loading
 * that method showed and then either notifying onCouponReceived or showing the error message as a
 * toast.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;

/**
 * 领取优惠券回调
 */

class ReceiveCouponCallback extends ResponseCallback<BaseResponse> {
  final HomeFragmentPresenter presenter;

  ReceiveCouponCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(BaseResponse response) {
    presenter.view.hideLoading();
    // The response body is not read; success alone triggers the notification.
    presenter.view.onCouponReceived();
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    presenter.view.showToast(message);
  }
}
