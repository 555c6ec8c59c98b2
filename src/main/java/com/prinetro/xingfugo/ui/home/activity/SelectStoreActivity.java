/*
 * Screen that picks a store from a city picker, a shop list and shop markers on a Tencent map.
 * Cities load first; showCitySelection then loads shops for the default city, and showShops
 * rebuilds the list and markers and focuses the first shop. Tapping a marker or list item moves
 * the camera to the shop and opens its info window. A detail tap or info window tap stores the
 * shop in AppSession, posts events and closes the screen. Activity lifecycle calls are forwarded
 * to the MapView.
 */
package com.prinetro.xingfugo.ui.home.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.tencent.tencentmap.mapsdk.maps.CameraUpdateFactory;
import com.tencent.tencentmap.mapsdk.maps.MapView;
import com.tencent.tencentmap.mapsdk.maps.TencentMap;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptor;
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory;
import com.tencent.tencentmap.mapsdk.maps.model.LatLng;
import com.tencent.tencentmap.mapsdk.maps.model.Marker;
import com.tencent.tencentmap.mapsdk.maps.model.MarkerOptions;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.picker.PickerBuilder;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.ChoiceShopEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.mvp.account.CityView;
import com.prinetro.xingfugo.ui.home.adapter.SelectStoreAdapter;
import com.prinetro.xingfugo.ui.home.bean.LocationBean;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;
import com.prinetro.xingfugo.ui.home.presenter.SelectStoreActivityPresenter;
import com.prinetro.xingfugo.widget.BubbleRelativeLayout;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择门店
 */

public class SelectStoreActivity extends BaseActivity<SelectStoreActivityPresenter>
        implements CityView {

    /**
     * Needs every lifecycle callback forwarded to it, as done in onStart through onDestroy below.
     */
    private MapView mapView;
    private TencentMap tencentMap;

    private TextView cityNameText;

    private LoadingView cityLoadingView;
    private LoadingView shopLoadingView;

    private LinearLayout cityLayout;


    private LinearLayoutManager layoutManager;
    /**
     * Passed unchanged to every loadShops call, whether from the city result, the picker or the
     * shop retry button.
     */
    private String deliveryType;

    /**
     * Maps shop id to its marker so that focusShopOnMap can open the info window for a list item.
     * It is cleared and refilled together with the map markers in showShopMarkers.
     */
    @SuppressLint("UseSparseArrays")
    private Map<Long, Marker> markersById = new HashMap<>();
    /**
     * Built once in initData and shared by every shop marker.
     */
    private BitmapDescriptor markerIcon;
    /**
     * Read from "extra_key" and handed back in ChoiceShopEvent, not used to preselect anything
     * here.
     */
    private long selectedId;
    /**
     * Starts with no data; showShops replaces its contents with setNewData.
     */
    SelectStoreAdapter adapter = new SelectStoreAdapter(null);

    /**
     * Opens the screen without a location or city; the presenter's latitude, longitude and cityId
     * are then left untouched by initData.
     */
    public static void start(Context context, int showViewType, Long selectedId, String deliveryType) {
        Intent intent = new Intent(context, SelectStoreActivity.class);
        intent.putExtra("showViewType", showViewType);
        intent.putExtra("extra_key", selectedId);
        intent.putExtra("deliveryType", deliveryType);
        context.startActivity(intent);
    }

    /**
     * Passes the caller's position and city so initData can store them on the presenter before the
     * city request runs.
     */
    public static void start(Context context, Double latitude, Double longitude, Long cityId, int showViewType, Long selectedId, String deliveryType) {
        Intent intent = new Intent(context, SelectStoreActivity.class);
        intent.putExtra("current_latitude", latitude);
        intent.putExtra("current_longitude", longitude);
        intent.putExtra("current_city_id", cityId);
        intent.putExtra("showViewType", showViewType);
        intent.putExtra("extra_key", selectedId);
        intent.putExtra("deliveryType", deliveryType);
        context.startActivity(intent);
    }


    /**
     * A value of 1 shows the city selector and 2 hides it; any other value leaves the layout's own
     * visibility.
     */
    private int viewType = 0;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_selectstore;
    }

    /**
     * Starts the chain: the city result arrives in showCitySelection, which in turn requests the
     * shops.
     */
    @Override
    protected void onAfterInit() {
        presenter.loadCities();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        // A latitude of 0 or less is stored as null; the same rule applies to longitude below.
        if (intent.hasExtra("current_latitude")) {
            double latitude = intent.getDoubleExtra("current_latitude", 0);
            presenter.latitude = latitude > 0 ? latitude : null;
        }
        if (intent.hasExtra("current_longitude")) {
            double longitude = intent.getDoubleExtra("current_longitude", 0);
            presenter.longitude = longitude > 0 ? longitude : null;
        }
        // -10000 is only a sentinel for "no value"; reading it back stores null as the city id.
        if (intent.hasExtra("current_city_id")) {
            long cityId = intent.getLongExtra("current_city_id", -10000L);
            presenter.cityId = cityId != -10000L ? cityId : null;
        }

        if (intent.hasExtra("showViewType")) {
            viewType = intent.getIntExtra("showViewType", 0);
        }

        if (intent.hasExtra("extra_key")) {
            selectedId = intent.getLongExtra("extra_key", -1);
        }
        if (intent.hasExtra("deliveryType"))
            deliveryType = intent.getStringExtra("deliveryType");

        // Must exist before any marker is added in addShopMarker.
        markerIcon = BitmapDescriptorFactory
                .fromResource(R.mipmap.map_shop_marker);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.btn_close, R.id.ll_select_city_layout);
        // Retry buttons on the loading views: the city one repeats the city request, and the shop
        // one reloads shops for presenter.cityId.
        cityLoadingView.setOnBottomTvListener(v -> {
            cityLoadingView.dismiss();
            presenter.loadCities();
        });
        shopLoadingView.setOnBottomTvListener(v -> {
            shopLoadingView.dismiss();
            presenter.loadShops(deliveryType, presenter.cityId);
        });

        // Both handlers check the position against the adapter's current data, so a stale position
        // after a reload is ignored.
        adapter.setStoreSelectListener(new SelectStoreAdapter.StoreSelectListener() {
            @Override
            public void onItemSelected(int position) {
                if (position >= 0 && position < adapter.getData().size()) {
                    ResShopMsgBean msgBean = adapter.getData().get(position);
                    focusShopOnMap(msgBean);
                }
            }

            @Override
            public void onDetailClick(int position) {
                if (position >= 0 && position < adapter.getData().size()) {
                    ResShopMsgBean msgBean = adapter.getData().get(position);
                    onShopInfoClicked(msgBean);
                }
            }
        });

        // The marker tag is the shop attached in addShopMarker, so a marker tap selects that shop
        // just like a list tap.
        tencentMap.setOnMarkerClickListener(marker -> {
                    onShopSelected((ResShopMsgBean) marker.getTag());
                    return false;
                }
        );
        // An info window tap confirms the shop; the location variant of the callback is left
        // empty.
        tencentMap.setOnInfoWindowClickListener(new TencentMap.OnInfoWindowClickListener() {
            @Override
            public void onInfoWindowClick(Marker marker) {
                onShopInfoClicked((ResShopMsgBean) marker.getTag());
            }

            @Override
            public void onInfoWindowClickLocation(int i, int i1, int i2, int i3) {

            }
        });
    }

    /**
     * Skips a marker without a shop tag. The shop is moved to the top of the list and the list is
     * scrolled to 0 so it stays visible before the map is focused.
     */
    private void onShopSelected(ResShopMsgBean msgBean) {
        if (msgBean == null) return;
        adapter.moveSelectedToTop(msgBean);
        layoutManager.scrollToPosition(0);
        focusShopOnMap(msgBean);
    }

    private void onShopInfoClicked(ResShopMsgBean bean){
        selectShop(bean);
    }

    /**
     * Expects a non-null shop. The camera moves only if the shop has a location. The info window
     * opens only if a marker was registered for its id, and showShopMarkers never registers shops
     * without a location.
     */
    final void focusShopOnMap(ResShopMsgBean shop) {
        if (shop.getLocation() != null) {
            LatLng shopPoint = new LatLng(shop.getLocation().getLatitude(), shop.getLocation().getLongitude());
            tencentMap.moveCamera(CameraUpdateFactory.newLatLng(shopPoint));
        }
        Marker marker = markersById.get(shop.getId());
        if (marker != null) {
            marker.showInfoWindow();
        }
    }

    @Override
    protected void initParams() {
        presenter = new SelectStoreActivityPresenter();
    }

    /**
     * Sets tencentMap and layoutManager, which the listeners, marker building and onShopSelected
     * use later.
     */
    @Override
    protected void initViews() {
        cityLayout = findViewById(R.id.ll_select_city_layout);
        cityLoadingView = findViewById(R.id.cv_citylist);
        shopLoadingView = findViewById(R.id.cv_shops);

        mapView = findViewById(R.id.map_view);

        cityNameText = findViewById(R.id.tv_select_city_name);
        RecyclerView shopListView = findViewById(R.id.rv_shops_list);
        tencentMap = mapView.getMap();

        layoutManager = new LinearLayoutManager(context);
        shopListView.setLayoutManager(layoutManager);
        shopListView.setHasFixedSize(true);
        shopListView.setAdapter(adapter);

    }

    @Override
    public void showCitySelection(List<ResCityListBean.CityBean> cityList, ResCityListBean.CityBean defaultCity) {
        // With no cities the screen shows the empty state and stops here, so no shop request is
        // made.
        if (cityList == null || cityList.size() == 0) {
            cityLoadingView.showEmpty();
            return;
        }
        updateViewVisibility();
        cityLoadingView.dismiss();
        cityNameText.setText(defaultCity != null ? defaultCity.name : "");

        // With no default city, the shop request goes out with a null city id and the label is
        // blank.
        presenter.loadShops(deliveryType, defaultCity != null ? defaultCity.id : null);
    }

    private void updateViewVisibility() {
        switch (viewType) {
            case 1:
                cityLayout.setVisibility(View.VISIBLE);
                break;
            case 2:
                cityLayout.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void showCityError(RequestErrorType errorType, String msg) {
        cityLoadingView.showError(errorType);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showShops(List<ResShopMsgBean> shopList) {
        if (shopList == null || shopList.size() == 0) {
            shopLoadingView.showEmpty();
        } else {
            shopLoadingView.dismiss();
        }
        showShopMarkers(shopList);
        adapter.setNewData(shopList);
        if (shopList!=null && shopList.size()>0){
            onShopSelected(shopList.get(0));
        }
    }

    @Override
    public void showShopError(RequestErrorType errorType, String msg) {
        shopLoadingView.showError(errorType);
        ToastUtils.showFailedToast(msg);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_close:
                finish();
                break;
            case R.id.ll_select_city_layout:
                showCityPicker();
                break;
        }
    }

    /**
     * Preselects the city whose name equals the current label; with no match the index stays 0,
     * and with duplicate names the last match wins. The chosen index reads presenter.cityList
     * again, so that list must not change while the picker is open.
     */
    private void showCityPicker() {
        List<String> cityListName = new ArrayList<>();
        String currentCityName = cityNameText.getText().toString().trim();
        int currentCityIndex = 0;
        for (int i = 0; i < presenter.cityList.size(); i++) {
            ResCityListBean.CityBean bean = presenter.cityList.get(i);
            cityListName.add(bean.name);
            if (currentCityName.equals(bean.name)) {
                currentCityIndex = i;
            }
        }

        PickerBuilder pickerBuilder = PickerBuilder.create(this);
        pickerBuilder.setData(cityListName);
        pickerBuilder.setCurrentOption(currentCityIndex);
        pickerBuilder.setListener((options1, options2, options3, v) -> {
            // Hides any empty or error state before the new shop request; the label is updated
            // right away.
            shopLoadingView.dismiss();
            cityNameText.setText(presenter.cityList.get(options1).name);
            presenter.loadShops(deliveryType, presenter.cityList.get(options1).id);
        });
        pickerBuilder.show();
    }

    /**
     * A null shop only shows a hint. Otherwise the shop is stored and MainFragmentChangeEvent(PRODUCT_TYPE)
     * is posted at once. After 200 ms the continue flag is cleared, ChoiceShopEvent is posted and
     * the screen closes.
     */
    private void selectShop(ResShopMsgBean bean) {
        if (bean == null) {
            ToastUtils.showShortToast(getResources().getString(R.string.tip_select_current_store));
            return;
        }
        AppSession.getInstance().setCurrentShop(bean);
        EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));

        // The rest runs 200 ms later on the label view's queue. It reads selectedId at that time
        // and uses the bean captured here.
        cityNameText.postDelayed(() -> {
            if (cityNameText == null) return;
            AppSession.getInstance().setContinueFlag(false);
            EventBus.getDefault().post(new ChoiceShopEvent(selectedId, bean));
            finish();
        }, 200L);
    }

    /**
     * Clears the map's markers before the MapView itself is destroyed, and only then destroys the
     * activity.
     */
    @Override
    protected void onDestroy() {
        if (tencentMap != null) {
            tencentMap.clear();
        }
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
    protected void onStart() {
        super.onStart();
        mapView.onStart();
    }

    @Override
    protected void onStop() {
        mapView.onStop();
        super.onStop();
    }

    private void showShopMarkers(List<ResShopMsgBean> shops) {
        // Drops every previous marker and id entry before adding new ones. Null shops and shops
        // without a location are skipped. The camera moves here only when shop 0 itself has a
        // location.
        tencentMap.clear();
        markersById.clear();
        if (shops != null && shops.size() > 0) {
            for (int i = 0; i < shops.size(); i++) {
                ResShopMsgBean msgBean = shops.get(i);
                if (msgBean == null) continue;
                LocationBean bean = msgBean.getLocation();
                if (bean == null) continue;
                double latitude = bean.getLatitude(), longitude = bean.getLongitude();

                if (i == 0) {
                    tencentMap.moveCamera(CameraUpdateFactory.newLatLng(new LatLng(latitude, longitude)));
                }
                addShopMarker(msgBean, new LatLng(latitude, longitude));
            }
        }
    }

    private void addShopMarker(ResShopMsgBean shop, LatLng point) {
        // Installs an info window adapter on the whole map on every call, so the last one set
        // serves all markers. It reads only the marker's title, which is the shop name.
        TencentMap.InfoWindowAdapter infoWindowAdapter = new TencentMap.InfoWindowAdapter() {
            @Override
            public View getInfoWindow(Marker marker) {
                View view = View.inflate(context, R.layout.popup_shop_name_layout, null);
                BubbleRelativeLayout layout = view.findViewById(R.id.v_bubble_layout);

                TextView markerTextView = view.findViewById(R.id.tv_marker_name);
                markerTextView.setText(marker.getTitle());

                // Puts the bubble's leg at the bottom, centred at half the measured width; a view
                // 200 px wide gets its leg at 100.
                layout.setLeg(BubbleRelativeLayout.BubbleLegOrientation.BOTTOM, layout.measureWidth(view)/2);
                return view;
            }

            @Override
            public View getInfoContents(Marker marker) {
                return null;
            }
        };
        tencentMap.setInfoWindowAdapter(infoWindowAdapter);
        Marker marker = tencentMap.addMarker(new MarkerOptions(point)
                .anchor(1, 1).title(shop.getName()).icon(markerIcon));
        // The tag carries the shop back to the marker and info window click handlers. A repeated
        // shop id replaces the earlier marker in markersById.
        marker.setTag(shop);
        markersById.put(shop.getId(), marker);

    }
}
