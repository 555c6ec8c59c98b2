/*
 * Turns a location into address details through GeocoderApi and hands the call and callback to
 * RequestManager.request, which requires createApi to have set api first.
 */
package com.prinetro.xingfugo.presenter.account;

import com.prinetro.baselib.http.response.LocationResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.GeocoderApi;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

public class AddressPresenter extends BaseModel<GeocoderApi> {

    /**
     * location and key reach findAddressByLocation in that order, as the location and key query
     * values.
     */
    public void getAddressDetails(String location, String key, ResponseCallback<LocationResponse<AddressDetailsBean>> callback) {
        // The base URL is read from the xingfugo.geocoderUrl system property on each call, and
        // GeocoderApi.URL is used when that property is unset.
        RequestManager.request(tag, api.findAddressByLocation(System.getProperty("xingfugo.geocoderUrl", GeocoderApi.URL), location, key), callback);
    }

    @Override
    public void createApi() {
        api = RequestManager.create(GeocoderApi.class);
    }

}
