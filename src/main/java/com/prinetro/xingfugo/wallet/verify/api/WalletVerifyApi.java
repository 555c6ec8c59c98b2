/*
 * Retrofit declaration of four wallet verification endpoints, which WalletVerifyModel turns into a
 * live API through RequestManager.create. Each method returns an unstarted Call that the model
 * hands to RequestManager.
 */
package com.prinetro.xingfugo.wallet.verify.api;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVeriftSmsCodeQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface WalletVerifyApi {

    @POST("apis/members/userApp/member/V1.0.0/validateOldPayPwd")
    Call<DataResponse<String>> validatePayPwd(@Body XFWalletValidatePwdQuestBean xfWalletValidatePwdQuestBean);

    @POST("apis/members/userApp/member/V1.0.0/updatePayPwd")
    Call<DataResponse<String>> updatePayPwd(@Body XFWalletUpdatePayPwdQuestBean questBean);

    /**
     * The only GET here; the SMS type goes out as the typeCode query parameter, and the reply is
     * read as a plain BaseResponse instead of a DataResponse.
     */
    @GET("apis/authc/userApp/sms/V1.0.0/sendSmsCode")
    Call<BaseResponse> sendSmsCode(@Query("typeCode") String typeCode);

    /**
     * Posts the SMS verification bean and yields an XFWalletVerifyCurrentResultBean inside the
     * DataResponse.
     */
    @POST("apis/authc/userApp/sms/V1.0.0/smsCode/verifyCurrentUser")
    Call<DataResponse<XFWalletVerifyCurrentResultBean>> verifyCurrentUser(@Body XFWalletVeriftSmsCodeQuestBean questBean);
}
