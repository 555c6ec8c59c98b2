/*
 * Shows the refund records of one order in a pull-to-refresh list. The order id arrives as an
 * intent extra read in initData. onAfterInit, pull-to-refresh and the loading view's retry all
 * call the presenter's loadRefundDetails with that id, and the presenter answers through
 * showRefundResults or showRefundError. Each answer ends the refresh animation and switches the
 * loading view to content, empty or error.
 */
package com.prinetro.xingfugo.ui.order.activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.invitation.view.OrderRefundView;
import com.prinetro.xingfugo.ui.order.adapter.OrderRefundAdapter;
import com.prinetro.xingfugo.ui.order.bean.OrderRefundResultBean;
import com.prinetro.xingfugo.ui.order.presenter.OrderRefundDetailsPresenter;

import java.util.List;

/**
 * 功能简述：退款详情
 */
public class OrderRefundDetailsActivity extends BaseActivity<OrderRefundDetailsPresenter> implements OrderRefundView {

    /**
     * LoadingView
     */
    LoadingView loadingView;
    /**
     * SmartRefreshLayout
     */
    private SmartRefreshLayout refreshLayout;
    /**
     * RecyclerView
     */
    private RecyclerView recyclerView;
    /**
     * OrderRefundAdapter
     */
    private OrderRefundAdapter adapter = new OrderRefundAdapter(null, this);
    /**
     * 订单ID
     */
    String orderId;

    @Override
    protected void onAfterInit() {
        // Depends on initData and initParams having already set orderId and presenter.
        presenter.loadRefundDetails(orderId);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_order_refund_details;
    }

    @Override
    protected void initData() {
        // The key must match the one written by start; a launch without it leaves orderId null.
        orderId = getIntent().getStringExtra("orderId");
    }

    @Override
    protected void initParams() {
        presenter = new OrderRefundDetailsPresenter();
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loading_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new OrderRefundRefreshListener(this));
        loadingView.setOnErrorAndIntentErrorListener(new RefundRetryClickListener(this));
    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showRefundError(RequestErrorType errorType, String msg) {
        loadingView.showError(errorType);
        // Passing false marks the refresh as failed, so the header stops without reporting
        // success.
        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(msg);
    }

    @Override
    public void showRefundResults(List<OrderRefundResultBean> results) {
        // An empty list shows the empty state and leaves the adapter's previous rows untouched.
        if (results.isEmpty()) {
            loadingView.showEmpty();
            refreshLayout.finishRefresh(true);
        } else {
            // Replaces rather than appends, so a pull-to-refresh never duplicates rows.
            adapter.setNewData(results);
            loadingView.showContent();
            refreshLayout.finishRefresh(true);
        }
    }

    public static void start(Activity activity, String orderId) {
        Intent intent = new Intent(activity, OrderRefundDetailsActivity.class);
        intent.putExtra("orderId", orderId);
        activity.startActivity(intent);
    }
}
