package com.prinetro.xingfugo.mvp.order.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

/**
 * Receives an InvitationCourtesyBean, the type the current-day courtesy query returns, or an
 * error.
 */
public interface OrderMainView extends BaseView {
    void showInvitation(InvitationCourtesyBean couponsMenuBean);

    void showInvitationError(RequestErrorType requestErrorType, String msg);
}
