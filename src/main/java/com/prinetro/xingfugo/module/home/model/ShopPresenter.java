package com.prinetro.xingfugo.module.home.model;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.http.response.DataListResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.module.home.api.ShopApi;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.ui.home.bean.ReCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ReqShopListBean;
import com.prinetro.xingfugo.ui.home.bean.ResCityListBean;
import com.prinetro.xingfugo.ui.home.bean.ResShopMsgBean;

/**
 * 门店 模型
 */
public class ShopPresenter extends BaseModel<ShopApi> {

    /**
     * api is assigned only here, and both request methods dereference it, so this must run first.
     */
    @Override
    public void createApi() {
        api = RequestManager.create(ShopApi.class);// -- 创建请求接口
    }

    /**
     * 获取门店城市
     *
     * @param data 请求参数
     */
    public void getShopCities(ReCityListBean data, ResponseCallback<DataResponse<ResCityListBean>> callback) {
        RequestManager.request(tag, api.findShopCities(data), callback);
    }

    /**
     * Sends reqShopListBean as the POST body. The result arrives as a DataListResponse, unlike the
     * DataResponse of getShopCities.
     */
    public void getShopsByCoordinates(ReqShopListBean reqShopListBean, ResponseCallback<DataListResponse<ResShopMsgBean>> callback) {
        RequestManager.request(tag, api.findShopsByCoordinates(reqShopListBean), callback);
    }
}
