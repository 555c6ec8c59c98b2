package com.prinetro.xingfugo.module.home.api;

import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.home.bean.ReCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ReqShopListBean;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 门店 映射
 */
public interface ShopApi {

    /**
     * 获取门店城市
     */
    @POST("apis/shop/userApp/shop/V1.0.0/findShopCites")
    Call<DataResponse<ResCityListBean>> findShopCities(@Body ReCityListBean body);

    /**
     * 按坐标获取门店列表
     */
    @POST("apis/shop/userApp/shop/V2.0.0/findShopByCoordinated")
    Call<DataListResponse<ResShopMsgBean>> findShopsByCoordinates(@Body ReqShopListBean reqShopListBean);

}
