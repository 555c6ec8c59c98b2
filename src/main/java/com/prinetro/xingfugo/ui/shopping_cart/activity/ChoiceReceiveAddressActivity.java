/*
 * Lists the user's receive addresses for a shop and hands back the one tapped. launch passes the
 * selected cart item numbers and the shop id. initData reads them, closing the screen when the
 * shop id is absent or -1, and gives them to the presenter. onAfterInit and pull-to-refresh ask
 * the presenter to load, and it answers through showAddressList, showRequestError or
 * onAddressDeleted. The screen is registered on EventBus from layout setup until onDestroy. A tap
 * reaches handleSelectedAddress through ChoiceReceiveAddressClickListener, which either posts an
 * event or sets the activity result.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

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
import com.prinetro.xingfugo.event.OrderMethodChangeChoiceAddressEvent;
import com.prinetro.xingfugo.event.ReceiveAddressChangeEvent;
import com.prinetro.xingfugo.order.contract.AddressSelectView;
import com.prinetro.xingfugo.ui.account.activity.ReceiveAddressAddOrModifyActivity;
import com.prinetro.xingfugo.ui.account.bean.AddressChangeEvent;
import com.prinetro.xingfugo.ui.shopping_cart.adapter.ChoiceReceiveAddressAdapter;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressBean;
import com.prinetro.xingfugo.ui.shopping_cart.bean.ChoiceReceiveAddressItem;
import com.prinetro.xingfugo.ui.shopping_cart.presenter.ChoiceReceiveAddressPresenter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ChoiceReceiveAddressActivity extends BaseActivity<ChoiceReceiveAddressPresenter> implements AddressSelectView {

    /**
     * The fromOrderMethod extra is never put here, so a screen opened this way reads false and
     * returns the address through setResult.
     */
    public static void launch(Activity activity, ArrayList<String> selectedCartNums, Long shopId, int requestCode) {
        Intent intent = new Intent(activity, ChoiceReceiveAddressActivity.class);
        intent.putStringArrayListExtra("extra_shop_product_item_no", selectedCartNums);
        intent.putExtra("extra_shop_id", shopId);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * When true, the chosen address goes out as an event tagged with orderMethodKey instead of as
     * an activity result.
     */
    private Boolean fromOrderMethod;
    private Long orderMethodKey;

    private SmartRefreshLayout refreshLayout;
    private LoadingView loadingView;
    /**
     * Created with null data; the list is filled later by showAddressList.
     */
    private ChoiceReceiveAddressAdapter addressAdapter = new ChoiceReceiveAddressAdapter(null);

    @Override
    protected void initParams() {
        presenter = new ChoiceReceiveAddressPresenter();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        fromOrderMethod = intent.getBooleanExtra("extra_from_order_method", false);
        // Defaults to -1 when the extra is absent, and is passed unchanged in the order method
        // event.
        orderMethodKey = intent.getLongExtra("extra_from_order_method_key", -1);

        Long shopId = null;
        // A missing extra and an explicit -1 are treated alike. finish() does not leave this
        // method, so setParams below still runs, with shopId null.
        if (intent.hasExtra("extra_shop_id") && intent.getLongExtra("extra_shop_id", -1) != -1) {
            shopId = intent.getLongExtra("extra_shop_id", -1);
        } else {
            ToastUtils.showShortToast("shopId没传过来");
            finish();
        }

        ArrayList<String> selectedCartNums = null;
        // Stays null when absent, so the presenter gets null rather than an empty list.
        if (intent.hasExtra("extra_shop_product_item_no")) {
            selectedCartNums = intent.getStringArrayListExtra("extra_shop_product_item_no");
        }

        presenter.setParams(selectedCartNums, shopId);
    }

    @Override
    protected void initViews() {
        loadingView = findViewById(R.id.loadingView);
        refreshLayout = findViewById(R.id.refreshLayout);
        RecyclerView rvParent = findViewById(R.id.rvParent);
        rvParent.setLayoutManager(new LinearLayoutManager(this));
        rvParent.setAdapter(addressAdapter);
        View emptyView = View.inflate(context, R.layout.common_empty_view, null);
        addressAdapter.setEmptyView(emptyView);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.btnAddAddress);
        // Pull-to-refresh reruns the same load as the first display.
        refreshLayout.setOnRefreshListener(refreshLayout -> onAfterInit());
        addressAdapter.setListener(new ChoiceReceiveAddressClickListener(this));
    }

    @Override
    protected int getLayoutId() {
        // Registration happens during layout setup and is paired with the unregister call in
        // onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_choice_receive_address;
    }

    @Override
    protected void onAfterInit() {
        presenter.loadAddresses(fromOrderMethod);
    }

    @Override
    public void showRequestError(RequestErrorType errorType, String errMsg) {
        // Ends any pull-to-refresh as failed before the loading view switches to its error state.
        refreshLayout.finishRefresh(false);
        loadingView.showError(errorType);
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showToast(String errMsg) {
        ToastUtils.showShortToast(errMsg);
    }

    @Override
    public void showAddressList(List<ChoiceReceiveAddressItem> items) {
        refreshLayout.finishRefresh(true);
        addressAdapter.setNewData(items);
        loadingView.showContent();
    }

    @Override
    public void onAddressDeleted(int position) {
        // The deleted address is read from the adapter before the delayed refresh replaces its
        // data.
        ChoiceReceiveAddressBean addressBean = addressAdapter.getData().get(position).addressBean;
        // The reload starts after a 1000 ms delay; the event then tells other subscribers which
        // address was deleted.
        refreshLayout.autoRefresh(1000);
        EventBus.getDefault().post(new ReceiveAddressChangeEvent(ReceiveAddressChangeEvent.DELETE, addressBean));
        ToastUtils.showShortToast("删除成功");
    }


    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btnAddAddress) {
            // At most 30 addresses: with 30 or more already listed, a toast is shown and the
            // editor is not opened.
            if (addressAdapter.getData().size() >= 30) {
                ToastUtils.showToastRes(R.string.save_receive_address_max);
            } else {
                ReceiveAddressAddOrModifyActivity.start(context, false, null);
            }
        }
    }

    @Override
    protected void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AddressChangeEvent event) {
        // Any address change reloads the list through a pull-to-refresh that starts after 600 ms
        // on the main thread.
        refreshLayout.autoRefresh(600);
    }

    void handleSelectedAddress(ChoiceReceiveAddressBean addressBean) {
        // A null outRange counts as in range. An out-of-range address leaves the screen open and
        // sends nothing.
        if (addressBean.outRange != null && addressBean.outRange) {
            return; // 超出配送范围，什么都不做
        }

        if (fromOrderMethod) {
            EventBus.getDefault().post(new OrderMethodChangeChoiceAddressEvent(orderMethodKey, addressBean));
        } else {
            Intent intent = new Intent();
            intent.putExtra("extra_choice_receive_address", addressBean);
            setResult(RESULT_OK, intent);
        }
        finish();
    }

}
