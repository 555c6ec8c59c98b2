/*
 * Lets the user pick a location on a web map and returns it to the caller. initViews configures
 * the WebView, and onAfterInit waits for a device location before loading the map picker centred
 * on it. parseLocation turns a URL's latng and name parameters into selectedAddress. The title
 * bar's right button sends those coordinates to ChoiceLocationPresenter, and its reply in
 * showAddressDetails fills province, city, district and detail. The activity then finishes with
 * the address as the RESULT_OK extra "extra_address".
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.AddressDetailsView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;
import com.prinetro.xingfugo.ui.account.bean.ReceiveAddressAddAndUpdateRequstBean;
import com.prinetro.xingfugo.ui.account.presenter.ChoiceLocationPresenter;
import com.prinetro.xingfugo.util.LocationHelper;

import java.util.Set;

public class ChoiceLocationAddressActivity extends BaseActivity<ChoiceLocationPresenter> implements AddressDetailsView {
    private TitleBar titleBar;
    private WebView webView;
    /**
     * Written by parseLocation and read by the title-bar action and showAddressDetails. It stays
     * null until a latng with a comma has been parsed.
     */
    private ReceiveAddressAddAndUpdateRequstBean selectedAddress;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_choice_location_address;
    }

    @SuppressLint("SetJavaScriptEnabled")
    private void initWebSettings() {
        WebSettings webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);
        /*是否将图片调整到适合webview的大小（默认false）*/
        webSettings.setUseWideViewPort(false);
        /*缩放操作*/
        webSettings.setSupportZoom(true); // 支持缩放，默认为true。是下面那个的前提。
        // SINGLE_COLUMN layout plus built-in zoom and overview mode let the map page fit and scale
        // on a phone screen.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        /*支持多窗口*/
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);
        webSettings.setAllowFileAccess(false); // 禁止访问文件
        webSettings.setNeedInitialFocus(true); // 当WebView调用requestFocus时为webview设置节点
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); // 支持通过JS打开新窗口
        webSettings.setLoadWithOverviewMode(true); // 缩放至屏幕的大小
        webSettings.setLoadsImagesAutomatically(true); // 支持自动加载图片

        webView.setWebChromeClient(new WebChromeClient());

        // Page navigation is handled by LocationWebViewClient, which is given this activity.
        webView.setWebViewClient(new LocationWebViewClient(ChoiceLocationAddressActivity.this));
    }

    @Override
    protected void onAfterInit() {
        // Loading stays visible until a location arrives, because the map needs a centre point.
        showLoading();

        LocationHelper locationHelper = new LocationHelper(context);
        // A callback with both a web view and a location stops the helper, hides loading and loads
        // the map.
        locationHelper.setLocationCallback((helper, location) -> {
            if (webView != null && location != null) {
                helper.stopLocating();
                hideLoading();

                loadMapPicker(location.getLatitude(), location.getLongitude());
            } else {
                // Otherwise the helper keeps running and the web view is looked up again for a
                // later callback.
                webView = findViewById(R.id.choice_location_web_view);
            }
        });
        locationHelper.startLocating();
    }

    @Override
    protected void initParams() {
        presenter = new ChoiceLocationPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleBar = findViewById(R.id.choice_location_title_bar);
        webView = findViewById(R.id.choice_location_web_view);

        initWebSettings();
    }

    @Override
    protected void initListener() {
        titleBar.setOnRightTitleListener(view -> {
            if (selectedAddress == null) {
                ToastUtils.showShortToast("请选择地址");
            } else {
                // Coordinates are sent as "latitude,longitude", for example "39.9,116.4".
                presenter.searchLocation(selectedAddress.latitude + "," + selectedAddress.longitude);
            }
        });
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * Sent to the map picker as its backurl parameter.
     */
    String pageUrl = "http://local_location_data";

    @Override
    protected void onDestroy() {
        // The reference is cleared after the view is destroyed; the location callback checks it
        // for null before loading a URL.
        webView.destroy();
        webView = null;
        super.onDestroy();
    }

    private void loadMapPicker(double latitude, double longitude) {
        String url = "https://apis.map.qq.com/tools/locpicker?search=1&type=0&mapdraggable=1&zoom=15&policy=1&coordtype=5&radius=1000&total=60";
        // The current position is appended as latitude,longitude, followed by the map key, the
        // referer and the return URL.
        url += "&coord=" + latitude + "," + longitude;
        url += "&key=" + "YOUR_TENCENT_MAP_KEY";// 腾讯地图key
        url += "&referer=" + "YOUR_APP_REFERER";
        url += "&backurl=" + pageUrl;

        webView.loadUrl(url);
    }

    /**
     * Each successful parse replaces selectedAddress with a new object, so only the most recent
     * pick is kept.
     */
    final void parseLocation(String url) {
        Uri uri = Uri.parse(url);

        Set<String> queryParameterNames = uri.getQueryParameterNames();
        String location = "";
        // A missing latng leaves location empty; an empty string has no comma and ends in the
        // failure toast.
        if (queryParameterNames.contains("latng")) {
            location = uri.getQueryParameter("latng");
        }
        String detailName;

        // From latng "39.9,116.4", the first part becomes latitude 39.9 and the second longitude
        // 116.4. "39.9," splits into one part, so nothing is set and no toast appears. A
        // non-numeric part makes Double.parseDouble throw.
        if (location != null && location.contains(",")) {
            String[] coordinates = location.split(",");

            if (coordinates.length > 1) {
                double latitude = 0;
                if (coordinates[0] != null) {
                    latitude = Double.parseDouble(coordinates[0]);
                }
                double longitude = 0;
                if (coordinates[1] != null) {
                    longitude = Double.parseDouble(coordinates[1]);
                }

                // The arguments are passed longitude first, then latitude.
                selectedAddress = new ReceiveAddressAddAndUpdateRequstBean(longitude, latitude);

                if (queryParameterNames.contains("name")) {
                    detailName = uri.getQueryParameter("name");
                    // The name 我的位置 is not kept as a detail, so showAddressDetails falls back to
                    // the address returned by the presenter.
                    if (!"我的位置".equals(detailName)) {
                        selectedAddress.addressDetail = detailName;
                    } else {
                        selectedAddress.addressDetail = null;
                    }
                } else {
                    selectedAddress.addressDetail = null;
                }
            }
        } else {
            ToastUtils.showShortToast("获取经纬度失败");
        }
    }

    @Override
    public void showAddressDetails(AddressDetailsBean bean) {
        if (bean != null && bean.address_component != null) {
            AddressDetailsBean.AddressComponent component = bean.address_component;

            // selectedAddress is non-null here because the only search call in this class comes
            // after initListener's null check. The detail is chosen in order: the picker name,
            // then formatted_addresses.recommend, then the plain address.
            String detailAddress = selectedAddress.addressDetail;
            if (TextUtils.isEmpty(detailAddress)) {
                if (bean.formatted_addresses != null) {
                    detailAddress = bean.formatted_addresses.recommend;
                } else {
                    detailAddress = bean.address;
                }
            }

            // The region fields always come from the presenter's address_component, while the
            // coordinates stay as parsed from the picker.
            selectedAddress.setData(component.province, component.city, component.district, detailAddress);
            Intent intent = new Intent();
            intent.putExtra("extra_address", selectedAddress);
            setResult(RESULT_OK, intent);
            finish();
        } else {
            ToastUtils.showShortToast("返回数据不全");
        }
    }

}
