/*
 * Shows a paged list of coupons fetched through UserCouponsPresenter with the arguments "1", "0",
 * ten at a time. setupWidgets creates the presenter, initView binds the views and adapter, and
 * initPresenter attaches the refresh, load-more and retry listeners, which read and write page and
 * pageSize directly. Every request answers through showExchangeResult or showExchangeError, which
 * replace or append adapter data, advance page, and switch the LoadingView between content, empty
 * and error.
 */
package com.prinetro.xingfugo.account.coupon;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.CouponExchangeView;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.ui.account.adapter.ShopCouponFailureAdapter;
import com.prinetro.xingfugo.ui.account.bean.ShopCouponType;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.account.presenter.UserCouponsPresenter;

import java.util.List;

public class ExpiredCouponFragment extends BaseFragment<UserCouponsPresenter> implements
        CouponExchangeView {

    private SmartRefreshLayout refreshLayout;
    LoadingView loadingView;
    ShopCouponFailureAdapter adapter = new ShopCouponFailureAdapter(null);//优惠券的 adapter
    private RecyclerView recyclerView;//优惠券的list

    /**
     * Next page number to request. lazyLoad and the refresh listener reset it to 1, and each
     * result increments it, so it holds 2 once the first page has arrived.
     */
    int page = 1;
    int pageSize = 10;

    //加载优惠券列表
    @Override
    protected void lazyLoad() {
        // Resetting page here makes the answering showExchangeResult replace the list instead of
        // appending to it.
        page = 1;
        presenter.loadCoupons("1", "0", page, pageSize);
    }

    /**
     * Uses refreshLayout, adapter, recyclerView and loadingView, so initView must already have
     * assigned them or these calls hit a null reference.
     */
    @Override
    protected void initPresenter() {
        //添加下拉刷新监听器
        refreshLayout.setOnRefreshListener(new ExpiredCouponRefreshListener(this));
        //上拉加载更多
        adapter.setOnLoadMoreListener(new ExpiredCouponLoadMoreListener(this), recyclerView);
        //添加加载错误重试监听器
        loadingView.setOnErrorAndIntentErrorListener(new ExpiredCouponRetryListener(this));
    }

    @Override
    protected void setupWidgets() {
        presenter = new UserCouponsPresenter();
    }

    @Override
    public void showExchangeError(RequestErrorType errorType, String errorMsg) {
        refreshLayout.finishRefresh();
        // page is above 1 only after a first page has arrived and before a refresh resets it, so
        // only a failed load-more marks the adapter footer as failed. The error view is shown
        // either way.
        if (page > 1) {
            adapter.loadMoreFail();
        }
        loadingView.showError(errorType);
    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> coubponEntityList) {

    }

    @Override
    public void showUnclaimedError(RequestErrorType errorType, String errorMsg) {

    }

    /**
     * 优惠券:展示优惠券列表
     */
    @Override
    public void showExchangeResult(UserConponAndExchangeResult list) {
        // Example with pageSize 10: a first page of 10 items replaces the data, completes
        // load-more and moves page to 2. A next page of 4 is appended, ends load-more and moves
        // page to 3. A null list also ends load-more, and page still increments.
        if (page == 1) {
            adapter.setNewData(list.getList());
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else if (list.getList() != null) {
            adapter.addData(list.getList());
        }
        if (list.getList() == null || (list.getList() != null && list.getList()
                .size() < pageSize)) {
            adapter.loadMoreEnd();//结束加载更多
        } else {
            adapter.loadMoreComplete();//完成加载更多
        }
        page++;
        // Judged on all the data the adapter holds, so an empty later page still leaves the
        // content view showing.
        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }
    }

    public static ExpiredCouponFragment newInstance(ShopCouponType confirmOrderType) {

        Bundle args = new Bundle();
        // The type is stored under "EXTRA_ORDER_TYPE", the same key UsedCouponFragment reads in
        // its initData.
        args.putSerializable("EXTRA_ORDER_TYPE", confirmOrderType);
        ExpiredCouponFragment fragment = new ExpiredCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCouponReceived() {

    }

    @Override
    protected void initView(View rootView) {
        //加载异常的监控
        loadingView = (LoadingView) findView(R.id.loading_view);
        //刷新布局
        refreshLayout = (SmartRefreshLayout) findView(R.id.view_store_refresh_layout);
        //list
        recyclerView = (RecyclerView) findView(R.id.view_store_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());//外部整体加载更多
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {

    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_store_list;
    }
}
