package com.prinetro.xingfugo.wallet.verify.api;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletUpdatePayPwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletValidatePwdQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVeriftSmsCodeQuestBean;
import com.prinetro.xingfugo.ui.wallet.bean.XFWalletVerifyCurrentResultBean;

import retrofit2.Call;
import retrofit2.b.a_2;
import retrofit2.b.e;
import retrofit2.b.l;
import retrofit2.b.q;

/**
 * Paths have no leading slash, so Retrofit resolves each one against the base URL rather than the
 * host root.
 */
public interface WalletVerifyApi {

    @l("apis/members/userApp/member/V1.0.0/validateOldPayPwd")
    Call<DataResponse<String>> validatePayPwd(@a_2 XFWalletValidatePwdQuestBean xfWalletValidatePwdQuestBean);

    @l("apis/members/userApp/member/V1.0.0/updatePayPwd")
    Call<DataResponse<String>> updatePayPwd(@a_2 XFWalletUpdatePayPwdQuestBean questBean);

    /**
     * This is the only call here that takes a plain string instead of a request bean. Its result
     * carries no data payload.
     */
    @e("apis/authc/userApp/sms/V1.0.0/sendSmsCode")
    Call<BaseResponse> sendSmsCode(@q("typeCode") String typeCode);

    @l("apis/authc/userApp/sms/V1.0.0/smsCode/verifyCurrentUser")
    Call<DataResponse<XFWalletVerifyCurrentResultBean>> verifyCurrentUser(@a_2 XFWalletVeriftSmsCodeQuestBean questBean);
}
