/*
 * Runs the payment screen for an order: it shows the amount and a countdown, lists the payment
 * methods the server allows, and submits the chosen one. initViews must run before initData, which
 * writes into amountView. onAfterInit asks the presenter for the balance; showBalance or
 * showBalanceError then requests pay types, which bindPayTypes turns into list items. Confirming
 * either opens recharge or sends a payment request. The ABC bank path leaves the app and returns
 * through the EventBus onEvent, which calls checkPayResult and ends in showPayResult; other types
 * end in showPaySuccess. payAmount, balanceAmount, needRecharge and payId are shared across these
 * callbacks.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.prinetro.baselib.base.SimpleActivity;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.OpenCloseStateView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.order.contract.PayTypeView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.BankABCPaySuccessResultEvent;
import com.prinetro.xingfugo.event.MainFragmentChangeEvent;
import com.prinetro.xingfugo.event.OrderPaySuccessEvent;
import com.prinetro.xingfugo.ui.account.activity.MembershipRechargeActivity;
import com.prinetro.xingfugo.ui.account.bean.BalanceInfoBean;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.common.adapter.OrderPaymentWayAdapter;
import com.prinetro.xingfugo.ui.common.bean.ConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderPaymentWayItem;
import com.prinetro.xingfugo.ui.shopping_cart.presenter.OrderPaymentWayPresenter;
import com.prinetro.xingfugo.util.CountdownUtils;
import com.prinetro.xingfugo.util.UnionPayHelper;
import com.prinetro.xingfugo.util.WalletUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class OrderPaymentWayActivity extends BaseActivity<OrderPaymentWayPresenter> implements PayTypeView {

    TextView hintView;
    private TextView amountView;
    private TextView confirmView;
    private OpenCloseStateView stateView;
    private TextView agreementView;

    /**
     * Starts with no data; initViews adds the agreement footer and bindPayTypes fills the rows
     * through setNewData.
     */
    private OrderPaymentWayAdapter adapter = new OrderPaymentWayAdapter(null);

    /**
     * Compared directly with balanceAmount in showBalance and bindPayTypes, so both must be in the
     * same unit.
     */
    private Long payAmount;
    /**
     * Seconds left, passed to CountdownUtils with TimeUnit.SECONDS after an int cast.
     */
    private long countDown;
    private String payId;
    private long balanceAmount;
    // 标识是否要去充值
    private boolean needRecharge;
    /**
     * "1" enables the balance row; "0" also moves the selection off it in bindPayTypes; null or
     * any other value disables the row without moving the selection.
     */
    private String useBalance;

    @Override
    protected int getLayoutId() {
        // Registering here, during setup, ensures the subscriber exists before an ABC bank result
        // event can arrive; onDestroy unregisters it.
        EventBus.getDefault().register(this);
        return R.layout.activity_order_payment_way2;
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // Missing extras fall back to 0 for the count and the amount.
            countDown = getIntent().getLongExtra("count_down", 0);
            payAmount = getIntent().getLongExtra("pay_amount", 0);
            payId = getIntent().getStringExtra("pay_id");
            useBalance = getIntent().getStringExtra("use_balance");
            amountView.setText(String.format("￥%s", MoneyFormatter.formatAmount(payAmount)));
            startCountDown();
        } else {
            finish();
        }
    }

    /**
     * 开始倒计时
     */
    private void startCountDown() {
        // Counts down from countDown to 0, one step per second, reporting to a listener that holds
        // this activity.
        CountdownUtils.startCountdown((int) countDown, 0L, 1L, TimeUnit.SECONDS, new PaymentCountdownListener(this));
    }

    @Override
    @SuppressLint("CheckResult")
    protected void initListener() {
        // Builds the agreement line as the plain hint followed by the agreement title, which is
        // coloured and clickable.
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder(getResources().getString(R.string.payment_agreement_hint1));
        spanBuilder.append(getResources().getString(R.string.payment_agreement));
        spanBuilder.setForegroundColor(Color.parseColor("#192E76"));
        spanBuilder.setClickSpan(new PaymentAgreementSpan(this));
        SpannableStringBuilder hintBuilder = spanBuilder.build();
        // Without LinkMovementMethod the click span on the agreement title would not receive taps.
        agreementView.setMovementMethod(LinkMovementMethod.getInstance());
        agreementView.setText(hintBuilder);
        // Only the confirm button is routed to onClick.
        confirmView.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        // The presenter must be created here, before onAfterInit calls loadBalanceInfo on it.
        presenter = new OrderPaymentWayPresenter();
        presenter.setActivity(this);
    }

    @Override
    protected void onAfterInit() {
        presenter.loadBalanceInfo();
    }

    @Override
    protected void initViews() {
        RecyclerView recyclerView = findViewById(R.id.rv_payment_ways);
        hintView = findViewById(R.id.tv_payment_hint);
        amountView = findViewById(R.id.tv_order_amount);
        confirmView = findViewById(R.id.btn_confirm);

        // The footer holds the agreement text and its switch; the switch starts on, so
        // submitPayment passes its check unless the user turns it off.
        View footerView = View.inflate(this, R.layout.payment_way_footer_layout, null);
        agreementView = footerView.findViewById(R.id.tv_payment_agreement);
        stateView = footerView.findViewById(R.id.swag_payment_agreement);
        stateView.setState(true);
        adapter.addFooterView(footerView);

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);
    }

    @Override
    public void showPayResultError(String message) {
        ToastUtils.showFailedToast(message);
        finish();
    }

    @Override
    public void showPayTypes(List<OrderPayTypeResponseBean> payTypes) {
        bindPayTypes(payTypes);
    }

    private void bindPayTypes(List<OrderPayTypeResponseBean> payTypes) {
        if (payTypes != null && payTypes.size() != 0) {
            List<OrderPaymentWayItem> payList = new ArrayList<>();

            for (OrderPayTypeResponseBean type : payTypes) {
                // Unrecognised pay types fall to default and get no row, so payList can be shorter
                // than payTypes.
                switch (PayType.typeOfValue(type.getPayType())) {
                    case PAY_TYPE_ALIPAY:
                        {
                            payList.add(new OrderPaymentWayItem(R.drawable.icon_alipay, type.getPayTypeName(), "", PayType.PAY_TYPE_ALIPAY));
                            break;
                        }
                    case PAY_TYPE_WECHAT:
                        {
                            payList.add(new OrderPaymentWayItem(R.drawable.icon_wechat_pay, type.getPayTypeName(), "", PayType.PAY_TYPE_WECHAT));
                            break;
                        }
                    case PAY_TYPE_BANK_ABC:
                        {
                            payList.add(new OrderPaymentWayItem(R.drawable.ic_abc_bank, type.getPayTypeName(), "", PayType.PAY_TYPE_BANK_ABC));
                            break;
                        }

                    case PAY_TYPE_BALANCE:
                        String amountHint;
                        // Unboxing payAmount happens inside the try; if it throws, the hint falls
                        // back to the plain available-balance text. Example: pay 5000 with balance
                        // 3000 gives "余额仅剩", pay 2000 gives "可用余额".
                        try {
                            long payAmountValue = payAmount.longValue();
                            amountHint = payAmountValue > balanceAmount ? String.format("余额仅剩￥ %s", MoneyFormatter.formatAmount(Long.valueOf(balanceAmount))) : String.format("可用余额￥ %s", MoneyFormatter.formatAmount(Long.valueOf(balanceAmount)));
                        } catch (Exception e) {
                            amountHint = String.format("可用余额￥ %s", MoneyFormatter.formatAmount(Long.valueOf(balanceAmount)));
                        }
                        boolean canUse = "1".equals(useBalance);

                        // An unusable balance row keeps its icon but gets a blank name and hint,
                        // plus a reason text.
                        OrderPaymentWayItem item = new OrderPaymentWayItem(R.drawable.ic_membership_balance,
                                canUse ? type.getPayTypeName() : "",
                                canUse ? amountHint : "",
                                PayType.PAY_TYPE_BALANCE
                        ).setCanUse(canUse);

                        String cantUseReason = "";
                        if (!canUse) {
                            cantUseReason = "你当前使用了专享优惠券，不支持会员余额支付";
                        }

                        payList.add(item.setCantUseReason(cantUseReason));
                        break;
                    default:
                        break;
                }
            }
            // Keeps the previous selection if it still fits the new list; e.g. a selection of 3
            // with only 2 new rows resets to 0.
            int pos = adapter.getSelectedPosition() < payList.size() ? adapter.getSelectedPosition() : 0;
            // When balance is forbidden and the selected row is balance, selection moves to the
            // row above, or below if balance is first: [balance, alipay] at 0 moves to 1. A
            // single-row list stays put.
            if ("0".equals(useBalance)) {
                OrderPaymentWayItem orderPaymentWayItem = payList.get(pos);
                if (orderPaymentWayItem.getPayType() == PayType.PAY_TYPE_BALANCE) {
                    if (pos - 1 >= 0) {
                        pos = pos - 1;
                    } else if (payList.size() > pos + 1) {
                        pos = pos + 1;
                    }
                    adapter.setSelectedPosition(pos);
                }
            }

            // The label chosen here matches the rule of the selection listener set in showBalance.
            payList.get(pos).setChceked(true);
            confirmView.setText(needRecharge && payList.get(pos).getPayType() == PayType.PAY_TYPE_BALANCE ? "去充值" : "确定支付");

            adapter.setNewData(payList);

        } else {
            ToastUtils.showShortToast("返回的可支付方式为空");
        }
    }

    @Override
    public void showNotice(String notice) {
        ToastUtils.showShortToast(notice);
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.btn_confirm) {
            submitPayment();
        }
    }

    /**
     * 确认支付
     */
    private void submitPayment() {
        // The agreement switch must be on before anything is submitted.
        if (!stateView.getState()) {
            ToastUtils.showShortToast(getResources().getString(R.string.input_agreement_hint));
            return;
        }
        OrderPaymentWayItem paymentWayItem = adapter.getSelectedItem();

        // Balance with too little funds leads to recharge through checkWallet; the extra flag
        // marks the recharge as coming from an order payment.
        if (needRecharge && paymentWayItem.getPayType() == PayType.PAY_TYPE_BALANCE) {
            WalletUtils.checkWallet(
                    context,
                    () -> {
                        Intent intent = new Intent(OrderPaymentWayActivity.this, MembershipRechargeActivity.class);
                        intent.putExtra("extra_from_pay_order", true);
                        startActivity(intent);
                    });
        } else {
            ConfirmOrderPaymentRequestBean paymentRequestBean = new ConfirmOrderPaymentRequestBean();
            paymentRequestBean.setOrderId(payId);
            paymentRequestBean.setPayType(paymentWayItem.getPayType().getValue());
            // The payId is saved so onEvent can restore it if the field is empty when the bank
            // result comes back.
            if (!TextUtils.isEmpty(payId)) {
                SpUtils.putString("mPayId", payId);
            }

            // The ABC bank goes through payWithType, which yields payment data for showBankPayInfo.
            // All other types use confirmPayment.
            if (paymentWayItem.getPayType() == PayType.PAY_TYPE_BANK_ABC) {
                presenter.payWithType(paymentWayItem.getPayType(), paymentRequestBean);
            } else {
                presenter.confirmPayment(paymentRequestBean);
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankABCPaySuccessResultEvent bankABCPaySuccessResultEvent) {
        // Only results tagged with fromPay 2 and carrying data are handled here. That tag is set
        // in showBankPayInfo just before launching the bank payment.
        if (bankABCPaySuccessResultEvent != null
                && bankABCPaySuccessResultEvent.formPay == 2
                && !TextUtils.isEmpty(bankABCPaySuccessResultEvent.fromData)) {
            // Reads back the value saved in submitPayment, keeping the current payId as the
            // default.
            if (TextUtils.isEmpty(payId)) {
                payId = SpUtils.getString("mPayId", payId);
            }
            presenter.checkPayResult(payId);
        }
    }

    /**
     * String.valueOf turns a null payId into the text "null"; countDown is in seconds.
     */
    public static void start(SimpleActivity simpleActivity, Long payId, Long countDown, Long payAmount, String useBalance) {
        Intent intent = new Intent(simpleActivity, OrderPaymentWayActivity.class);
        intent.putExtra("pay_id", String.valueOf(payId));
        intent.putExtra("count_down", countDown);
        intent.putExtra("pay_amount", payAmount);
        intent.putExtra("use_balance", useBalance);
        simpleActivity.startActivity(intent);
    }

    @Override
    public void showBankPayInfo(PayType payType, String data) {
        if (!TextUtils.isEmpty(data)) {
            BankABCPayActivity.fromPay = 2;
            // The bank payment is started with the fully qualified class name of
            // BankABCPayActivity as a string.
            UnionPayHelper.getInstance().startPayment(OrderPaymentWayActivity.this, data, "com.prinetro.xingfugo.ui.shopping_cart.activity.BankABCPayActivity");
        } else {
            ToastUtils.showShortToast("未获取到支付信息");
        }
    }

    @Override
    public void showPayFailure(PayType payType, String message) {
        ToastUtils.showFailedToast(message);
    }

    @Override
    public void showBankPayInfoError(PayType payType, String message) {
        ToastUtils.showFailedToast(message);
    }

    @Override
    public void showPaySuccess(PayType payType) {
        // The sticky post lets the main screen switch to the all-orders tab even if it subscribes
        // later; the plain post carries the pay type used.
        EventBus.getDefault().postSticky(new MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL));
        EventBus.getDefault().post(new OrderPaySuccessEvent(payType));
        ToastUtils.showSuccessToast("支付成功");
        finish();
    }

    @Override
    public void showBalance(BalanceInfoBean balanceInfoBean) {
        // Pay types are requested only after the balance is known. showBalanceError requests them
        // too, in which case balanceAmount and needRecharge keep their earlier values (0 and false
        // at first).
        presenter.loadPayTypes();
        // Example: payAmount 5000 and totalAmount 3000 set needRecharge to true; 3000 and 3000
        // leave it false.
        if (balanceInfoBean != null) {
            balanceAmount = balanceInfoBean.getTotalAmount();
            try {
                needRecharge = payAmount > balanceAmount;
            } catch (Exception e) {
                needRecharge = false;
            }
        }
        // This listener is installed only here; showBalanceError requests pay types without
        // installing it.
        adapter.setOnPaymentWaySelectedListener(payType -> {
            if (needRecharge && payType == PayType.PAY_TYPE_BALANCE) {
                confirmView.setText("去充值");
            } else {
                confirmView.setText("确定支付");
            }
        });
    }

    @Override
    public void showBalanceError(String errorMsg) {
        presenter.loadPayTypes();
    }

    @Override
    public void showPayResult(RechargeRecordAndOrderPayResultBean payResultBean) {
        // Only payStatus "1" counts as success and closes the screen; a null bean, an empty status
        // or any other value shows the check-failed toast and keeps the screen open.
        if (payResultBean != null) {
            if (!TextUtils.isEmpty(payResultBean.getPayStatus())) {
                if (payResultBean.getPayStatus().equals("1")) {
                    EventBus.getDefault().postSticky(new MainFragmentChangeEvent(MainFragmentChangeEvent.ORDER_ALL));
                    EventBus.getDefault().post(new OrderPaySuccessEvent(PayType.PAY_TYPE_BANK_ABC));
                    ToastUtils.showSuccessToast("支付成功");
                    finish();
                } else {
                    ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_result_check_failed));
                }
            } else {
                ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_result_check_failed));
            }
        } else {
            ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_result_check_failed));
        }
    }
}
