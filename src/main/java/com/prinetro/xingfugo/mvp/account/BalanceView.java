package com.prinetro.xingfugo.mvp.account;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.home.bean.AdvertInfoBean;
import com.prinetro.xingfugo.ui.home.bean.FindAutoStysemCouponeResult;
import com.prinetro.xingfugo.ui.order.bean.InvitationCourtesyBean;

import java.util.List;

/**
 * 我的余额
 */

public interface BalanceView extends BaseView {

    /**
     * 显示错误消息
     * @param errorMessage 异常消息
     */
    void showMessage(String errorMessage);

    /**
     * 显示邀约好礼请求错误信息
     *
     * @param errorType
     * @param errorMessage
     */
    void showInvitationError(RequestErrorType errorType, String errorMessage);

    /**
     * 显示获取更新之后的余额信息
     *
     * @param balanceInfo 余额信息
     */
    void showBalanceRefreshed(BalanceInfoBean balanceInfo);

    /**
     * 显示广告列表
     *
     * @param adverts
     */
    void showAdverts(List<AdvertInfoBean> adverts);

    /**
     * 显示我的卡券信息
     *
     * @param couponBeans
     */
    void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> couponBeans);

    /**
     * 显示加载我的卡券业务逻辑异常
     *
     * @param errorType 异常类型
     * @param errorMessage 异常内容
     */
    void showCouponsError(RequestErrorType errorType, String errorMessage);

    /**
     * 显示卡券领取成功
     */
    void onCouponReceived();

    /**
     * 显示吐司Toast
     *
     * @param toastMessage 吐司消息
     */
    void showToast(String toastMessage);

    /**
     * 显示列表精彩推荐广告
     *
     * @param adverts
     */
    void showRecommendAdverts(List<AdvertInfoBean> adverts);

    /**
     * 显示自动赠券请求错误
     *
     * @param errorType 错误类型
     * @param errorMessage 错误描述
     */
    void showAutoCouponError(RequestErrorType errorType, String errorMessage);

    /**
     * 显示精彩推荐广告请求失败信息
     *
     * @param errorType 错误类型
     * @param errorMessage 错误描述
     */
    void showRecommendAdvertsError(RequestErrorType errorType, String errorMessage);

    /**
     * Shows the invitation-gift data. Failures for this request are reported through
     * showInvitationError.
     */
    void showInvitationCourtesy(InvitationCourtesyBean invitationCourtesyBean);

    /**
     * Shows the auto-issued coupon result. Its failures go to showAutoCouponError, not
     * showCouponsError.
     */
    void showAutoCoupon(FindAutoStysemCouponeResult findAutoStysemCouponeResult);

    /**
     * 显示广告请求错误
     *
     * @param errorType 错误类型
     * @param errorMessage 错误内容
     */
    void showAdvertsError(RequestErrorType errorType, String errorMessage);

    /**
     * Takes the same bean type as showBalanceRefreshed. Errors for either are reported through
     * showMessage.
     */
    void showBalance(BalanceInfoBean body);
}
