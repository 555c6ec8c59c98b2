/*
 * Model for the wallet verify flow that wraps WalletVerifyApi. createApi runs from the BaseModel
 * constructor. Each request method builds a Call from api and queues it with RequestManager under
 * tag, so release or the presenter's detachView can cancel all pending calls at once. Results
 * reach the caller only through the callback it passes in.
 */
package com.prinetro.xingfugo.wallet.verify.model;

import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVeriftSmsCodeQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;
import com.prinetro.xingfugo.wallet.verify.api.WalletVerifyApi;

import retrofit2.Call;

public class WalletVerifyModel extends BaseModel<WalletVerifyApi> {

    @Override
    public void createApi() {
        // api must be assigned here because the request methods use it without a null check;
        // calling them after release, which nulls api, throws.
        api = RequestManager.create(WalletVerifyApi.class);
    }

    public void validatePayPwd(XFWalletValidatePwdQuestBean xfWalletValidatePwdQuestBean, ResponseCallback<DataResponse<String>> callback) {
        Call<DataResponse<String>> observable = api.validatePayPwd(xfWalletValidatePwdQuestBean);
        RequestManager.request(tag, observable, callback);
    }

    public void sendSmsCode(String typeCode, ResponseCallback<BaseResponse> callback) {
        // typeCode is passed through unchanged as the query parameter.
        Call<BaseResponse> observable = api.sendSmsCode(typeCode);
        RequestManager.request(tag, observable, callback);
    }

    public void updatePayPwd(XFWalletUpdatePayPwdQuestBean xfWalletUpdatePayPwdQuestBean, ResponseCallback<DataResponse<String>> callback) {
        Call<DataResponse<String>> observable = api.updatePayPwd(xfWalletUpdatePayPwdQuestBean);
        RequestManager.request(tag, observable, callback);
    }

    public void verifyCurrentUser(XFWalletVeriftSmsCodeQuestBean xfWalletVeriftSmsCodeQuestBean, ResponseCallback<DataResponse<XFWalletVerifyCurrentResultBean>> callback) {
        Call<DataResponse<XFWalletVerifyCurrentResultBean>> observable = api.verifyCurrentUser(xfWalletVeriftSmsCodeQuestBean);
        // tag is the view's request tag once the presenter has called attachView, and the class
        // name before that.
        RequestManager.request(tag, observable, callback);
    }
}
