package com.prinetro.xingfugo.module.home.model;

import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.module.home.api.AccountCouponApi;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeResult;
import com.prinetro.xingfugo.ui.home.bean.HomeAutoCouponsSystemQuestBean;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

import java.util.Map;

/**
 * 优惠券、系统赠送券 模型
 */
public class AccountCouponPresenter extends BaseModel<AccountCouponApi> {

    /**
     * api is assigned only here, and every request method below dereferences it, so this must run
     * before any of them.
     */
    @Override
    public void createApi() {
        api = RequestManager.create(AccountCouponApi.class);// -- 创建请求接口
    }

    /**
     * 获取余额
     *
     * @param callback callback
     */
    public void getBalance(ResponseCallback<DataResponse<BalanceInfoBean>> callback) {
        // Every method here has the same shape: build the call from api, then hand it to
        // RequestManager with tag and callback. None of them checks its arguments.
        RequestManager.request(tag, api.fetchBalanceInfo(), callback);
    }

    /**
     * 领取系统自动赠券
     *
     * @param homeAutoCouponsSystemQuestBean bean
     * @param callback                       callback
     */
    public void getAutoCoupons(HomeAutoCouponsSystemQuestBean homeAutoCouponsSystemQuestBean, ResponseCallback<DataResponse<FindAutoStysemCouponeResult>> callback) {
        RequestManager.request(tag, api.findAutoCoupons(homeAutoCouponsSystemQuestBean), callback);
    }


    /**
     * 查询当日邀请优惠
     *
     * @param params   查询参数
     * @param callback callback
     */
    public void getCurrentDayCourtesy(Map<String, String> params, ResponseCallback<DataResponse<InvitationCourtesyBean>> callback) {
        // params become query parameters. The endpoint's path starts with a slash, so Retrofit
        // resolves it from the host root rather than from the base URL's path.
        RequestManager.request(tag, api.findCurrentDayCourtesy(params), callback);
    }

    /**
     * 领取优惠券
     *
     * @param validityCoupon 领取请求
     * @param callback       callback
     */
    public void receiveCoupon(ReceiveCouponRequst validityCoupon, ResponseCallback<BaseResponse> callback) {
        // validityCoupon is sent as the POST request body.
        RequestManager.request(tag, api.receiveCoupon(validityCoupon), callback);
    }

    /**
     * 未领取列表
     *
     * @param callback callback
     */
    public void getUnclaimedCoupons(ResponseCallback<ListResponse<UserUnClaimedCoubponItemBean>> callback) {
        RequestManager.request(tag, api.fetchUnclaimedCoupons(), callback);
    }

    /**
     * 广告列表
     *
     * @param params   查询参数
     * @param callback callback
     */
    public void getAdverts(Map<String, String> params, ResponseCallback<ListResponse<AdvertInfoBean>> callback) {
        // params become query parameters of a GET request, as in getCurrentDayCourtesy.
        RequestManager.request(tag, api.fetchAdverts(params), callback);
    }
}
