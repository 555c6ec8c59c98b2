/*
 * Lists the balance transaction log page by page. onAfterInit resets pageNum to 1 and calls
 * requestRecordList, which sends pageNum, pageSize and recordType to UserBalanceRecordPresenter.
 * The presenter answers through showConsumptionRecords or showRecordError. Pull-to-refresh,
 * load-more, retry and item clicks are handed to separate listener classes that each receive this
 * activity.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.BalanceRecordView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.adapter.BalanceConsumptionRecordAdapter;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustBean;
import com.prinetro.xingfugo.ui.account.bean.FindPayTradeLogQuestBean;
import com.prinetro.xingfugo.ui.account.presenter.UserBalanceRecordPresenter;

/**
 * 余额消费记录
 */
public class BalanceConsumptionRecordActivity extends BaseActivity<UserBalanceRecordPresenter> implements BalanceRecordView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LoadingView loadingView;
    BalanceConsumptionRecordAdapter adapter;
    /**
     * pageNum is the next page to request. It starts at 1 and is advanced only by a successful
     * response.
     */
    int pageNum = 1;
    int pageSize = 10;
    private int recordType = 0;

    /**
     * The adapter is built with no data before any view exists, so initViews can attach it to the
     * list at once.
     */
    public BalanceConsumptionRecordActivity() {
        adapter = new BalanceConsumptionRecordAdapter(null);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_consumption_record;
    }

    @Override
    protected void onAfterInit() {
        pageNum = 1;
        requestRecordList();
    }

    @Override
    protected void initParams() {
        presenter = new UserBalanceRecordPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loading_view);
        refreshLayout = findViewById(R.id.refresh_layout);
        recyclerView = findViewById(R.id.recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    protected void initListener() {
        // 下拉刷新
        refreshLayout.setOnRefreshListener(new BalanceConsumptionRecordRefreshListener(this));

        // 加载更多
        adapter.setOnLoadMoreListener(new BalanceRecordLoadMoreListener(this), recyclerView);

        // 重试
        loadingView.setOnErrorAndIntentErrorListener(new BalanceRecordRetryListener(this));

        adapter.setOnItemClickListener(new BalanceRecordItemClickListener(this));
    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Package-visible so the separate listener classes can trigger a request with the current
     * pageNum.
     */
    final void requestRecordList() {
        FindPayTradeLogQuestBean requestBean = new FindPayTradeLogQuestBean();
        requestBean.setPageNum(pageNum);
        requestBean.setPageSize(pageSize);
        requestBean.setType(recordType);

        presenter.loadBalanceLog(requestBean);
    }

    @Override
    public void showRecordError(RequestErrorType type, String error) {
        // Both the refresh spinner and the load-more footer are stopped. The full-screen error
        // replaces the list only when nothing has been loaded, so a failed later page keeps the
        // rows already shown.
        refreshLayout.finishRefresh();
        adapter.loadMoreFail();
        if (adapter.getData().isEmpty()) {
            loadingView.showError(type);
        }
    }

    @Override
    public void showConsumptionRecords(BalanceConsumptionRecordRelustBean bean) {
        // Page 1 replaces the list and ends the refresh; any later page is appended.
        if (pageNum == 1) {
            adapter.setNewData(bean.getList());
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(bean.getList());
        }

        // A null list or a page shorter than pageSize counts as the last page. With pageSize 10, a
        // reply of 7 rows ends loading, while 10 rows leave room for another request.
        if (bean.getList() == null || (bean.getList() != null && bean.getList().size() < pageSize)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }

        // Advanced after every successful reply, including a final short page. The empty view is
        // chosen from the adapter's total rows, not from this page alone.
        pageNum++;
        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }
    }
}
