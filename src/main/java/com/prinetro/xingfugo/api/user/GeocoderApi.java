package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.LocationResponse;
import com.prinetro.xingfugo.ui.account.bean.AddressDetailsBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Query;

public interface GeocoderApi {
    /**
     * The absolute URL overrides the Retrofit base URL, so this request goes straight to the map
     * service and not to the app's own server.
     */
    @GET("https://apis.map.qq.com/ws/geocoder/v1/")
    Call<LocationResponse<AddressDetailsBean>> findAddressByLocation(@Query("location") String location, @Query("key")
            String key);

}
