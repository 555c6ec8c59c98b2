/*
 * Lists coupons page by page in a pull-to-refresh RecyclerView, fetched through
 * UserCouponsPresenter.loadCoupons with the fixed string arguments "0", "0". The package listeners
 * registered in initPresenter read the package-visible adapter, pageNum and pageSize. They act on
 * the fragment through the instance passed to them. showExchangeResult replaces the list on page 1
 * and appends on later pages, then advances pageNum. showExchangeError restores the spinners and
 * shows the error state. The unclaimed-coupon callbacks are left empty.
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
import com.prinetro.xingfugo.ui.account.adapter.ShopCouponAdapter;
import com.prinetro.xingfugo.ui.account.bean.ShopCouponType;
import com.prinetro.xingfugo.ui.account.bean.UserConponAndExchangeResult;
import com.prinetro.xingfugo.ui.account.bean.UserUnClaimedCoubponItemBean;
import com.prinetro.xingfugo.ui.account.presenter.UserCouponsPresenter;

import java.util.List;

public class ShopCouponFragment extends BaseFragment<UserCouponsPresenter> implements CouponExchangeView {

    /**
     * Package-visible so a retry listener holding this fragment can reach it.
     */
    LoadingView loadingView;
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    ShopCouponAdapter adapter = new ShopCouponAdapter(null, 0);
    /**
     * Page to request next; it is reset to 1 before a fresh load and incremented only in
     * showExchangeResult.
     */
    int pageNum = 1;
    int pageSize = 10;
    @Override
    protected void lazyLoad() {
        // Starting over at page 1 makes the coming result replace the adapter data rather than
        // extend it.
        pageNum = 1;
        presenter.loadCoupons("0", "0", pageNum, pageSize);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initPresenter() {
        // refreshLayout, recyclerView and loadingView are set in initView, so that must run before
        // this.
        refreshLayout.setOnRefreshListener(new UnusedCouponRefreshListener(this));
        adapter.setOnLoadMoreListener(new UnusedCouponLoadMoreListener(this), recyclerView);
        loadingView.setOnErrorAndIntentErrorListener(new UnusedCouponRetryListener(this));
        adapter.setCouponUseListener(new CouponItemClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_unused_voucher;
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
        // A failure with pageNum above 1 came from load-more, so only then is the footer switched
        // to its failed state. Because pageNum is not advanced, a retry asks for the same page.
        if (pageNum > 1) {
            adapter.loadMoreFail();
        }
        loadingView.showError(errorType);
    }

    public static ShopCouponFragment newInstance(ShopCouponType type) {
        Bundle bundle = new Bundle();
        // Stores the type in the arguments under "EXTRA_ORDER_TYPE".
        bundle.putSerializable("EXTRA_ORDER_TYPE", type);
        ShopCouponFragment fragment = new ShopCouponFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initView(View rootView) {
        loadingView = (LoadingView) findView(R.id.lv_unused_voucher);
        refreshLayout = (SmartRefreshLayout) findView(R.id.refresh_layout_unused_voucher);
        recyclerView = (RecyclerView) findView(R.id.rv_unused_voucher);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        adapter.setLoadMoreView(new NormalLoadMoreView());
    }

    @Override
    public void showExchangeResult(UserConponAndExchangeResult result) {
        if (pageNum == 1) {
            // Replaces the rows with page 1, passing a null list through unchanged.
            adapter.setNewData(result.getList());
            refreshLayout.finishRefresh();
            adapter.disableLoadMoreIfNotFullPage();
        } else if (result.getList() != null) {
            adapter.addData(result.getList());
        }
        // A page shorter than pageSize ends paging. For example, 10 rows give loadMoreComplete and
        // pageNum 2, while 3 rows on page 2 are appended and loadMoreEnd is called.
        if (result.getList() == null || (result.getList() != null && result.getList().size() < pageSize)) {
            adapter.loadMoreEnd();
        } else {
            adapter.loadMoreComplete();
        }
        pageNum++;
        // Uses the total row count, so a later empty page does not hide rows already shown.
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
