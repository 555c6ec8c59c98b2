/*
 * Shows a paged coupon list that the user can pull to refresh. It is filled by
 * UserCouponsPresenter.loadCoupons, always called with the fixed arguments "2" and "1". The page
 * field is shared state. lazyLoad resets it to 1, and showExchangeResult either replaces or
 * appends the list depending on it, then advances it. The load-more and retry listeners read or
 * reset it. setupWidgets must create the presenter before any load. initView must look up the
 * views before initPresenter attaches listeners to them.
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
import com.prinetro.xingfugo.base.BaseFragment;
import com.prinetro.xingfugo.account.contract.CouponExchangeView;
import com.prinetro.xingfugo.ui.account.adapter.ShopExchangeVoucherFailureAdapter;
import com.prinetro.xingfugo.ui.account.bean.ShopExchangeVouchersType;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.account.presenter.UserCouponsPresenter;

import java.util.List;

public class ShopExchangeVoucherFailureFragment extends BaseFragment<UserCouponsPresenter> implements CouponExchangeView {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    LoadingView loadingView;

    /**
     * Starts with no data. The listeners in this package reach it directly, which is why it and
     * the fields below are package-private.
     */
    ShopExchangeVoucherFailureAdapter adapter = new ShopExchangeVoucherFailureAdapter(null);

    /**
     * The next page to request. When it is 1, the next result replaces the list instead of
     * appending to it. A success advances it by one; a failure leaves it unchanged.
     */
    int page = 1;
    /**
     * Sent as the page size and also used as the threshold for more pages. A result of 10 or more
     * items keeps load-more open; fewer ends it.
     */
    int pageSize = 10;

    public ShopExchangeVoucherFailureFragment() {
    }

    public static ShopExchangeVoucherFailureFragment newInstance(ShopExchangeVouchersType shopExchangeVouchersType) {
        Bundle args = new Bundle();
        ShopExchangeVoucherFailureFragment fragment = new ShopExchangeVoucherFailureFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.base_refresh_list_layout;
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void setupWidgets() {
        // lazyLoad and every listener call loadCoupons on this presenter, so it must exist before
        // the first load.
        presenter = new UserCouponsPresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initPresenter() {

        // Each listener gets this fragment and works through its fields. refreshLayout,
        // recyclerView and loadingView must already be set by initView, or these calls throw a
        // NullPointerException.
        refreshLayout.setOnRefreshListener(new CouponRefreshListener(this));

        adapter.setOnLoadMoreListener(new ShopExchangeVoucherFailureLoadMoreListener(this), recyclerView);

        loadingView.setOnErrorAndIntentErrorListener(new ShopExchangeVoucherFailureRetryListener(this));
    }

    @Override
    protected void initView(View view) {
        loadingView = (LoadingView) findView(R.id.shop_exchange_voucher_loading_view);
        refreshLayout = (SmartRefreshLayout) findView(R.id.shop_exchange_voucher_refresh_layout);
        recyclerView = (RecyclerView) findView(R.id.shop_exchange_voucher_recycler_view);

        // The text shown when a load succeeds but the adapter holds no items.
        loadingView.setEmptyCenterMsgStr(getString(R.string.string_no_data_tips));

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);

        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    protected void lazyLoad() {

        // Resetting to page 1 makes the coming result replace the list. The retry listener calls
        // this method for the same fresh start.
        page = 1;
        presenter.loadCoupons("2", "1", page, pageSize);

    }

    /**
     * Worked example with pageSize 10. A first page of 10 items replaces the data, keeps load-more
     * open and sets page to 2. A second page of 4 items is appended, ends load-more and sets page
     * to 3. A null list on a later page appends nothing and ends load-more.
     */
    @Override
    public void showExchangeResult(UserConponAndExchangeResult bean) {

        if (page == 1) {
            adapter.setNewData(bean.getList());
            refreshLayout.finishRefresh();
            // Lets the adapter switch off load-more when the first page does not fill the list.
            adapter.disableLoadMoreIfNotFullPage();
        } else if (bean.getList() != null) {
            adapter.addData(bean.getList());
        }

        if (bean.getList() == null) {
            adapter.loadMoreEnd();
        } else {
            if (bean.getList() == null || (bean.getList() != null && bean.getList().size() >= pageSize)) {
                adapter.loadMoreComplete();
            } else {
                adapter.loadMoreEnd();
            }
        }

        // Advanced after every success, so the load-more listener requests the page after the last
        // one received.
        page += 1;

        // Checks the whole adapter list rather than this page, so an empty later page keeps
        // earlier items on screen.
        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }

    }

    @Override
    public void showUnclaimedError(RequestErrorType requestErrorType, String errorMessage) {

    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> bean) {

    }

    @Override
    public void showMessage(String message) {

    }

    /**
     * Closes whichever gesture made the request: the pull-to-refresh on page 1, otherwise the
     * load-more footer. The loading view shows the error in both cases. page stays unchanged, so
     * the same page can be requested again.
     */
    @Override
    public void showExchangeError(RequestErrorType type, String message) {
        if (page == 1) {
            refreshLayout.finishRefresh();
        } else {
            adapter.loadMoreFail();
        }
        loadingView.showError(type);
    }

    @Override
    public void onCouponReceived() {

    }

    @Override
    public void onClick(View view) {

    }
}
