package com.prinetro.xingfugo.order.fragment;

import com.prinetro.baselib.base.SimpleActivity;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.xingfugo.ui.order.activity.OrderDetailsActivity;
import com.prinetro.xingfugo.ui.order.activity.PickGoodQrCodeActivity;
import com.prinetro.xingfugo.ui.order.adapter.OrderFragmentAdapter;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;
import com.prinetro.xingfugo.ui.shopping_cart.activity.OrderPaymentWayActivity;

/**
 * 订单列表项动作处理器（依赖 OrderFragment 所在宿主的数据/上下文）
 */
class OrderItemActionHandler implements OrderFragmentAdapter.OrderActionListener {

    /**
     * Reads the fragment's activity, context, refreshLayout and refreshDelayMillis, so these must
     * be set before any click arrives.
     */
    final OrderFragment fragment;

    OrderItemActionHandler(OrderFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onConfirmReceiptClick(int position, OrderListResultBean.OrderItem item) {
        // 计算剩余支付秒数，已超时则不进入支付页
        long now = System.currentTimeMillis();

        // Elapsed milliseconds plus 300, in whole seconds: 4,700 ms becomes 5 s and 4,600 ms stays
        // 4 s. With surplusPayTime 900 and 5 s elapsed, the page opens with 895.
        Long sec = (now - item.receiveTime + 300) / 1000;
        Long s = item.surplusPayTime - sec;

        // A remainder of zero still opens the payment page. Only a negative remainder returns, and
        // it does so silently.
        if(s < 0){
            return;
        }

        OrderPaymentWayActivity.start((SimpleActivity)fragment.activity, item.id, s,
                item.payAmount, item.useBalance);
    }

    @Override
    public void onPayClick(int position, OrderListResultBean.OrderItem item) {
        // 点击 pickUpCode 复制到剪切板
        SystemUtils.copyToClipboard(fragment.context, item.pickUpCode);
        ToastUtils.showSuccessToast("已复制");
    }

    @Override
    public void onCancelClick(int position, OrderListResultBean.OrderItem item) {
        OrderDetailsActivity.start(fragment.context, item.id);
    }

    @Override
    public void onCountdownFinished() {
        // 延迟 refreshDelayMillis 后自动刷新本 tab
        fragment.refreshLayout.autoRefresh(fragment.refreshDelayMillis);
    }

    @Override
    public void onLogisticsClick(int position, OrderListResultBean.OrderItem item) {

        PickGoodQrCodeActivity.start(fragment.activity, item.pickUpCode);
    }

}
