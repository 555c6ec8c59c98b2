/*
 * Starts the home screen's network requests through an AccountCouponPresenter model, giving each
 * request its own callback that reports back to this presenter's view. initModel creates the
 * model, so it has to run before any load method. Each method builds its request parameters, then
 * passes this presenter to a new callback, which reads presenter.view when the response arrives.
 */
package com.prinetro.xingfugo.ui.home.presenter;

import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BasePresenter;
import com.prinetro.xingfugo.mvp.account.BalanceView;
import com.prinetro.xingfugo.mvp.account.CouponMarker;
import com.prinetro.xingfugo.module.home.model.AccountCouponPresenter;
import com.prinetro.xingfugo.ui.account.bean.ReceiveCouponRequst;
import com.prinetro.xingfugo.ui.home.bean.HomeAutoCouponsSystemQuestBean;

import java.util.HashMap;
import java.util.Map;

public class HomeFragmentPresenter extends BasePresenter<AccountCouponPresenter, BalanceView> implements CouponMarker {
  /**
   * 加载首页广告
   */
  public void loadAdverts(Map<String,String> map) {
    model.getAdverts(map,new HomeAdvertCallback(this));
  }

  /**
   * 加载首页广告
   */
  public void loadBanners(Map<String,String> map) {
    // Same model call as loadAdverts; only the callback differs, which routes the result to the
    // banner view methods.
    model.getAdverts(map,new HomeBannerCallback(this));
  }

  @Override public void initModel() {
    model = new AccountCouponPresenter();
  }

  /**
   * 加载未领取的优惠券
   */
  public void loadUnclaimedCoupons() {
    model.getUnclaimedCoupons(new UnclaimedCouponsCallback(this));
  }

  /**
   * 加载余额
   */
  public void loadBalance() {
    model.getBalance(new BalanceCallback(this));
  }

  /**
   * 刷新余额详情
   */
  public void loadBalanceDetails() {
    model.getBalance(new BalanceDetailCallback(this));
  }

  /**
   * 加载邀请有礼信息
   */
  public void loadInvitationCourtesy() {
    Long shopId = AppSession.getInstance().getCurrentShopId();
    // A shop id of -1 stops here with an error shown on the view and no request sent.
    if (shopId == -1) {
      view.showInvitationError(RequestErrorType.COMMON_ERROR, "请先选择门店");
      return;
    }
    Map<String,String> map = new HashMap<>();
    // The id goes into the request map as a string, e.g. 12 becomes "12".
    map.put("shopId", shopId + "");
    model.getCurrentDayCourtesy(map,new InvitationCourtesyCallback(this));
  }

  /**
   * 加载首页自动发放优惠券
   */
  public void loadAutoCoupons(Integer page, Integer size) {
    HomeAutoCouponsSystemQuestBean invitationQuestBean = new HomeAutoCouponsSystemQuestBean();
    invitationQuestBean.setPageNum(page);
    invitationQuestBean.setPageSize(size);
    model.getAutoCoupons(invitationQuestBean, new AutoCouponCallback(this));
  }

  /**
   * 领取优惠券
   */
  public void receiveCoupon(String couponActivityId) {
    // Of the methods here, only receiveCoupon shows loading itself; ReceiveCouponCallback hides it
    // on both outcomes.
    view.showLoading();
    ReceiveCouponRequst receiveCouponRequst = new ReceiveCouponRequst();
    receiveCouponRequst.setCouponActivityId(couponActivityId);
    model.receiveCoupon(receiveCouponRequst, new ReceiveCouponCallback(this));
  }
}
