package com.prinetro.xingfugo.mvp.presenter;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.mvp.api.HomeApi;
import com.prinetro.xingfugo.ui.common.bean.BaseImageUrl;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;

import retrofit2.Call;

/**
 * 首页 Presenter
 */
public class HomePresenter extends BaseModel<HomeApi> {
    @Override
    public void createApi() {
        // Both load methods dereference api, so it must be set here before either runs.
        api = RequestManager.create(HomeApi.class);
    }

    /**
     * 获取基础图片资源
     *
     * @param subscriber
     */
    public void loadBaseResource(ResponseCallback<DataResponse<BaseImageUrl>> subscriber) {
        Call<DataResponse<BaseImageUrl>> observable =
                api.getBaseResource();
        RequestManager.request(tag, observable, subscriber);
    }

    /**
     * 获取广告列表
     *
     * @param positionId 位置
     * @param shopId 店铺 ID
     * @param callback 广告列表回调
     */
    public void loadAdverts(Integer positionId, String shopId, ResponseCallback<ListResponse<AdvertInfoBean>> callback) {
        // positionId is sent unchanged as the positionId query parameter. Retrofit omits a @Query
        // whose value is null, so a null positionId or shopId drops that parameter.
        Call<ListResponse<AdvertInfoBean>> observable =
                api.findAdverts(positionId, shopId);
        RequestManager.request(tag, observable, callback);
    }

}
