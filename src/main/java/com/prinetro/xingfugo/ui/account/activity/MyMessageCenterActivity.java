/*
 * Shows the signed-in user's messages as a paged list with pull-to-refresh and load-more.
 * onAfterInit resets pageNum to 1 and calls requestMessages, which asks the presenter for page
 * pageNum of pageSize rows. The presenter answers through showMessageFindResult or
 * showMessageFindError. pageNum is shared state: it decides whether a result replaces or extends
 * the list, and it advances only after a successful page.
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
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.account.contract.MessageFindView;
import com.prinetro.xingfugo.ui.account.adapter.MyMessageAdapter;
import com.prinetro.xingfugo.ui.account.bean.MessageFindResultBean;
import com.prinetro.xingfugo.ui.account.bean.UserMsgInfoRequstBean;
import com.prinetro.xingfugo.ui.account.presenter.UserMessagePresenter;

public class MyMessageCenterActivity extends BaseActivity<UserMessagePresenter> implements MessageFindView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LoadingView loadingView;
    MyMessageAdapter adapter = new MyMessageAdapter(null);
    /**
     * The page to request next. It starts at 1 and rises by one for each successful result.
     */
    int pageNum = 1;
    int pageSize = 10;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_my_message_center;
    }

    @Override
    protected void onAfterInit() {
        pageNum = 1;
        requestMessages();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initListener() {
        refreshLayout.setOnRefreshListener(new MessageCenterRefreshListener(this));
        adapter.setOnLoadMoreListener(new MessageCenterLoadMoreListener(this), recyclerView);
        loadingView.setOnErrorAndIntentErrorListener(new RetryClickListener(this));
    }

    @Override
    protected void initParams() {
        presenter = new UserMessagePresenter();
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
    public void onClick(View v) {

    }

    /**
     * Ends the refresh, marks a later page failed, and shows the error view only when no rows are
     * loaded; its retry button reloads from page 1.
     */
    @Override
    public void showMessageFindError(RequestErrorType type, String message) {
        refreshLayout.finishRefresh();
        if (pageNum > 1) {
            adapter.loadMoreFail();
        }
        if (adapter.getData().size() == 0) {
            loadingView.showError(type);
        }
    }

    @Override
    public void showMessageFindResult(MessageFindResultBean result) {
        // On the first page the rows replace whatever was shown and the refresh indicator is
        // ended; later pages are appended.
        if (pageNum == 1) {
            adapter.setNewData(result.getList());
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(result.getList());
        }

        // Example with pageSize 10: 10 rows keep load-more open for the next page, while 7 rows or
        // a null list mark the end.
        if (result.getList() != null && (result.getList() == null || result.getList().size() >= pageSize)) {
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // The increment comes after the page is shown, so a result for page 1 makes the next
        // load-more request ask for page 2.
        pageNum++;

        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }
    }

    final void requestMessages() {
        UserMsgInfoRequstBean param = new UserMsgInfoRequstBean();
        param.setPageNum(pageNum);
        param.setPageSize(pageSize);
        param.setClientId("5");
        // The receiver is sent as the logged-in user's id, turned into text by concatenating an
        // empty string.
        param.setReceiver(AppSession.getInstance().getLoginAccount().getUserId() + "");
        presenter.loadMessages(param);
    }
}
