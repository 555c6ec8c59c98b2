/*
 * Callbacks for a coupon screen. The screen can receive three result beans: coupon count, recharge
 * coupon and balance. It also receives three kinds of text: a tip, a message and an error. None of
 * the error callbacks carries a RequestErrorType.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;
import com.prinetro.xingfugo.ui.account.bean.UserRechargeResultCouponeBean;

public interface CouponView extends BaseView {

    void showCouponCount(UserInfoCouponCountBean bean);

    void showRechargeCoupon(UserRechargeResultCouponeBean bean);

    void showCouponBalance(BalanceInfoBean bean);

    void showCouponTipMessage(String message);

    void showCouponMessage(String message);

    void showCouponError(String message);
}
