/*
 * Shows a paged list of coupons fetched through UserCouponsPresenter with the arguments "2", "0",
 * ten per page, using the same layout, adapter type and paging flow as ExpiredCouponFragment.
 * setupWidgets creates the presenter, initView binds the views, initData reads the ShopCouponType
 * argument, and initPresenter attaches the Used* listeners, which share page and pageSize with
 * this class. Results arrive in showExchangeResult or showExchangeError, which maintain page and
 * the LoadingView state.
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

public class UsedCouponFragment extends BaseFragment<UserCouponsPresenter> implements
        CouponExchangeView {

    private SmartRefreshLayout refreshLayout;
    LoadingView loadingView;
    ShopCouponFailureAdapter adapter = new ShopCouponFailureAdapter(null);//优惠券的 adapter
    private RecyclerView recyclerView;//优惠券的list
    /**
     * Read from the "EXTRA_ORDER_TYPE" argument in initData. It stays null when the fragment was
     * created without arguments or without that key.
     */
    private ShopCouponType couponType;

    /**
     * Next page to request. It is reset to 1 by lazyLoad and the refresh listener, and advanced by
     * one after every result, including an empty one.
     */
    int page = 1;
    int pageSize = 10;

    //加载优惠券列表
    @Override
    protected void lazyLoad() {
        page = 1;
        presenter.loadCoupons("2", "0", page, pageSize);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.view_store_list;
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
    protected void initData() {
        Bundle args = getArguments();
        // Both checks leave couponType null when the fragment was built without newInstance.
        if (args != null && args.containsKey("EXTRA_ORDER_TYPE")) {
            couponType = (ShopCouponType) args.getSerializable("EXTRA_ORDER_TYPE");
        }
    }

    /**
     * Relies on initView having assigned refreshLayout, recyclerView and loadingView. The
     * listeners rely on setupWidgets having created presenter.
     */
    @Override
    protected void initPresenter() {
        //添加下拉刷新监听器
        refreshLayout.setOnRefreshListener(new UsedCouponRefreshListener(this));
        //上拉加载更多
        adapter.setOnLoadMoreListener(new UsedCouponLoadMoreListener(this), recyclerView);
        //添加加载错误重试监听器
        loadingView.setOnErrorAndIntentErrorListener(new UsedCouponRetryListener(this));
    }

    @Override
    protected void setupWidgets() {
        presenter = new UserCouponsPresenter();
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    //错误的展示
    @Override
    public void showExchangeError(RequestErrorType errorType, String errorMsg) {
        refreshLayout.finishRefresh();// 取消刷新
        // page exceeds 1 only after a first page has loaded and before a refresh resets it, so the
        // footer failure is shown only for a failed load-more.
        if (page > 1) {
            adapter.loadMoreFail();
        }
        loadingView.showError(errorType);
    }


    public static UsedCouponFragment newInstance(ShopCouponType confirmOrderType) {

        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ORDER_TYPE", confirmOrderType);
        UsedCouponFragment fragment = new UsedCouponFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> coubponEntityList) {

    }

    @Override
    public void showUnclaimedError(RequestErrorType errorType, String errorMsg) {

    }

    //加载完成且没有抛出异常之后
    @Override
    public void showExchangeResult(UserConponAndExchangeResult list) {
        // Example with pageSize 10: page 1 returning 10 items replaces the data, completes
        // load-more, and page becomes 2. Page 2 returning 3 items is appended and ends load-more.
        // If the adapter is empty afterwards, the empty view replaces the list.
        if (page == 1) {
            adapter.setNewData(list.getList());//list
            refreshLayout.finishRefresh();// 取消刷新
            adapter.disableLoadMoreIfNotFullPage();
        } else if (list.getList() != null) {
            adapter.addData(list.getList());
        }
        if (list.getList() == null || (list.getList() != null && list.getList()
                .size() < pageSize)) {
            adapter.loadMoreEnd();//结束加载更多
        } else {
            adapter.loadMoreComplete();
        }
        page++;
        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }
    }

    @Override
    public void onCouponReceived() {

    }

    @Override
    public void showMessage(String message) {

    }
}
