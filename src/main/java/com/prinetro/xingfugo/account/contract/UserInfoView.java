/*
 * Callbacks for four requests: user info, balance, coupon count and unread count. The first three
 * results arrive as beans. The unread count arrives as a String, so the view has to convert or
 * display it as text. Errors carry only a message, without a RequestErrorType.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;

/**
 * Callbacks for the user info screen, one result and one error callback per request.
 */
public interface UserInfoView extends BaseView {

    void showBalanceInfoError(String message);

    void showCouponCountError(String message);

    void showUnreadCountError(String message);

    void showUnreadCount(String message);

    void showUserInfoError(String message);

    void showUserInfo(UserInfoBean bean);

    void showBalanceInfo(BalanceInfoBean bean);

    void showCouponCountInfo(UserInfoCouponCountBean countInfoBean);
}
