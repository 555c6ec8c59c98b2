/*
 * Supplies the map marker bubble: each request inflates a fresh address layout and fills it with
 * the marker's title, and the content-only variant is left to the map's default.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.prinetro.xingfugo.R;

class MarkerInfoWindowAdapter implements TencentMap.InfoWindowAdapter {

    /**
     * Rebound on every getInfoWindow call, so it only refers to the most recently inflated bubble.
     */
    TextView titleView;

    final OrderDetailsActivity activity;

    MarkerInfoWindowAdapter(OrderDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        //设置气泡显示内容
        View infoWindow = View.inflate(activity.context, R.layout.layout_marker_info, null);
        titleView = infoWindow.findViewById(R.id.tv_address);
        String address = marker.getTitle();
        titleView.setText(address);
        return infoWindow;
    }

    @Override
    public View getInfoContents(Marker marker) {
        //不自定义info窗口，使用默认窗口
        return null;
    }
}
