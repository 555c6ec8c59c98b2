package com.prinetro.xingfugo.module.home.api;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeResult;
import com.prinetro.xingfugo.ui.home.bean.HomeAutoCouponsSystemQuestBean;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * 优惠券、系统赠送券 映射
 */
public interface AccountCouponApi {


    /**
     * 领取赠送券
     *
     * @param validityCoupon 领取请求
     */
    @POST("apis/activity/userApp/activity/V1.0.0/receiveCoupon")
    Call<BaseResponse> receiveCoupon(@Body ReceiveCouponRequst validityCoupon);

    /**
     * 领取系统自动赠券
     *
     * @param homeAutoCouponsSystemQuestBean 请求参数
     * @return 领取的系统的列表
     */
    @POST("apis/activity/userApp/activity/V1.0.0/findAutoCoupons")
    Call<DataResponse<FindAutoStysemCouponeResult>> findAutoCoupons(@Body HomeAutoCouponsSystemQuestBean homeAutoCouponsSystemQuestBean);


    /**
     * 查询当日邀请优惠
     *
     * @return 返回会员优惠
     */
    @GET("/apis/activity/userApp/salePromotion/V1.0.0/findCurrentDay")
    Call<DataResponse<InvitationCourtesyBean>> findCurrentDayCourtesy(@QueryMap Map<String, String> map);

    /**
     * 获取用户待领取的赠送券
     */
    @GET("apis/activity/userApp/activity/V2.0.0/findUserGiveCoupons")
    Call<ListResponse<UserUnClaimedCoubponItemBean>> fetchUnclaimedCoupons();

    /**
     * 获取余额信息
     */
    @GET("apis/members/userApp/member/V1.0.0/getBalanceInfo")
    Call<DataResponse<BalanceInfoBean>> fetchBalanceInfo();

    /**
     * 获取广告列表
     */
    @GET("apis/shop/userApp/shop/advice/V1.0.0/findListToUserApp")
    Call<ListResponse<AdvertInfoBean>> fetchAdverts(@QueryMap Map<String, String> map);

}
