package com.prinetro.xingfugo.invitation.view;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;

import java.util.List;

/**
 * <p>退款</p>
 */
public interface OrderRefundView extends BaseView {

    /**
     * Refund results arrive as one list. Errors come through showRefundError, which has no
     * isReleased flag.
     */
    void showRefundResults(List<OrderRefundResultBean> refundResults);

    void showRefundError(RequestErrorType requestErrorType, String msg);

}
