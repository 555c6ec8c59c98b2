/*
 * Callbacks for coupon lists. ShopExchangeVoucherFragment and ShopExchangeVoucherFailureFragment
 * implement this interface and handle paging through showExchangeResult and showExchangeError. The
 * unclaimed coupon and received coupon callbacks are a separate path; its error also carries a
 * RequestErrorType.
 */
package com.prinetro.xingfugo.account.contract;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.base.BaseView;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;

import java.util.List;

public interface CouponExchangeView extends BaseView {

    void showExchangeResult(UserConponAndExchangeResult bean);

    void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> bean);

    void showExchangeError(RequestErrorType type, String message);

    void showMessage(String message);

    void showUnclaimedError(RequestErrorType type, String message);

    void onCouponReceived();
}
