package com.prinetro.xingfugo.order.fragment;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.prinetro.baselib.http.other.RequestErrorType;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.loadmore_refresh_view.NormalLoadMoreView;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.app.AppSession;
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.event.CancelOrderEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.event.OrderPaySuccessEvent;
import com.prinetro.xingfugo.event.SubmitOrderSuccessEvent;
import com.prinetro.xingfugo.invitation.view.OrderListView;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;
import com.prinetro.xingfugo.ui.order.adapter.OrderFragmentAdapter;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;
import com.prinetro.xingfugo.ui.order.bean.OrderType;
import com.prinetro.xingfugo.ui.order.presenter.OrderFragmentPresenter;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class OrderFragment extends BaseFragment<OrderFragmentPresenter> implements OrderListView {

    private LoadingView loadingView;
    SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager layoutManager;

    /**
     * Starts with no data and is attached in initView. showOrderList fills it, and every refresh
     * cancels its timers before the items are replaced.
     */
    private OrderFragmentAdapter adapter= new OrderFragmentAdapter(null);
    /** 延迟刷新的毫秒数 */
    int refreshDelayMillis = 1800;
    /** 是否需要在切回时延迟刷新（支付或提交订单成功标记） */
    private boolean pendingRefresh = false;

    /**
     * Called by OrderPageChangeListener for every tab except the selected one.
     */
    public void stopLoadingView() {
        if (loadingView != null) {
            loadingView.showContent();
        }
    }

    /**
     * The order type travels in the arguments under EXTRA_ORDER_TYPE. If it is missing, initData
     * only shows a toast and never calls setOrderType.
     */
    public static OrderFragment newInstance(OrderType orderType) {
        Bundle args = new Bundle();
        args.putSerializable("EXTRA_ORDER_TYPE", orderType);
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        // Paired with the EventBus call in onDestroy.
        EventBus.getDefault().register(this);
        return 2131427463;
    }

    @Override
    protected void initData() {

        Bundle bundle = getArguments();
        if (bundle != null && bundle.containsKey("EXTRA_ORDER_TYPE")) {
            presenter.setOrderType((OrderType) bundle.getSerializable("EXTRA_ORDER_TYPE"));
        } else {
            ToastUtils.showShortToast("订单类型参数缺少");
        }
    }

    @Override
    @SuppressLint("CheckResult")
    protected void setupWidgets() {

        refreshLayout.setOnRefreshListener(layout -> {
            if (presenter != null) {
                presenter.loadFirstPage(true);
            }
        });
        adapter.setOnLoadMoreListener(() -> {
            // A list shorter than pageSize means the last page came back partial, so no further
            // page is requested.
            if (adapter.getData().size() < presenter.pageSize) {
                adapter.loadMoreEnd();
            } else {
                presenter.loadNextPage();
            }
        }, recyclerView);

        adapter.setListener(new OrderItemActionHandler(this));

        loadingView.setOnEmptyListener(v -> {
            EventBus.getDefault().post(new MainFragmentChangeEvent(MainFragmentChangeEvent.PRODUCT_TYPE));
        });

        loadingView.setOnErrorAndIntentErrorListener(v -> {
            loadingView.showLoading();
            lazyLoad();
        });
    }

    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.loading_view);
        refreshLayout = (SmartRefreshLayout) findView(R.id.smartrefreshlayout);
        recyclerView = (RecyclerView) findView(R.id.listview);
        layoutManager = new LinearLayoutManager(context);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    protected void initPresenter() {
        presenter = new OrderFragmentPresenter();
    }

    @Override
    protected void lazyLoad() {
        presenter.loadFirstPage(true);
    }

    @Override
    protected void initListener() {



    }

    /**
     * ViewPager 切换到本 Fragment 时由外部调用：
     * 若 pendingRefresh 为 true（曾支付或提交订单成功），则延迟 refreshDelayMillis 后刷新
     */
    public void refreshIfVisible() {
        // The account is read once, at call time. The delayed branch checks this same object, not
        // a fresh read taken after the delay.
        LoginAccount account = AppSession.getInstance().getLoginAccount();
        // Set only by the pay and submit events, and only while this is the ALL tab.
        if (pendingRefresh) {
            pendingRefresh = false;
            recyclerView.postDelayed(() -> {
                // Fragment 可能已 detach，做空引用防护
                if(recyclerView == null ) return;
                // Skips while firstVisible is set or no account with a token exists. The branch
                // without the delay uses the same guard.
                if (firstVisible || account == null || TextUtils.isEmpty(account.getToken())) {
                    return;
                }
                presenter.loadFirstPage(true);
            }, refreshDelayMillis);
        }else{
            if (firstVisible || account == null || TextUtils.isEmpty(account.getToken())) {
                return;
            }
            presenter.loadFirstPage(true);
        }
    }


    @Override
    public void onClick(View v) {

    }

    @Override
    public void showOrderList(List<OrderListResultBean.OrderItem> list,  boolean isRefresh, boolean hasMore) {
        if (isRefresh) {
            // Timers of the old items are cancelled before the data is replaced, as onDestroy also
            // does.
            adapter.cancelAllTimers();
            adapter.setNewData(list);
            if(adapter.getData().size() > 0) {
                layoutManager.scrollToPositionWithOffset(0,0);
            }
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else {
            adapter.addData(list);
        }

        // 检查是否还有更多
        if (list != null && hasMore) {
            // Reached only with a non-null list and hasMore true. Otherwise loading more ends.
            adapter.loadMoreComplete();
        } else {
            adapter.loadMoreEnd();
        }

        // Decided from the adapter's whole data, so an empty next page keeps the earlier items on
        // screen.
        if(adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }

    }

    @Override
    public void showListError(RequestErrorType requestErrorType, String msg, boolean isReleased) {
        // The error page replaces the content only when isReleased is true. Otherwise the existing
        // items stay and only a toast appears.
        if (isReleased) {
            loadingView.showError(requestErrorType);
        }

        refreshLayout.finishRefresh(false);
        ToastUtils.showShortToast(msg);
    }

    @Subscribe
    public void onEvent(OrderPaySuccessEvent event) {
        // Only the ALL tab marks itself for a pending refresh. Other order types ignore these
        // events.
        if(presenter.getOrderType() == OrderType.ALL){
            pendingRefresh = true;
        }
    }

    /** A cancelled order leaves the unfinished page and joins the finished one: every page loads again. */
    @Subscribe
    public void onEvent(CancelOrderEvent event) {
        presenter.loadFirstPage(true);
    }

    @Subscribe
    public void onEvent(SubmitOrderSuccessEvent event) {
        if(presenter.getOrderType() == OrderType.ALL){
            pendingRefresh = true;
        }
    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        // Cancels the adapter's timers so that none keep running after the fragment is destroyed.
        if (adapter != null) {
            adapter.cancelAllTimers();
        }
        super.onDestroy();
    }
}
