package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.LocationResponse;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface GeocoderApi {
    /** The map service's geocoder, not the app's own server; the setting xingfugo.geocoderUrl points elsewhere. */
    String URL = "https://apis.map.qq.com/ws/geocoder/v1/";

    /**
     * The absolute URL overrides the Retrofit base URL, so this request goes straight to the map
     * service and not to the app's own server.
     */
    @GET
    Call<LocationResponse<AddressDetailsBean>> findAddressByLocation(@Url String url, @Query("location") String location, @Query("key")
            String key);

}
