/*
 * Lets the user pay a recharge of a fixed amount and then confirms the result. The amount and
 * payId come from the intent, which is built by start(). Pay types load through the presenter into
 * an adapter whose footer holds the agreement checkbox. On submit, the request goes through one of
 * two presenter calls, chosen by pay type. ABC pay info starts an external payment, and its
 * success comes back as a BankABCPaySuccessResultEvent, which triggers queryRechargeResult.
 * Success either finishes MembershipRechargeActivity or posts RechargeOfBalanceEvent, depending on
 * comeFromPayToRecharge. The activity registers with EventBus in getLayoutId and unregisters in
 * onDestroy.
 */
package com.prinetro.xingfugo.ui.account.activity;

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

import com.prinetro.baselib.ActivityStack;
import com.prinetro.baselib.base.SimpleActivity;
import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.OpenCloseStateView;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.PayTypeView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.event.BankABCPaySuccessResultEvent;
import com.prinetro.xingfugo.event.RechargeOfBalanceEvent;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordAndOrderPayResultBean;
import com.prinetro.xingfugo.ui.account.presenter.RechargePresenter;
import com.prinetro.xingfugo.ui.common.adapter.OrderPaymentWayAdapter;
import com.prinetro.xingfugo.ui.common.bean.ActivityConfirmOrderPaymentRequestBean;
import com.prinetro.xingfugo.ui.common.bean.OrderPayTypeResponseBean;
import com.prinetro.xingfugo.ui.common.bean.PayType;
import com.prinetro.xingfugo.ui.shopping_cart.activity.BankABCPayActivity;
import com.prinetro.xingfugo.ui.shopping_cart.bean.OrderPaymentWayItem;
import com.prinetro.xingfugo.util.UnionPayHelper;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RechargeActivity extends BaseActivity<RechargePresenter> implements PayTypeView {

    private RecyclerView rcvPaymentWay;
    /**
     * Starts with no data. showPaymentWays fills it, and the selected position it keeps is reused
     * when the list is rebuilt.
     */
    private OrderPaymentWayAdapter paymentWayAdapter = new OrderPaymentWayAdapter(null);
    private View footerView;
    private OpenCloseStateView agreementStateView;
    private TextView tvAgreement;

    /**
     * The recharge id. It is sent as rechargeId, posted in RechargeOfBalanceEvent and queried
     * after ABC success. When non-empty, a copy is kept in SpUtils under "mPayId".
     */
    private String payId;
    /**
     * Read from "pay_amount" and defaults to 0 when the extra is missing.
     */
    private Long payAmount;
    private TextView tvAmount;

    /**
     * Decides what a successful payment does: true finishes MembershipRechargeActivity, false
     * posts RechargeOfBalanceEvent.
     */
    private boolean comeFromPayToRecharge;

    @Override
    protected void onAfterInit() {
        // The answer arrives in showPayTypes or showPayTypesError.
        presenter.loadPayTypes();
    }

    @Override
    protected int getLayoutId() {
        // Registers so that onEvent can receive ABC success events. This is paired with the
        // unregister in onDestroy.
        EventBus.getDefault().register(this);
        return R.layout.activity_recharge;
    }

    @Override
    protected void initViews() {
        rcvPaymentWay = findViewById(R.id.rcv_recharge);
        tvAmount = findViewById(R.id.tv_amount);
        // tvSubmit is declared further down, next to onClick.
        tvSubmit = findViewById(R.id.tv_submit);
        footerView = View.inflate(RechargeActivity.this, R.layout.layout_recharge_footer_view, null);
        agreementStateView = footerView.findViewById(R.id.ck_agreement);
        // The agreement starts as accepted, so submitRecharge passes its check unless the user
        // unticks the box.
        agreementStateView.setState(true);
        tvAgreement = footerView.findViewById(R.id.tv_show_agreement);
        paymentWayAdapter.addFooterView(footerView);
        rcvPaymentWay.setLayoutManager(new LinearLayoutManager(this));
        rcvPaymentWay.setAdapter(paymentWayAdapter);
    }

    @Override
    protected void initData() {
        if (getIntent() != null) {
            // start() stores the amount as a Long, so it is read back with getLongExtra.
            payAmount = getIntent().getLongExtra("pay_amount", 0);
            payId = getIntent().getStringExtra("pay_id");
            // Without this extra, the flag keeps its default of false.
            if (getIntent().hasExtra("come_from_pay_to_recharge")){
                comeFromPayToRecharge = getIntent().getBooleanExtra("come_from_pay_to_recharge",false);
            }
            tvAmount.setText(String.format("￥%s", MoneyFormatter.formatAmount(payAmount)));
        } else
            finish();
    }

    @SuppressLint("CheckResult")
    @Override
    protected void initListener() {
        // The agreement text is the read-and-accept prefix with the agreement title appended. The
        // colour and the RechargeAgreementSpan click handler are set on the builder after the
        // append.
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder(getResources().getString(R.string.i_hav_read_and_accpet_agreement));
        spanBuilder.append(getResources().getString(R.string.real_benefit_recharge_agreement));
        spanBuilder.setForegroundColor(Color.parseColor("#192E76"));
        spanBuilder.setClickSpan(new RechargeAgreementSpan(this));
        SpannableStringBuilder spannableStringBuilder = spanBuilder.build();
        // Without LinkMovementMethod, the TextView would not pass taps to the click span.
        tvAgreement.setMovementMethod(LinkMovementMethod.getInstance());
        tvAgreement.setText(spannableStringBuilder);
        tvSubmit.setOnClickListener(this);
    }

    @Override
    protected void initParams() {
        // The presenter is created here and given this activity, so its callbacks reach the
        // PayTypeView methods below.
        presenter = new RechargePresenter();
        presenter.setActivity(this);
    }

    @Override
    public void showPayTypes(List<OrderPayTypeResponseBean> payTypes) {
        showPaymentWays(payTypes);
    }

    /**
     * Maps each server pay type to a list item with its icon. Types other than WeChat, Alipay and
     * ABC are skipped. If the input is empty, or no type survives the mapping, a toast is shown
     * and the adapter keeps its old data.
     */
    private void showPaymentWays(List<OrderPayTypeResponseBean> payTypes) {
        if (payTypes == null || payTypes.size() == 0) {
            ToastUtils.showShortToast("返回的可支付方式为空");
            return;
        }
        ArrayList<OrderPaymentWayItem> paymentWayItems = new ArrayList<>();
        PayType payType;
        for (OrderPayTypeResponseBean payTypeBean : payTypes) {
            payType = PayType.typeOfValue(payTypeBean.getPayType());
            switch (payType) {
                case PAY_TYPE_WECHAT:
                    paymentWayItems.add(new OrderPaymentWayItem(R.mipmap.wechat_pay_ic, payTypeBean.getPayTypeName(), "", PayType.PAY_TYPE_WECHAT));
                    break;
                case PAY_TYPE_ALIPAY:
                    paymentWayItems.add(new OrderPaymentWayItem(R.mipmap.alipay_pay_ic, payTypeBean.getPayTypeName(), "", PayType.PAY_TYPE_ALIPAY));
                    break;
                case PAY_TYPE_BANK_ABC:
                    paymentWayItems.add(new OrderPaymentWayItem(R.mipmap.union_pay_ic, payTypeBean.getPayTypeName(), "", PayType.PAY_TYPE_BANK_ABC));
                    break;
                default:
                    break;
            }
        }
        if (paymentWayItems.isEmpty()) {
            ToastUtils.showShortToast("返回的可支付方式为空");
            return;
        }
        // Keeps the previous selection when it still fits the new list, otherwise selects the
        // first item. Example: selected position 2 with 2 new items gives pos 0.
        int pos = paymentWayAdapter.getSelectedPosition() < paymentWayItems.size() ? paymentWayAdapter.getSelectedPosition() : 0;
        paymentWayItems.get(pos).setChceked(true);
        paymentWayAdapter.setNewData(paymentWayItems);
    }

    @Override
    public void showPaySuccess(PayType payType) {
        // Success always ends this screen. Only the side effect depends on where the user came
        // from.
        if (comeFromPayToRecharge){
            ActivityStack.getInstance().finishActivity(MembershipRechargeActivity.class);
        }else{
            EventBus.getDefault().post(new RechargeOfBalanceEvent(payId));
        }

        ToastUtils.showSuccessToast("支付成功");
        finish();
    }

    @Override
    public void showBankPayInfoError(PayType payType, String message) {
        ToastUtils.showFailedToast(message);
    }

    @Override
    public void showPayFailure(PayType payType, String message) {
        ToastUtils.showFailedToast(message);
    }

    /**
     * Only payStatus "2" counts as paid, and it runs the same steps as showPaySuccess. A null
     * result, an empty status or any other value shows pay_fail and keeps the screen open.
     */
    @Override
    public void showPayResult(RechargeRecordAndOrderPayResultBean result) {

        if (result != null) {
            if (!TextUtils.isEmpty(result.getPayStatus())) {
                if (result.getPayStatus().equals("2")) {
                    if (comeFromPayToRecharge){
                        ActivityStack.getInstance().finishActivity(MembershipRechargeActivity.class);
                    }else{
                        EventBus.getDefault().post(new RechargeOfBalanceEvent(payId));
                    }
                    ToastUtils.showSuccessToast("支付成功");
                    finish();
                } else {
                    ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_fail));
                }
            } else {
                ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_fail));
            }

        } else {
            ToastUtils.showFailedToast(activity.getResources().getString(R.string.pay_fail));
        }
    }

    @Override
    public void showPayResultError(String message) {
        // Unlike showPayFailure, a failed result query also closes the screen.
        ToastUtils.showFailedToast(message);
        finish();
    }

    @Override
    public void showPayTypesError(String message) {
        ToastUtils.showShortToast(message);
    }

    @Override
    public void showBankPayInfo(String payInfo) {
        if (!TextUtils.isEmpty(payInfo)) {
            // fromPay 1 tags the ABC payment as started here. onEvent only queries for events
            // whose formPay is 1.
            BankABCPayActivity.fromPay = 1;
            // The ABC pay info is handed to UnionPayHelper along with the BankABCPayActivity class
            // name as a string.
            UnionPayHelper.getInstance().startPayment(this, payInfo, "com.prinetro.xingfugo.ui.shopping_cart.activity.BankABCPayActivity");
        } else {
            ToastUtils.showShortToast("未获取到支付信息");
        }
    }

    private TextView tvSubmit;

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                submitRecharge();
                break;
            default:
                break;
        }
    }

    private void submitRecharge() {
        // Nothing is sent until the agreement box is ticked.
        if (!agreementStateView.getState()) {
            ToastUtils.showShortToast(getResources().getString(R.string.please_agree_recharge_protocol));
            return;
        }

        OrderPaymentWayItem paymentWayItem = paymentWayAdapter.getSelectedItem();

        ActivityConfirmOrderPaymentRequestBean requestBean = new ActivityConfirmOrderPaymentRequestBean();
        requestBean.setRechargeId(payId);
        requestBean.setPayType(paymentWayItem.getPayType().getValue());
        if (!TextUtils.isEmpty(payId)) {
            // Stored so that onEvent can still find the id if payId is empty when the success
            // event arrives.
            SpUtils.putString("mPayId", payId);
        }
        // ABC uses its own request; every other type goes through confirmOrderPayment.
        if (paymentWayItem.getPayType() == PayType.PAY_TYPE_BANK_ABC) {
            presenter.payOrder(requestBean);
        } else {
            presenter.confirmOrderPayment(requestBean);
        }
    }

    /**
     * payAmount is parsed with Long.valueOf, so a null or non-numeric string throws
     * NumberFormatException before the intent is sent. Example: "1000" is stored as 1000L.
     */
    public static void start(SimpleActivity activity, String payId, String payAmount, boolean comeFromPayToRecharge) {
        Intent intent = new Intent(activity, RechargeActivity.class);
        intent.putExtra("pay_id", payId);
        intent.putExtra("pay_amount", Long.valueOf(payAmount));
        intent.putExtra("come_from_pay_to_recharge",comeFromPayToRecharge);
        activity.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(BankABCPaySuccessResultEvent event) {
        if (event != null) {
            // Events with an empty fromData are also ignored.
            if (event.formPay == 1 && !TextUtils.isEmpty(event.fromData)) {
                if (TextUtils.isEmpty(payId)) {
                    // Falls back to the id stored by submitRecharge, using the current payId as
                    // the default.
                    payId = SpUtils.getString("mPayId", payId);
                }
                // The outcome comes back through showPayResult or showPayResultError.
                presenter.queryRechargeResult(payId);
            }
        }
    }
}
