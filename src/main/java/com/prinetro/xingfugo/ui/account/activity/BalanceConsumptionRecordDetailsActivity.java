/*
 * Displays one balance transaction passed in the intentItemBean extra. Every field is filled once
 * in onAfterInit from that bean: the order number, a payment-method label, the title, a signed
 * amount, a status and action label chosen by service type, and the creation time. When the extra
 * is missing, all views keep the texts from the layout.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.BalanceConsumptionRecordRelustItemBean;

/**
 * 余额消费记录详情
 */
public class BalanceConsumptionRecordDetailsActivity extends BaseActivity {

    private TextView titleText;
    private TextView amountText;
    private TextView actionButton;
    private TextView statusText;
    private TextView actionLabel;
    private TextView payTypeText;
    private TextView createdTimeText;
    private TextView orderNumberText;
    private TextView serviceNoText;
    /**
     * Holds the service number for type 1 inside the consumption row; serviceNoText serves types 5
     * and 6 in the service row.
     */
    private TextView consumptionServiceNoText;
    private RelativeLayout serviceRow;
    private RelativeLayout consumptionRow;
    private RelativeLayout rechargeRow;

    /**
     * Read from the intent in onAfterInit, which relies on initViews having already bound every
     * view used below.
     */
    private BalanceConsumptionRecordRelustItemBean recordItem;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_balance_consumption_record_details;
    }

    @Override
    protected void onAfterInit() {
        // If the cast yields null, all of the filling below is skipped.
        recordItem = (BalanceConsumptionRecordRelustItemBean) getIntent().getSerializableExtra("intentItemBean");
        if (recordItem != null) {
            // An empty or null order number is written as "" rather than left as the layout text.
            orderNumberText.setText((!TextUtils.isEmpty(recordItem.getOutTradeNo())) ? recordItem.getOutTradeNo() : "");

            // 支付方式 类型(1:余额 2:微信 3:支付宝 10:农行支付 20:幸福卡)
            if (!TextUtils.isEmpty(recordItem.getPayType())) {
                // A pay type outside the listed codes matches no case and leaves the label
                // unchanged.
                switch (recordItem.getPayType()) {
                    case "1":
                        payTypeText.setText("余额支付");
                        break;
                    case "2":
                        payTypeText.setText("微信支付");
                        break;
                    case "3":
                        payTypeText.setText("支付宝支付");
                        break;
                    case "10":
                        payTypeText.setText("农行支付");
                        break;
                    case "20":
                        payTypeText.setText("幸福卡");
                        break;
                }
            }

            // 标题
            if (!TextUtils.isEmpty(recordItem.getTitle()))
                titleText.setText(recordItem.getTitle());

            // 金额
            long amountMoney = Math.abs(recordItem.getAmount());
            // The sign comes from the raw amount and the digits from its absolute value, so -1500
            // shows "- ¥" followed by MoneyFormatter.format(1500). Zero is not greater than zero,
            // so it also gets the minus prefix.
            if (recordItem.getAmount() > 0) {
                amountText.setText("+ ¥" + MoneyFormatter.format(amountMoney));
            } else {
                amountText.setText("- ¥" + MoneyFormatter.format(amountMoney));
            }

            // 业务类型
            if (!TextUtils.isEmpty(recordItem.getServiceType())) {
                switch (recordItem.getServiceType()) {
                    // Type 1 reveals the consumption row and fills its service number only when
                    // one is present.
                    case "1":
                        consumptionRow.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(recordItem.getServiceNo())) {
                            consumptionServiceNoText.setText(recordItem.getServiceNo());
                        }

                        statusText.setText("已存入余额");
                        actionLabel.setText("消费");
                        break;
                    // Type 3 shows no extra row; only the status and action labels change.
                    case "3":
                        statusText.setText("已存入余额");
                        actionLabel.setText("充值");
                        break;
                    // Type 5 uses the shared service row; type 6 below does the same with a
                    // different action label.
                    case "5":
                        serviceRow.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(recordItem.getServiceNo())) {
                            serviceNoText.setText(recordItem.getServiceNo());
                        }

                        statusText.setText("已存入余额");
                        actionLabel.setText("退款");
                        break;
                    case "6":
                        serviceRow.setVisibility(View.VISIBLE);
                        if (!TextUtils.isEmpty(recordItem.getServiceNo())) {
                            serviceNoText.setText(recordItem.getServiceNo());
                        }

                        statusText.setText("已存入余额");
                        actionLabel.setText("会员余额退款");
                        break;
                    // Type 8 hides the recharge row and sets only the action label, so the status
                    // text keeps its layout value.
                    case "8":
                        rechargeRow.setVisibility(View.GONE);
                        actionLabel.setText("充值");
                        break;
                    // Unknown types clear both texts, the same as a missing type in the else
                    // branch.
                    default:
                        statusText.setText("");
                        actionLabel.setText("");
                        break;
                }
            } else {
                statusText.setText("");
                actionLabel.setText("");
            }

            // 时间
            if (!TextUtils.isEmpty(recordItem.getCreatedTime()))
                createdTimeText.setText(recordItem.getCreatedTime());
        }
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViews() {
        titleText = findViewById(R.id.title_text);
        amountText = findViewById(R.id.amount_text);
        actionButton = findViewById(R.id.action_button);
        statusText = findViewById(R.id.status_text);
        actionLabel = findViewById(R.id.action_label_text);
        payTypeText = findViewById(R.id.pay_type_text);
        createdTimeText = findViewById(R.id.created_time_text);
        orderNumberText = findViewById(R.id.order_number_text);
        serviceNoText = findViewById(R.id.service_no_text);
        consumptionServiceNoText = findViewById(R.id.consumption_service_no_text);
        serviceRow = findViewById(R.id.service_row);
        consumptionRow = findViewById(R.id.consumption_row);
        rechargeRow = findViewById(R.id.recharge_row);
    }

    @Override
    protected void initListener() {
        setOnClickListeners(new int[]{R.id.action_button});
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.action_button:
                break;
        }
    }

}
