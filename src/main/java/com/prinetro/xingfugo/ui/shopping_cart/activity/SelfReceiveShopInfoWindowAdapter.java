/*
 * Supplies the map marker's info window on the self-pickup shop screen. Each call inflates a new
 * bubble layout, shows the marker title in it and places the bubble's arrow at the bottom.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.view.View;
import android.widget.TextView;

import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.widget.BubbleRelativeLayout;

class SelfReceiveShopInfoWindowAdapter implements TencentMap.InfoWindowAdapter {
    final SelfReceiveShopLocationActivity activity;

    SelfReceiveShopInfoWindowAdapter(SelfReceiveShopLocationActivity activity) {
        this.activity = activity;
    }

    /**
     * Overwritten on each getInfoWindow call, so it holds the title view of the latest window
     * only.
     */
    TextView titleView;

    @Override
    public View getInfoWindow(Marker marker) {
        View view = View.inflate(activity.context, R.layout.bubble_text, null);
        BubbleRelativeLayout bubbleLayout = view.findViewById(R.id.bubble_layout);
        titleView = view.findViewById(R.id.txtTitle);
        String title = marker.getTitle();
        titleView.setText(title);

        // 下面居中箭头,宽路为气泡宽度一半
        bubbleLayout.setLeg(BubbleRelativeLayout.BubbleLegOrientation.BOTTOM, bubbleLayout.measureWidth(view) / 2);
        return view;
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
