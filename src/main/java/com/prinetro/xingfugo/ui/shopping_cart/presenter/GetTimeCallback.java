/*
 * Collects the delivery time slots returned for a balance request and shows them in the view.
 * onSuccess hides loading, flattens every group's timeList into one list and passes it to the view
 * together with the request the presenter built. On error it hides loading and shows a short
 * toast.
 */
package com.prinetro.xingfugo.ui.shopping_cart.presenter;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.dialog.choice_time_dialog.Time;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.GetTimeRequestBean;

import java.util.ArrayList;
import java.util.List;

class GetTimeCallback extends ResponseCallback<DataListResponse<GetTimeBean>> {

    final OrderBalancePresenter presenter;

    final GetTimeRequestBean request;

    GetTimeCallback(OrderBalancePresenter presenter, GetTimeRequestBean request) {
        this.presenter = presenter;
        this.request = request;
    }

    @Override
    public void onSuccess(DataListResponse<GetTimeBean> data) {
        presenter.view.hideLoading();
        // When the response list is null, nothing is shown beyond hiding loading; groups that are
        // null or carry a null timeList are skipped.
        if (data.data.list != null) {
            List<Time> timeList = new ArrayList<>();
            for (GetTimeBean item : data.data.list) {
                if (item != null && item.timeList != null) {
                    timeList.addAll(item.timeList);
                }
            }
            // 显示配送时间
            presenter.view.showDeliveryTimes(timeList, request);
        }
    }

    @Override
    public void onError(RequestErrorType type, String errorMsg, int code) {
        presenter.view.hideLoading();
        ToastUtils.showShortToast(errorMsg);
    }
}
