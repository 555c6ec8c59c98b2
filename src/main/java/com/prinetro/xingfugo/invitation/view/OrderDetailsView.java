package com.prinetro.xingfugo.invitation.view;

import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.order.bean.OrderDetailsBean;
import com.prinetro.xingfugo.ui.order.bean.OrderExpressBean;
import com.prinetro.xingfugo.ui.order.bean.OrderLineBean;

import java.util.List;

/**
 * <p>订单详情</p>
 */
public interface OrderDetailsView extends BaseView {

    /**
     * Differs from showDetailsFailure only by the isRefresh flag. Both pass a RequestErrorType
     * and a message.
     */
    void showDetailsError(RequestErrorType requestErrorType, String msg, boolean isRefresh);

    void showDetailsFailure(RequestErrorType netTimeout, String failedReport);

    void onCancelOrderSuccess();

    void showOrderDetails(OrderDetailsBean dataBean);

    void showOrderExpress(OrderExpressBean dataBean);

    /**
     * Takes three single points as well as the points list.
     */
    void showRoute(OrderLineBean orderPointData, LatLng driverPoint, LatLng startPoint, LatLng endPoint, List<LatLng> points);
}
