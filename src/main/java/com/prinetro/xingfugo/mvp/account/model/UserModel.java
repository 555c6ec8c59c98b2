/*
 * Exposes the user-account endpoints of UserApi: profile, balance, coupons, receive addresses,
 * messages, recharge, SMS codes, WeChat and mobile binding, help and agreements. Each method
 * forwards its arguments unchanged to one UserApi method and passes the resulting call, the
 * inherited tag and the callback to RequestManager.request; nothing is returned, cached or
 * validated here. createApi sets api, and every request method dereferences it, so createApi must
 * run first. The callback type gives the response shape: DataResponse for one value, ListResponse
 * for a list, and BaseResponse where no payload type is declared.
 */
package com.prinetro.xingfugo.mvp.account.model;

import com.prinetro.baselib.http.response.BaseResponse;
import com.prinetro.baselib.http.response.DataResponse;
import com.prinetro.baselib.http.response.ListResponse;
import com.prinetro.baselib.net.RequestManager;
import com.prinetro.baselib.net.callback.ResponseCallback;
import com.prinetro.xingfugo.base.BaseModel;
import com.prinetro.xingfugo.api.user.UserApi;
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

public class UserModel extends BaseModel<UserApi> {
    @Override
    public void createApi() {
        // Every request method below reads api when it is called, so a later reassignment here
        // affects only requests made after it.
        api = RequestManager.create(UserApi.class);
    }

    public void getUserInfo(ResponseCallback<DataResponse<UserInfoBean>> callback) {
        // No argument identifies the user here, because getUserInfo is called with none.
        RequestManager.request(tag, api.getUserInfo(), callback);
    }

    public void getBalance(ResponseCallback<DataResponse<BalanceInfoBean>> callback) {
        // This maps to getBalanceInfo, so search for both names when tracing it.
        RequestManager.request(tag, api.getBalanceInfo(), callback);
    }

    public void getCouponCount(ResponseCallback<DataResponse<UserInfoCouponCountBean>> callback) {
        // This maps to findCouponCount and delivers the counts as one UserInfoCouponCountBean.
        RequestManager.request(tag, api.findCouponCount(), callback);
    }

    /**
     * The arguments reach findMyCoupons in the order status, couponScopeType, pageNum, pageSize.
     * The two page values are primitives, so they can never be null.
     */
    public void getUserCoupons(String status, String couponScopeType, int pageNum, int pageSize, ResponseCallback<DataResponse<UserConponAndExchangeResult>> callback) {
        RequestManager.request(tag, api.findMyCoupons(status, couponScopeType, pageNum, pageSize), callback);
    }

    public void getReceiveAddresses(ResponseCallback<ListResponse<ChoiceReceiveAddressBean>> callback) {
        // This maps to findReceiveAddressList, and the addresses arrive as a list through
        // ListResponse.
        RequestManager.request(tag, api.findReceiveAddressList(), callback);
    }

    /**
     * shopId is forwarded as given to findRechargeLabels, and the result is a ListResponse.
     */
    public void getRechargeLabels(String shopId, ResponseCallback<ListResponse<RechargeLabelItemBean>> callback) {
        RequestManager.request(tag, api.findRechargeLabels(shopId), callback);
    }

    public void getUnreadCount(CountNotReadRequstBean bean, ResponseCallback<DataResponse<String>> callback) {
        // The count comes back typed as a String, so a caller that needs a number has to parse it.
        RequestManager.request(tag, api.countNotRead(bean), callback);
    }

    /**
     * pageNum goes first and pageSize second, and both are boxed Integers forwarded unchanged.
     */
    public void getRechargeRecords(Integer pageNum, Integer pageSize, ResponseCallback<DataResponse<RechargeRecordBean>> callback) {
        RequestManager.request(tag, api.findRechargeRecordPage(pageNum, pageSize), callback);
    }

    public void receiveCoupon(ReceiveCouponRequst requst, ResponseCallback<BaseResponse> callback) {
        // The callback is typed with plain BaseResponse, so no payload type is declared for a
        // received coupon.
        RequestManager.request(tag, api.receiveCoupon(requst), callback);
    }

    public void updateUserInfo(UserInfoModifyRequestBean userInfoModifyRequestBean, ResponseCallback<BaseResponse> callback) {
        RequestManager.request(tag, api.updateUserInfo(userInfoModifyRequestBean), callback);
    }

    public void getRechargeExplain(ResponseCallback<DataResponse<RechargeExplainBean>> callback) {
        RequestManager.request(tag, api.findRechargeExplain(), callback);
    }

    public void getMessages(UserMsgInfoRequstBean requestBean, ResponseCallback<DataResponse<MessageFindResultBean>> callback) {
        // Paging values travel inside requestBean here, unlike getUserCoupons and
        // getRechargeRecords, which take them as separate arguments.
        RequestManager.request(tag, api.findUserMsgPage(requestBean), callback);
    }

    public void bindWeChat(String code, ResponseCallback<BaseResponse> callback) {
        // code is forwarded to bindWeChat exactly as given, with no emptiness check here.
        RequestManager.request(tag, api.bindWeChat(code), callback);
    }

    public void updateReceiveAddress(ReceiveAddressAddAndUpdateRequstBean bean, ResponseCallback<BaseResponse> callback) {
        // This takes the same bean type as saveReceiveAddress but calls updateReceiveAddress, so
        // the method chosen, not the bean, decides the endpoint.
        RequestManager.request(tag, api.updateReceiveAddress(bean), callback);
    }

    public void saveReceiveAddress(ReceiveAddressAddAndUpdateRequstBean bean, ResponseCallback<BaseResponse> callback) {
        // This calls addReceiveAddress, which differs from this method's own name.
        RequestManager.request(tag, api.addReceiveAddress(bean), callback);
    }

    public void deleteReceiveAddress(long id, ResponseCallback<BaseResponse> callback) {
        // id is a primitive long, so it can never be null, and zero or a negative value is still
        // forwarded as is.
        RequestManager.request(tag, api.deleteReceiveAddress(id), callback);
    }

    public void sendSmsCodeByType(String typeCode, ResponseCallback<BaseResponse> callback) {
        // typeCode is passed unchecked, and one sender serves every type.
        RequestManager.request(tag, api.sendSmsCodeByType(typeCode), callback);
    }

    public void getUploadToken(UpLoadQNTokenRequstBean bean, ResponseCallback<DataResponse<String>> callback) {
        // This only fetches the token as a DataResponse<String> and performs no upload itself.
        RequestManager.request(tag, api.getUploadToken(bean), callback);
    }

    public void logout(ResponseCallback<BaseResponse> callback) {
        // This only sends the logout request, and whatever handles the callback must clear any
        // local state.
        RequestManager.request(tag, api.logout(), callback);
    }

    public void recharge(RechargeOrderIdRequst rechargeOrderIdRequst, ResponseCallback<DataResponse<String>> callback) {
        RequestManager.request(tag, api.recharge(rechargeOrderIdRequst), callback);
    }

    public void sendBindNewMobileSmsCode(BindNewMobileSMSCodeRequest bean, ResponseCallback<BaseResponse> callback) {
        // sendBindNewMobileSmsCode, verifyUnBindMobileSmsCode and bindNewMobile each send one
        // independent request, and no order among them is enforced here, so the caller must
        // sequence them.
        RequestManager.request(tag, api.sendBindNewMobileSmsCode(bean), callback);
    }

    public void verifyUnBindMobileSmsCode(String smsCode, ResponseCallback<DataResponse<UnBindMobileSMSCode>> callback) {
        // Verifying yields an UnBindMobileSMSCode bean inside DataResponse rather than a bare
        // status.
        RequestManager.request(tag, api.verifyUnBindMobileSmsCode(smsCode), callback);
    }

    public void bindNewMobile(BindNewMobileRequest bean, ResponseCallback<BaseResponse> callback) {
        RequestManager.request(tag, api.bindNewMobile(bean), callback);
    }

    public void unBindWeChat(ResponseCallback<BaseResponse> callback) {
        RequestManager.request(tag, api.unBindWeChat(), callback);
    }

    public void getHelpFeedback(String menuCode, ResponseCallback<ListResponse<HelpFeedBackResulyBean>> callback) {
        // menuCode is forwarded to findHelpFeedbacks unchanged, and the entries arrive as a list.
        RequestManager.request(tag, api.findHelpFeedbacks(menuCode), callback);
    }

    public void getAgreementDetails(String agreeType, ResponseCallback<DataResponse<AgreementDetailsBean>> callback) {
        // agreeType is forwarded to findAgreementDetails unchanged, and one AgreementDetailsBean
        // comes back.
        RequestManager.request(tag, api.findAgreementDetails(agreeType), callback);
    }

    public void getRechargeCoupon(String recordId, ResponseCallback<DataResponse<UserRechargeResultCouponeBean>> callback) {
        // This calls findRechargeRecord with recordId, yet the result type is
        // UserRechargeResultCouponeBean.
        RequestManager.request(tag, api.findRechargeRecord(recordId), callback);
    }

    public void getBalanceLog(FindPayTradeLogQuestBean requestBean, ResponseCallback<DataResponse<BalanceConsumptionRecordRelustBean>> callback) {
        // This maps to findPayTradeLog, and any filter or paging values live inside requestBean.
        RequestManager.request(tag, api.findPayTradeLog(requestBean), callback);
    }

    public void getUnClaimedCoupons(ResponseCallback<ListResponse<UserUnClaimedCoubponItemBean>> callback) {
        // This maps to findUserGiveCoupons and takes no arguments.
        RequestManager.request(tag, api.findUserGiveCoupons(), callback);
    }

    public void getMemberCode(ResponseCallback<DataResponse<GenerateMemberCodeBean>> callback) {
        // This maps to generateMemberCode, and each call issues a new request with no reuse of an
        // earlier result here.
        RequestManager.request(tag, api.generateMemberCode(), callback);
    }
}
