/*
 * Receives the day's invitation data requested by HomeFragmentPresenter.loadInvitationCourtesy for
 * the selected shop, passing response.data to showInvitationCourtesy.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

class InvitationCourtesyCallback extends ResponseCallback<DataResponse<InvitationCourtesyBean>> {
  final HomeFragmentPresenter presenter;

  InvitationCourtesyCallback(HomeFragmentPresenter presenter) {
    this.presenter = presenter;
  }

  @Override public void onSuccess(DataResponse<InvitationCourtesyBean> response) {
    // Loading is hidden before either outcome is shown, as in the other home callbacks.
    presenter.view.hideLoading();
    presenter.view.showInvitationCourtesy(response.data);
  }

  @Override public void onError(RequestErrorType errorType, String message, int code) {
    presenter.view.hideLoading();
    // Errors go through showInvitationError, the same method loadInvitationCourtesy uses when no
    // shop is selected.
    presenter.view.showInvitationError(errorType, message);
  }
}
