/*
 * Binds each order of the order list: status-dependent visibility, delivery type label and icon,
 * up to three product thumbnails, totals and pickup code. Pending orders (status 0) also get a
 * live payment countdown. One OrderCancelCountDownTimer per countdown TextView is kept in
 * countDownTimers, keyed by that view's hashCode. Timers are replaced on rebind, removed when they
 * finish, and all cancelled by cancelAllTimers. Button clicks carry the bound position in the view
 * tag and are forwarded, with the order, to the OrderActionListener set through setListener.
 */
package com.prinetro.xingfugo.ui.order.adapter;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.prinetro.baselib.image.ImageLoaderHolder;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.config.AppConfig;
import com.prinetro.xingfugo.ui.order.bean.OrderListResultBean;

import java.text.MessageFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OrderFragmentAdapter extends BaseQuickAdapter<OrderListResultBean.OrderItem, BaseViewHolder>
        implements View.OnClickListener {

    /**
     * This field is package-private so that OrderCancelCountDownTimer can notify it. While it is
     * null, button clicks and countdown finishes are ignored.
     */
    OrderActionListener listener;

    /**
     * Maps a countdown TextView's hashCode to the timer currently writing into it. Entries are
     * added by startCountDown and removed when a timer finishes, when the row is rebound without a
     * countdown, or when cancelAllTimers runs.
     */
    @SuppressLint("UseSparseArrays")
    Map<Integer, CountDownTimer> countDownTimers = new HashMap<>();

    public OrderFragmentAdapter(List<OrderListResultBean.OrderItem> msgList) {
        super(R.layout.xfxb_order_list_item, msgList);
    }

    @Override
    public void onClick(View v) {
        if (listener != null) {
            // The tag holds the adapter position that bindClickListeners stored at the last bind.
            // mData is indexed with it directly.
            int pos = (int) v.getTag();
            OrderListResultBean.OrderItem item = mData.get(pos);
            switch (v.getId()) {
                case R.id.btnCancel:
                    listener.onCancelClick(pos, item);
                    break;
                case R.id.btnPay:
                    listener.onPayClick(pos, item);
                    break;
                case R.id.btnLogistics:
                    listener.onLogisticsClick(pos, item);
                    break;
                case R.id.btnConfirmReceipt:
                    listener.onConfirmReceiptClick(pos, item);
                    break;
            }
        }
    }

    @Override
    protected void convert(BaseViewHolder helper, OrderListResultBean.OrderItem item) {
        // 预计送达时间 / 状态变化时间
        TextView txTime = helper.getView(R.id.txTime);
        View txRemove = helper.getView(R.id.txRemove);
        // 倒计时容器
        LinearLayout lyCountDown = helper.getView(R.id.lyCountDown);
        // 提货码容器
        LinearLayout lyDeliveryCode = helper.getView(R.id.lyDeliveryCode);

        // 初始状态
        txTime.setVisibility(View.INVISIBLE);
        // Holders are recycled, so every optional part is hidden first. The status switch below
        // then re-shows only what the current order needs. txTime uses INVISIBLE, so it keeps its
        // space.
        txRemove.setVisibility(View.GONE);
        lyCountDown.setVisibility(View.GONE);
        lyDeliveryCode.setVisibility(View.GONE);

        // 预计送达时间 / 状态变化时间
        Integer status = item.status;
        // A null status, or any value not listed below, leaves every optional part hidden.
        if (status != null) {
            switch (status) {
                case 0:
                    // 待付款
                    txRemove.setVisibility(View.VISIBLE);
                    lyCountDown.setVisibility(View.VISIBLE);
                    txTime.setVisibility(View.VISIBLE);
                    break;
                case 1:
                    txTime.setVisibility(View.VISIBLE);
                    break;
                case 10:
                case 20:
                    txTime.setVisibility(View.VISIBLE);
                    break;
                case 30:
                case 40:
                case 41:
                case 50:
                    txTime.setVisibility(View.VISIBLE);
                    // The pickup code and the txRemove view appear only for self-pickup orders
                    // (deliveryType 1) that have a non-empty pickUpCode, and only in statuses 30
                    // to 50.
                    if (!TextUtils.isEmpty(item.pickUpCode) && item.deliveryType != null && item.deliveryType == 1) {
                        txRemove.setVisibility(View.VISIBLE);
                        lyDeliveryCode.setVisibility(View.VISIBLE);
                    }
                    break;
            }
        }

        // 配送方式
        if (item.deliveryType != null && item.deliveryType == 3) {
            helper.setText(R.id.txDeliveryType, "快递");
            helper.setImageResource(R.id.ivDeliveryType, R.mipmap.icon_dizhi);
        } else if (item.deliveryType != null && item.deliveryType == 2) {
            helper.setText(R.id.txDeliveryType, "外送");
            helper.setImageResource(R.id.ivDeliveryType, R.mipmap.icon_daojia);
        } else if (item.deliveryType != null && item.deliveryType == 1) {
            helper.setText(R.id.txDeliveryType, "自提");
            helper.setImageResource(R.id.ivDeliveryType, R.mipmap.icon_ziti);
        } else {
            // This branch is reached when deliveryType is null or is any value other than 1, 2 or
            // 3.
            helper.setText(R.id.txDeliveryType, "");
            helper.setImageResource(R.id.ivDeliveryType, R.drawable.floor_4_right_icon);
        }

        // 店铺名称
        helper.setText(R.id.txShopName, item.shopName);

        // 预计送达时间赋值
        String eta = item.planCompleteTime;
        if (!TextUtils.isEmpty(eta)) {
            // Express orders (deliveryType 3) never show the planned completion time. A null
            // deliveryType still shows it.
            if (item.deliveryType == null || item.deliveryType != 3) {
                helper.setText(R.id.txTime, eta);
            } else {
                helper.setText(R.id.txTime, "");
            }
        } else {
            helper.setText(R.id.txTime, "");
        }

        // 子项
        ImageView[] ivs = new ImageView[3];
        ivs[0] = helper.getView(R.id.ivImg00);
        ivs[1] = helper.getView(R.id.ivImg01);
        ivs[2] = helper.getView(R.id.ivImg02);
        // Shows the first three product images at most. Slots without a product are set to GONE,
        // so a recycled row never keeps an older order's picture visible.
        for (int i = 0; i < ivs.length; i++) {
            if (item.orderItemList != null && item.orderItemList.size() > i) {
                // 添加协议头
                String picUrl = AppConfig.imageBaseUrl + item.orderItemList.get(i).picUrl;
                ImageLoaderHolder.getInstance().loadImageWithPlaceholder(
                        mContext, picUrl, ivs[i],
                        R.mipmap.xfxb_pic_place_holder_product,
                        R.mipmap.xfxb_pic_place_holder_product
                );
                ivs[i].setVisibility(View.VISIBLE);
            } else {
                ivs[i].setVisibility(View.GONE);
            }
        }
        // The "more" indicator is visible as soon as there are two or more products, even though
        // two or three thumbnails are already shown.
        helper.setGone(R.id.ivMore, item.orderItemList != null && item.orderItemList.size() > 1);

        // 单品信息
        String proName = "";
        String proRoles = "";
        // Only the first product's name and properties are shown. With no products, both texts are
        // empty.
        if (item.orderItemList != null && item.orderItemList.size() > 0) {
            OrderListResultBean.OrderItemListBean proItem = item.orderItemList.get(0);
            proName = proItem.productName;
            proRoles = proItem.propertiesIndb;
        }
        helper.setText(R.id.txTitle, proName)
                .setText(R.id.txRoles, proRoles)
                .setText(R.id.txStatus, item.statusName);

        // 件数与实付金额
        helper.setText(R.id.txTotalCount, MessageFormat.format("共{0}件实付", item.productQuantity))
                .setText(R.id.txPrice, MessageFormat.format("¥{0}", MoneyFormatter.format(item.payAmount)));

        // 剩余时间
        TextView txCountDown = helper.getView(R.id.txCountDown);
        // The key identifies the recycled TextView, not the order. When this view is rebound to
        // another order, its old timer is cancelled either in startCountDown or in the else branch
        // below.
        Integer key = txCountDown.hashCode();
        if (item.status != null && item.status == 0 && item.surplusPayTime != null) {
            int period = item.surplusPayTime;
            long localTime = System.currentTimeMillis() - item.receiveTime;
            // surplusPayTime is in seconds, and the milliseconds elapsed since receiveTime are
            // taken off it. The cast applies before the division, and the +300 rounds up elapsed
            // fractions of 0.7 s or more. Example: 900 s left with 4,800 ms elapsed gives (4800 +
            // 300) / 1000 = 5, so the period is 895.
            period = period - (int) (localTime + 300) / 1000;
            startCountDown(txCountDown, period, key, helper.getAdapterPosition());
        } else {
            CountDownTimer countDownTimer = countDownTimers.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
                countDownTimers.remove(key);
            }
        }

        // 提货码
        helper.setText(R.id.txDeliveryCode, item.pickUpCode);

        // 底部按钮
        bindClickListeners(helper, R.id.btnCancel, R.id.btnLogistics, R.id.btnConfirmReceipt, R.id.btnPay);
    }

    /**
     * Any timer already bound to this key is cancelled and dropped before a new one is started. If
     * period is zero or negative, no timer runs and the TextView keeps its previous text. The
     * period is converted from seconds to milliseconds and ticks every 1000 ms.
     */
    private void startCountDown(TextView tv, long period, Integer key, int pos) {
        CountDownTimer countDownTimer = countDownTimers.get(key);
        if (countDownTimer != null) {
            countDownTimers.remove(key);
            countDownTimer.cancel();
        }
        if (period > 0) {
            countDownTimer = new OrderCancelCountDownTimer(this, period * 1000, 1000, tv, key);
            countDownTimers.put(key, countDownTimer);
            countDownTimer.start();
        }
    }

    /**
     * CountDownTimer keeps ticking until it is cancelled. This loop stops every stored timer, then
     * empties the map so that no finish callbacks or text updates follow.
     */
    public void cancelAllTimers() {
        for (Integer key : countDownTimers.keySet()) {
            CountDownTimer countDownTimer = countDownTimers.get(key);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
        }
        countDownTimers.clear();
    }

    /**
     * Each button gets this adapter as its click handler. Its tag gets the current adapter
     * position, which onClick reads back.
     */
    private void bindClickListeners(BaseViewHolder helper, int... ids) {
        // 配置按钮监听
        if (ids != null) {
            for (int id : ids) {
                helper.getView(id).setOnClickListener(this);
                helper.getView(id).setTag(helper.getAdapterPosition());
            }
        }
    }

    public void setListener(OrderActionListener listener) {
        this.listener = listener;
    }

    /**
     * onCountdownFinished carries no position or order, so the listener cannot tell which row's
     * timer ended.
     */
    public interface OrderActionListener {
        void onCountdownFinished();

        void onPayClick(int pos, OrderListResultBean.OrderItem item);

        void onLogisticsClick(int pos, OrderListResultBean.OrderItem item);

        void onConfirmReceiptClick(int pos, OrderListResultBean.OrderItem item);

        void onCancelClick(int pos, OrderListResultBean.OrderItem item);
    }

}
