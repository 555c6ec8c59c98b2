/*
 * Retrofit interface for account features: balance and wallet, receiving addresses, phone and
 * WeChat binding, messages, coupons, recharge, profile, help texts and logout. Responses come in
 * three wrappers: BaseResponse for calls with no typed payload, DataResponse<T> for one payload
 * and ListResponse<T> for a list. Every method returns an unexecuted Call, so the caller chooses
 * execute or enqueue and handles failure there. @Query values go into the URL as parameters, and
 * @Body objects are serialized through the configured converter.
 */
package com.prinetro.xingfugo.api.user;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.xingfugo.ui.account.bean.AgreementDetailsBean;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustBean;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.BindNewMobileRequest;
import com.prinetro.xingfugo.ui.account.bean.BindNewMobileSMSCodeRequest;
import com.prinetro.xingfugo.ui.account.bean.CountNotReadRequstBean;
import com.prinetro.xingfugo.ui.account.bean.FindPayTradeLogQuestBean;
import com.prinetro.xingfugo.ui.account.bean.GenerateMemberCodeBean;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;
import com.prinetro.xingfugo.ui.account.bean.MessageFindResultBean;
import com.prinetro.xingfugo.ui.account.bean.ReceiveAddressAddAndUpdateRequstBean;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeOrderIdRequst;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordBean;
import com.prinetro.xingfugo.ui.account.bean.UnBindMobileSMSCode;
import com.prinetro.xingfugo.ui.account.bean.UpLoadQNTokenRequstBean;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoModifyRequestBean;
import com.prinetro.xingfugo.ui.account.bean.UserMsgInfoRequstBean;
import com.prinetro.xingfugo.ui.account.bean.UserRechargeResultCouponeBean;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserApi {

    @GET("apis/members/userApp/member/V1.0.0/getBalanceInfo")
    Call<DataResponse<BalanceInfoBean>> getBalanceInfo();

    /**
     * Deletion is issued as a GET, so the address id travels in the URL as the id query parameter.
     */
    @GET("apis/members/userApp/receiverAddress/V1.0.0/delete")
    Call<BaseResponse> deleteReceiveAddress(@Query("id") long id);


    /**
     * Uses the same sendSmsCode path as LoginApi.sendLoginSmsCode, but with a
     * BindNewMobileSMSCodeRequest body, and the reply is parsed only as BaseResponse.
     */
    @POST("apis/authc/anon/sms/V1.0.0/sendSmsCode")
    Call<BaseResponse> sendBindNewMobileSmsCode(@Body BindNewMobileSMSCodeRequest body);

    @POST("apis/authc/userApp/memberInfo/V1.0.0/bindMobile")
    Call<BaseResponse> bindNewMobile(@Body BindNewMobileRequest body);

    /**
     * The unread count is typed as a String inside DataResponse, not as a number.
     */
    @POST("apis/mmc/userApp/pushInfo/V1.0.0/countNotRead")
    Call<DataResponse<String>> countNotRead(@Body CountNotReadRequstBean body);

    @POST("apis/members/userApp/member/V1.0.0/findPayTradeLogPage")
    Call<DataResponse<BalanceConsumptionRecordRelustBean>> findPayTradeLog(@Body FindPayTradeLogQuestBean
                                                                                   body);

    /**
     * Add and update share ReceiveAddressAddAndUpdateRequstBean, and only the path differs between
     * addReceiveAddress and this call.
     */
    @POST("apis/members/userApp/receiverAddress/V1.0.0/update")
    Call<BaseResponse> updateReceiveAddress(@Body ReceiveAddressAddAndUpdateRequstBean body);

    @POST("apis/activity/userApp/activity/V1.0.0/receiveCoupon")
    Call<BaseResponse> receiveCoupon(@Body ReceiveCouponRequst body);

    @POST("apis/activity/userApp/rechargeRecord/V1.0.0/recharge")
    Call<DataResponse<String>> recharge(@Body RechargeOrderIdRequst body);

    @POST("apis/baseinfo/userApp/baseResource/V1.0.0/qiniu/getUploadToken")
    Call<DataResponse<String>> getUploadToken(@Body UpLoadQNTokenRequstBean body);

    @POST("apis/authc/userApp/memberInfo/V1.0.0/update")
    Call<BaseResponse> updateUserInfo(@Body UserInfoModifyRequestBean body);

    @POST("apis/mmc/userApp/pushInfo/V1.0.0/findPage")
    Call<DataResponse<MessageFindResultBean>> findUserMsgPage(@Body UserMsgInfoRequstBean body);

    /**
     * pageNum and pageSize are boxed Integers, so Retrofit leaves either parameter out of the URL
     * when it is null; for example, findRechargeRecordPage(1, null) sends only pageNum=1.
     */
    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/findPage")
    Call<DataResponse<RechargeRecordBean>> findRechargeRecordPage(@Query("pageNum") Integer pageNum,
                                                                  @Query("pageSize") Integer pageSize);

    /**
     * Unlike the POST sendSmsCode calls, this GET passes only a typeCode query parameter and no
     * body.
     */
    @GET("apis/authc/userApp/sms/V1.0.0/sendSmsCode")
    Call<BaseResponse> sendSmsCodeByType(@Query("typeCode") String typeCode);

    /**
     * Retrofit drops the String filters from the URL when they are null, but the primitive int
     * page values are always sent; for example, (null, null, 1, 10) yields pageNum=1&pageSize=10.
     */
    @GET("apis/activity/userApp/activity/V1.0.0/findMyCoupons")
    Call<DataResponse<UserConponAndExchangeResult>> findMyCoupons(@Query("status") String status,
                                                                  @Query("couponScopeType") String couponScopeType,
                                                                  @Query("pageNum") int pageNum,
                                                                  @Query("pageSize") int pageSize);

    /**
     * This is the only call here on a V2.0.0 path. It takes no parameters and returns a
     * ListResponse.
     */
    @GET("apis/activity/userApp/activity/V2.0.0/findUserGiveCoupons")
    Call<ListResponse<UserUnClaimedCoubponItemBean>> findUserGiveCoupons();


    @POST("apis/members/userApp/receiverAddress/V1.0.0/add")
    Call<BaseResponse> addReceiveAddress(@Body ReceiveAddressAddAndUpdateRequstBean body);


    /**
     * Takes the record id as a String query value, under the same recordId name that
     * PaymentApi.findPayResult uses.
     */
    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/recharge/findRechargeRecord")
    Call<DataResponse<UserRechargeResultCouponeBean>> findRechargeRecord(@Query("recordId") String recordId);

    @GET("apis/auth/userApp/V1.0.0/logout")
    Call<BaseResponse> logout();

    @GET("apis/shop/userApp/shop/textResource/V1.0.0/findListToUserApp")
    Call<ListResponse<HelpFeedBackResulyBean>> findHelpFeedbacks(@Query("type") String type);

    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/find")
    Call<DataResponse<RechargeExplainBean>> findRechargeExplain();

    /**
     * The code travels as a query parameter of a GET rather than in a body.
     */
    @GET("apis/authc/userApp/memberInfo/V1.0.0/bindWeChat")
    Call<BaseResponse> bindWeChat(@Query("code") String code);

    @GET("apis/members/userApp/member/V1.0.0/activateWallet")
    Call<BaseResponse> activateWallet();

    /**
     * Sends the entered smsCode as a query parameter and returns an UnBindMobileSMSCode payload in
     * DataResponse.
     */
    @GET("apis/authc/userApp/memberInfo/V1.0.0/unBindMobileSmsCodeVerify")
    Call<DataResponse<UnBindMobileSMSCode>> verifyUnBindMobileSmsCode(@Query("smsCode") String smsCode);

    @GET("apis/members/userApp/receiverAddress/V1.0.0/list")
    Call<ListResponse<ChoiceReceiveAddressBean>> findReceiveAddressList();

    @GET("apis/activity/userApp/rechargeRecord/V1.0.0/rechargeLabel/find")
    Call<ListResponse<RechargeLabelItemBean>> findRechargeLabels(@Query("shopId") String shopId);

    @GET("apis/authc/userApp/memberInfo/V1.0.0/view")
    Call<DataResponse<UserInfoBean>> getUserInfo();

    /**
     * This call shares the shop textResource path with findHelpFeedbacks: that one lists texts by
     * type, while this one fetches a single text by textCode.
     */
    @GET("apis/shop/userApp/shop/textResource/V1.0.0/findInfoToUserApp")
    Call<DataResponse<AgreementDetailsBean>> findAgreementDetails(@Query("textCode") String textCode);

    @GET("apis/activity/userApp/activity/V1.0.0/findCouponCount")
    Call<DataResponse<UserInfoCouponCountBean>> findCouponCount();

    @GET("apis/members/userApp/member/V1.0.0/generateMemberCode")
    Call<DataResponse<GenerateMemberCodeBean>> generateMemberCode();

    /**
     * Takes no arguments, unlike bindWeChat, which needs the code query parameter.
     */
    @GET("apis/authc/userApp/memberInfo/V1.0.0/unBindWeChat")
    Call<BaseResponse> unBindWeChat();

}
