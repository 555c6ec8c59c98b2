/*
 * Shows the current shop's position on a Tencent map with a custom marker and an info window, or
 * shows a toast and closes if the shop or its location is missing. initViews obtains the map and
 * starts the view, and initData needs tencentMap from it, so initViews must run first. The
 * remaining lifecycle overrides forward each activity state to the map view so it starts, pauses,
 * resumes, stops and releases along with the screen.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.view.View;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

public class SelfReceiveShopLocationActivity extends BaseActivity {
    private TextureMapView mapView;
    private TencentMap tencentMap;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_self_receive_shop_location;
    }

    @Override
    protected void initData() {
        ResShopMsgBean shopMsgBean = AppSession.getInstance().getCurrentShop();
        if (shopMsgBean != null && shopMsgBean.getLocation() != null) {
            SelfReceiveShopInfoWindowAdapter windowAdapter = new SelfReceiveShopInfoWindowAdapter(SelfReceiveShopLocationActivity.this);
            tencentMap.setInfoWindowAdapter(windowAdapter);

            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromResource(R.drawable.ic_shop_location_point);

            LatLng latLng = new LatLng(shopMsgBean.getLocation().getLatitude(), shopMsgBean.getLocation().getLongitude());

            // Anchor (0.5, 1) places the bottom centre of the icon on the coordinate, so the pin's
            // tip marks the shop; the title is the shop name.
            MarkerOptions markerOptions = new MarkerOptions(latLng).anchor(0.5f, 1).title(shopMsgBean.getName()).icon(bitmapDescriptor);
            Marker marker = tencentMap.addMarker(markerOptions);
            // Opens the info window at once, drawn by the adapter set above, without waiting for a
            // tap.
            marker.showInfoWindow();
            //移动到指定位置
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(latLng));

        } else {
            ToastUtils.showShortToast("门店信息缺失");
            finish();
        }


    }

    @Override
    protected void onAfterInit() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initViews() {
        mapView = findViewById(R.id.map_view);
        tencentMap = mapView.getMap();
        // onStart is not overridden, so the map is started here on first launch and again from
        // onRestart after a stop.
        mapView.onStart();
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void onDestroy() {
        // The map view is destroyed before the activity itself.
        mapView.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        mapView.onPause();
        super.onPause();
    }

    @Override
    protected void onResume() {
        mapView.onResume();
        super.onResume();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }
}
