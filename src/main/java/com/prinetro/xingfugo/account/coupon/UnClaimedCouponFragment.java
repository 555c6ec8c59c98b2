/*
 * Shows the full list of unclaimed coupons, with no paging, and lets the user claim one.
 * initListener acts as the loader: it calls UserCouponsPresenter.loadUnclaimedCoupons and is
 * reused by RetryClickListener and after a successful claim, while UnClaimedRefreshListener calls
 * the presenter directly. showUnclaimedCoupons replaces the whole list and posts the coupon count
 * on EventBus. ClaimItemClickListener sends receiveCoupon with the tapped row's id. The
 * paged-exchange callbacks of CouponExchangeView are left empty.
 */
package com.prinetro.xingfugo.account.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.account.contract.CouponExchangeView;
import com.prinetro.xingfugo.ui.account.adapter.ShopCouponUnClaimedAdapter;
import com.prinetro.xingfugo.ui.account.bean.EventCouponNum;
import com.prinetro.xingfugo.ui.account.bean.ShopCouponType;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.account.presenter.UserCouponsPresenter;

import org.greenrobot.eventbus.EventBus;

import java.util.List;

/**
 * 未领取
 */
public class UnClaimedCouponFragment extends BaseFragment<UserCouponsPresenter> implements CouponExchangeView {

    /**
     * Package-visible so RetryClickListener can show the loading state.
     */
    LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    /**
     * Package-visible so ClaimItemClickListener can look up the tapped row's bean.
     */
    ShopCouponUnClaimedAdapter adapter = new ShopCouponUnClaimedAdapter(null);

    @Override
    public void showExchangeError(RequestErrorType errorType, String errorMsg) {
        loadingView.showError(errorType);
    }

    @Override
    protected void initListener() {
        // Fetches the whole list in one request; it is called again to reload after a retry or a
        // claim.
        presenter.loadUnclaimedCoupons();
    }

    @Override
    protected void initPresenter() {
        // Relies on initView having assigned refreshLayout and loadingView.
        refreshLayout.setOnRefreshListener(new UnClaimedRefreshListener(this));
        loadingView.setOnErrorAndIntentErrorListener(new RetryClickListener(this));
        adapter.setListener(new ClaimItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unclaimed_voucher;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void setupWidgets() {
        presenter = new UserCouponsPresenter();
    }

    public static UnClaimedCouponFragment newInstance(ShopCouponType type) {
        Bundle bundle = new Bundle();
        UnClaimedCouponFragment fragment = new UnClaimedCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> data) {
        adapter.setNewData(data);
        refreshLayout.finishRefresh();
        // The whole list arrives in one response, so the load-more footer is ended at once.
        adapter.loadMoreEnd();
        if (!data.isEmpty()) {
            loadingView.showContent();
            // The list size goes in the first field of EventCouponNum with the others 0. For
            // example, 3 coupons post (3, 0, 0), and an empty list posts (0, 0, 0).
            EventBus.getDefault().post(new EventCouponNum(data.size(), 0, 0));
        } else {
            loadingView.showEmpty();
            EventBus.getDefault().post(new EventCouponNum(0, 0,0));
        }
    }

    @Override
    public void showUnclaimedError(RequestErrorType errorType, String errorMsg) {
        // Stops the pull-to-refresh spinner first, so a failed refresh does not leave it running.
        refreshLayout.finishRefresh();
        loadingView.showError(errorType);
    }

    @Override
    public void onCouponReceived() {
        ToastUtils.showShortToast("领取成功");
        // Rebuilds the list and the posted count from a fresh response after the claim.
        initListener();
    }

    @Override
    public void showMessage(String msg) {
        ToastUtils.showShortToast(msg);
    }

    @Override
    protected void initView(View rootView) {
        loadingView = (LoadingView) findView(R.id.lv_unclaimed_voucher);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout_unclaimed_voucher);
        recyclerView = (RecyclerView) findView(R.id.rv_unclaimed_voucher);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    public void showExchangeResult(UserConponAndExchangeResult result) {

    }

    @Override
    protected void lazyLoad() {

    }

    @Override
    public void onClick(View view) {

    }
}
