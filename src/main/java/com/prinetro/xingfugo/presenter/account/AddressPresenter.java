package com.prinetro.xingfugo.presenter.account;

import com.prinetro.baselib.http.response.LocationResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.GeocoderApi;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

/**
 * Requests are sent through RequestManager under this presenter's tag. Results arrive only through
 * the callback.
 */
public class AddressPresenter extends BaseModel<GeocoderApi> {

    /**
     * log and lat reach findAddressByLocation in that order, so swapping them changes the point
     * looked up.
     */
    public void getAddressDetails(String log, String lat, ResponseCallback<LocationResponse<AddressDetailsBean>> callback) {
        RequestManager.request(tag, api.findAddressByLocation(System.getProperty("xingfugo.geocoderUrl", GeocoderApi.URL), log, lat), callback);
    }

    @Override
    public void createApi() {
        // This is the only place api is assigned, so it must run before getAddressDetails.
        api = RequestManager.create(GeocoderApi.class);
    }

}
