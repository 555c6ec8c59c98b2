/*
 * Passes the unclaimed coupon list requested by HomeFragmentPresenter.loadUnclaimedCoupons to
 * showUnclaimedCoupons, or the error type and message to showCouponsError, hiding loading first in
 * both cases.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

class UnclaimedCouponsCallback extends ResponseCallback<ListResponse<UserUnClaimedCoubponItemBean>> {
  final HomeFragmentPresenter presenter;

  UnclaimedCouponsCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(ListResponse<UserUnClaimedCoubponItemBean> response) {
    presenter.view.hideLoading();
    // response.data is forwarded as is, with no null or empty check in this callback.
    presenter.view.showUnclaimedCoupons(response.data);
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    presenter.view.showCouponsError(errorType, message);
  }
}
