/*
 * Shows a paged coupon list in a pull-to-refresh RecyclerView, fetched through
 * UserCouponsPresenter.loadCoupons with the fixed string arguments "1", "1". The refresh,
 * load-more and retry listeners in this package share pageNum and pageSize with the fragment,
 * resetting or reading them before they call the presenter. showExchangeResult replaces or appends
 * rows depending on pageNum, then advances it. showExchangeError stops the spinners and shows the
 * error view. The unclaimed-coupon callbacks of CouponExchangeView are left empty.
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

/**
 * 优惠卷兑换优惠券失效
 */
public class ExchangeVoucherFailureFragment extends BaseFragment<UserCouponsPresenter> implements CouponExchangeView {

    /**
     * Package-visible so ExchangeRetryListener can switch it back to loading.
     */
    LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ShopExchangeVoucherFailureAdapter adapter = new ShopExchangeVoucherFailureAdapter(null);
    /**
     * Next page to request; 1 means the coming result replaces the list. It is advanced only after
     * a successful result.
     */
    int pageNum = 1;
    int pageSize = 10;
    @Override
    protected void lazyLoad() {
        // Resetting to 1 makes the next showExchangeResult replace the list instead of appending.
        pageNum = 1;
        presenter.loadCoupons("1", "1", pageNum, pageSize);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {
        // Needs initView to have run first, since refreshLayout, recyclerView and loadingView are
        // assigned there.
        refreshLayout.setOnRefreshListener(new ExchangeRefreshListener(this));
        adapter.setOnLoadMoreListener(new ExchangeLoadMoreListener(this), recyclerView);
        loadingView.setOnErrorAndIntentErrorListener(new ExchangeRetryListener(this));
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


    @Override
    public void showExchangeError(RequestErrorType errorType, String errorMsg) {
        refreshLayout.finishRefresh();
        // pageNum above 1 means a later page failed, so the load-more footer shows failure.
        // pageNum stays unchanged, so the same page is requested again.
        if (pageNum > 1) {
            adapter.loadMoreFail();
        }
        loadingView.showError(errorType);
    }

    public static ExchangeVoucherFailureFragment newInstance(ShopExchangeVouchersType type) {
        Bundle bundle = new Bundle();
        ExchangeVoucherFailureFragment fragment = new ExchangeVoucherFailureFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        loadingView = (LoadingView) findView(R.id.lv_unclaimed_voucher);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout_unclaimed_voucher);
        recyclerView = (RecyclerView) findView(R.id.rv_unclaimed_voucher);
        loadingView.setEmptyCenterMsgStr(getString(R.string.no_data_for_recharge_record));
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    public void showExchangeResult(UserConponAndExchangeResult result) {
        if (pageNum == 1) {
            adapter.setNewData(result.getList());
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else if (result.getList() != null) {
            adapter.addData(result.getList());
        }
        // A short or null page ends paging. For example, 10 rows on page 1 keep load-more open and
        // make pageNum 2, while 4 rows on page 2 are appended and stop further requests.
        if (result.getList() == null || (result.getList() != null && result.getList().size() < pageSize)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        pageNum++;
        // Checks the whole adapter list, so an empty later page still keeps the rows already
        // loaded visible.
        if (adapter.getData().size() > 0) {
            loadingView.showContent();
        } else {
            loadingView.showEmpty();
        }
    }

    @Override
    public void showUnclaimedCoupons(List<UserUnClaimedCoubponItemBean> data) {

    }

    @Override
    public void showUnclaimedError(RequestErrorType errorType, String errorMsg) {

    }

    @Override
    public void onCouponReceived() {

    }

    @Override
    public void showMessage(String msg) {

    }

    @Override
    public void onClick(View v) {

    }
}
