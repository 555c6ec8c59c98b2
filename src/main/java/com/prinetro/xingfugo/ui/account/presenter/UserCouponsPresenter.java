/*
 * Serves coupon requests from a UserModel created in initModel: paged lists of the user's coupons,
 * unclaimed coupons and claiming a single coupon. Each request is answered by a callback bound to
 * this presenter.
 */
package com.prinetro.xingfugo.ui.account.presenter;

import com.prinetro.xingfugo.account.contract.CouponExchangeView;
import com.prinetro.xingfugo.mvp.account.contract.IUserCouponsPresenter;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.model.UserModel;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;

public class UserCouponsPresenter extends BasePresenter<UserModel, CouponExchangeView> implements IUserCouponsPresenter {

    /**
     * The filter and paging arguments are forwarded unchanged. Of the three requests, only
     * receiveCoupon shows loading.
     */
    public void loadCoupons(String state, String range, int pageIndex, int pageSize) {
        model.getUserCoupons(state, range, pageIndex, pageSize, new UserCouponsCallback(this));
    }

    public void loadUnclaimedCoupons() {
        model.getUnClaimedCoupons(new UnClaimedCouponListCallback(this));
    }

    public void receiveCoupon(String id) {
        view.showLoading();

        // The id is wrapped in a ReceiveCouponRequst as its coupon activity id before it is sent.
        ReceiveCouponRequst requst = new ReceiveCouponRequst();
        requst.setCouponActivityId(id);

        model.receiveCoupon(requst, new CouponActionCallback(this));
    }

    @Override
    public void initModel() {
        model = new UserModel();
    }
}
