/*
 * Callbacks for the order settlement screen, which also hands out its Activity.
 */
package com.prinetro.xingfugo.order.contract;

import android.app.Activity;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderBalanceBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitOrderResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.SubmitSettleRequestBean;

import java.util.List;

public interface OrderSettleView extends BaseView {

    Activity getActivity();

    /**
     * Receives the computed balance together with the request that produced it.
     */
    void showSettleRequest(OrderBalanceBean orderBalanceBean, SubmitSettleRequestBean request);

    /**
     * Receives delivery time ranges together with the request they answer, so the view can tell
     * which query the list belongs to.
     */
    void showDeliveryTimes(List<Time> timeListRange, GetTimeRequestBean request);

    /**
     * Carries the balance bean as well as the error type and text.
     */
    void showBalanceError(OrderBalanceBean orderBalanceBean, RequestErrorType requestErrorType, String error);

    void showSubmitResult(SubmitOrderResultBean bean);
}
