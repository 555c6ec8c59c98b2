package com.prinetro.xingfugo.account.contract;

import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoBean;
import com.prinetro.xingfugo.ui.account.bean.UserInfoCouponCountBean;

/**
 * Callbacks for the user info screen. Nickname and avatar failures have their own callbacks,
 * separate from the general user info error.
 */
public interface UserInfoView extends BaseView {

    void showUserMessage(String message);

    void showUserTip(String message);

    void showUserInfoError(String message);

    void showNicknameError(String message);

    void showAvatarError(String message);

    void showUserInfo(UserInfoBean bean);

    void showBalanceInfo(BalanceInfoBean bean);

    void showCouponCountInfo(UserInfoCouponCountBean countInfoBean);
}
