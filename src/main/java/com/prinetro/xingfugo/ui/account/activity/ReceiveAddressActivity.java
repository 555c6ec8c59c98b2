/*
 * Lists the user's receiving addresses. The presenter's fetchAddresses loads them on start and on
 * pull-to-refresh, and the results come back through showReceiveAddresses or showAddressError. Row
 * actions go to AddressItemListener, which reads fromOrderMethod and orderMethodKey to decide
 * whether a tapped row is sent back to an order and the screen closes. The screen listens on
 * EventBus for the AddressChangeEvent posted by the add-or-modify screen after a save, and reloads
 * the list when it arrives.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Context;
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
import com.prinetro.xingfugo.account.contract.ReceiveAddressView;
import com.prinetro.xingfugo.ui.account.adapter.ReceiveAddressAdapter;
import com.prinetro.xingfugo.ui.account.bean.AddressChangeEvent;
import com.prinetro.xingfugo.ui.account.presenter.ReceiveAddressPresenter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;

import java.util.List;

import org.greenrobot.eventbus.ThreadMode;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ReceiveAddressActivity extends BaseActivity<ReceiveAddressPresenter> implements ReceiveAddressView {
    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LoadingView loadingView;
    private ReceiveAddressAdapter adapter = new ReceiveAddressAdapter(null);
    /**
     * Set from the intent in initData. It is true, with a real key, only when the screen is opened
     * via start; otherwise it is false and the key is -1.
     */
    Boolean fromOrderMethod;
    Long orderMethodKey;

    @Override
    protected int getLayoutId() {
        // This registration is paired with the unregister in onDestroy. It must stay active while
        // the add-or-modify screen is open so that screen's save events arrive here.
        EventBus.getDefault().register(this);
        return R.layout.activity_receive_address;
    }

    @Override
    protected void onAfterInit() {
        presenter.fetchAddresses();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromOrderMethod = intent.getBooleanExtra("extra_from_order_method", false);
        orderMethodKey = intent.getLongExtra("extra_from_order_method_key", -1);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.tv_add_address});
        refreshLayout.setOnRefreshListener(j -> presenter.fetchAddresses());
        adapter.setAddressActionListener(new AddressItemListener(this));
    }

    @Override
    protected void initParams() {
        presenter = new ReceiveAddressPresenter();
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.address_loading_view);
        refreshLayout = findViewById(R.id.address_refresh_layout);
        recyclerView = findViewById(R.id.address_recycler_view);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
        adapter.setEmptyView(View.inflate(context, R.layout.layout_vertical_load_fail, null));
    }

    @Override
    public void showAddressError(RequestErrorType type, String message) {
        // Passing false ends the refresh indicator as a failure.
        refreshLayout.finishRefresh(false);
        loadingView.showError(type);
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showAddressMessage(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showReceiveAddresses(List<ChoiceReceiveAddressBean> addresses) {
        refreshLayout.finishRefresh(true);
        adapter.setNewData(addresses);
        loadingView.showContent();
    }

    @Override
    public void showAddressDeleted(int position) {
        adapter.remove(position);
        ToastUtils.showShortToast("删除成功");
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_add_address) {
            // Example: with 30 addresses loaded, the tap only shows the limit message. With 29,
            // the add screen opens in add mode with no bean.
            if (adapter.getData().size() >= 30) {
                ToastUtils.showToastRes(R.string.address_num_max_limit);
                return;
            }
            ReceiveAddressAddOrModifyActivity.start(context, false, null);
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressChangeEvent event) {
        // The event's type is not read. After a 600 ms delay the refresh layout triggers its
        // refresh listener, which calls fetchAddresses again.
        refreshLayout.autoRefresh(600);
    }

    /**
     * Entry point used when picking an address for an order. The key comes back inside
     * OrderMethodChangeChoiceAddressEvent when a row is tapped.
     */
    public static void start(Context context, Long orderMethodKey) {
        Intent intent = new Intent(context, ReceiveAddressActivity.class);
        intent.putExtra("extra_from_order_method", true);
        intent.putExtra("extra_from_order_method_key", orderMethodKey);
        context.startActivity(intent);
    }
}
