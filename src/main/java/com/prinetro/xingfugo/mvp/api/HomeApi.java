package com.prinetro.xingfugo.mvp.api;

import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.common.bean.BaseImageUrl;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * 首页信息
 */

public interface HomeApi {
    /**
     * 获取基础资源表图片音视频地址
     *
     * @return 基础资源返回结果
     */
    @POST("apis/baseinfo/userApp/baseResource/V1.0.0/getBaseResource")
    Call<DataResponse<BaseImageUrl>> getBaseResource();

    /**
     * 获取广告列表
     *
     * @param positionId 广告位置
     * @param shopId 店铺 ID
     * @return 广告列表
     */
    @GET("apis/shop/userApp/shop/advice/V1.0.0/findListToUserApp")
    Call<ListResponse<AdvertInfoBean>> findAdverts(@Query("positionId") Integer positionId, @Query("shopId") String shopId);
}
