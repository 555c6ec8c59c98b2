/*
 * Shows the user's recharge records as a paged list. The presenter is asked for page and pageSize,
 * and showRechargeRecord either replaces the list (page 1) or appends to it. It then updates
 * load-more and the empty state, and advances page. The refresh, load-more, retry and item-click
 * listeners are each given this activity. When the list is empty, a button to
 * MembershipRechargeActivity is shown. The other RechargeView callbacks are left empty.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.RechargeView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.adapter.RechargeRecordAdapter;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeExplainBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeLabelItemBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordBean;
import com.prinetro.xingfugo.ui.account.presenter.UserRechargeRecordPresenter;

import java.util.List;

/**
 * @function 充值记录页面
 * 点击进入充值页面
 */
public class RechargeRecordActivity extends BaseActivity<UserRechargeRecordPresenter> implements RechargeView {

    LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView rcvContent;
    private TextView tvToRecharge;
    RechargeRecordAdapter recordAdapter = new RechargeRecordAdapter(null);

    /**
     * The next page to request. It starts at 1, and showRechargeRecord adds 1 after each response.
     */
    int page = 1;

    /**
     * A response with at least this many items means more pages may follow.
     */
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_record;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loadingView);

        refreshLayout = findViewById(R.id.refreshLayout);
        rcvContent = findViewById(R.id.rcv_content);

        tvToRecharge = findViewById(R.id.tv_to_recharge);
        rcvContent.setLayoutManager(new LinearLayoutManager(context));
        rcvContent.setAdapter(recordAdapter);
        recordAdapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.tv_to_recharge);

        refreshLayout.setOnRefreshListener(new RechargeRecordRefreshListener(this));
        recordAdapter.setOnLoadMoreListener(new RechargeRecordLoadMoreListener(this), rcvContent);
        loadingView.setOnErrorAndIntentErrorListener(new RechargeRecordRetryListener(this));
        recordAdapter.setOnItemClickListener(new RechargeRecordItemClickListener(this));
    }


    @Override
    protected void initParams() {
        presenter = new UserRechargeRecordPresenter();
    }


    @Override
    protected void onAfterInit() {
        // Resets to 1 so that the first response replaces the list instead of appending to it.
        page = 1;
        presenter.requestRechargeRecords(page, pageSize);
    }

    /**
     * 获取充值记录
     *
     * @param rechargeRecordBean rechargeRecordBean
     */
    @Override
    public void showRechargeRecord(RechargeRecordBean rechargeRecordBean) {
        // Page 1 replaces the data and ends the pull-to-refresh. It also turns off load-more when
        // the list does not fill the screen. Later pages are appended.
        if (page == 1) {
            recordAdapter.setNewData(rechargeRecordBean.getList());
            refreshLayout.finishRefresh();
            recordAdapter.disableLoadMoreIfNotFullPage();
        } else {
            recordAdapter.addData(rechargeRecordBean.getList());
        }

        // Example: 10 items gives loadMoreComplete, so the next page can load. 7 items or a null
        // list gives loadMoreEnd.
        if (rechargeRecordBean.getList() != null && (rechargeRecordBean.getList() != null && rechargeRecordBean.getList().size() >= pageSize)) {
            recordAdapter.loadMoreComplete();
        } else {
            recordAdapter.loadMoreEnd();
        }
        // Advanced after every response, even an empty one. Example: after the first response,
        // page is 2.
        page += 1;

        // The empty state and the recharge button are driven by the whole adapter list, not by the
        // last page.
        if (recordAdapter.getData().size() > 0) {
            loadingView.showContent();
            tvToRecharge.setVisibility(View.GONE);
        } else {
            loadingView.showEmpty();
            tvToRecharge.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showRechargeError(RequestErrorType errorType, String errorMsg) {
        // Errors end the refresh, mark load-more as failed and switch the loading view. page is not
        // advanced, so a retry asks for the same page.
        refreshLayout.finishRefresh();
        recordAdapter.loadMoreFail();
        loadingView.showError(errorType);
    }

    @Override
    public void showRechargeLabelsError(String message) {

    }

    @Override
    public void showBalance(BalanceInfoBean balanceInfo) {

    }

    @Override
    public void showRechargeExplain(RechargeExplainBean bean) {

    }

    @Override
    public void showBalanceError(String message) {

    }

    @Override
    public void showRechargeLabels(List<RechargeLabelItemBean> rechargeLabels) {

    }

    @Override
    public void showRechargeNotice(String notice) {

    }

    @Override
    public void showRechargePayId(String payId) {

    }

    @Override
    public void showRechargeExplainError(String message) {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_to_recharge:
                startActivity(new Intent(this, MembershipRechargeActivity.class));
                break;
        }
    }
}
