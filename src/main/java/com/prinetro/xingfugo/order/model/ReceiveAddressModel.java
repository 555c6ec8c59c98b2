/*
 * Wraps ReceiveAddressApi in three calls: load the buyer's address list from a request bean, load
 * a shop's list by shopId, and delete one address by id. Each builds a Call from api and hands it
 * to RequestManager.request with the inherited tag and the caller's callback. api is assigned in
 * createApi, and the request methods rely on that.
 */
package com.prinetro.xingfugo.order.model;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.order.api.ReceiveAddressApi;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressRequestBean;

public class ReceiveAddressModel extends BaseModel<ReceiveAddressApi> {

    /**
     * The bean is posted unchanged, and the list arrives in the callback as a ListResponse.
     */
    public void loadAddressList(ChoiceReceiveAddressRequestBean requestBean, ResponseCallback<ListResponse<ChoiceReceiveAddressBean>> response) {
        RequestManager.request(tag, api.findBuyerAddressList(requestBean), response);
    }

    @Override
    public void createApi() {
        api = RequestManager.create(ReceiveAddressApi.class);
    }

    /**
     * This uses the GET variant of the same list path, so only shopId is sent, with no body.
     */
    public void loadShopAddressList(String shopId, ResponseCallback<ListResponse<ChoiceReceiveAddressBean>> response) {
        RequestManager.request(tag, api.findShopAddressList(shopId), response);
    }

    /**
     * The id becomes the API's single id query value, and the callback receives a BaseResponse
     * with no payload.
     */
    public void deleteAddress(long id, ResponseCallback<BaseResponse> resposnse) {
        RequestManager.request(tag, api.deleteAddress(id), resposnse);
    }
}
