/*
 * Shows one recharge record passed in as the serializable "itemBean" extra. initData reads the
 * bean, initViews binds the views, and onAfterInit fills them, so onAfterInit needs both to have
 * run first. Tapping tv_detail opens the record's invoice URL in WebViewCommonActivity.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.prinetro.baselib.utils.MoneyFormatter;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.RechargeRecordItemBean;
import com.prinetro.xingfugo.ui.common.activity.WebViewCommonActivity;

public class RechargeDetailsActivity extends BaseActivity {

    private TextView tvRechargeAmount;

    private ImageView imgPaymentWay;

    private TextView tvPaymentWay;

    private TextView tvRechargeTime;

    private TextView tvOrderNumber;

    private TextView tvDetail;

    /**
     * Read in initData, then used by onAfterInit to fill the views and by onClick for the invoice
     * link.
     */
    private RechargeRecordItemBean itemBean;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_recharge_details;
    }

    @Override
    protected void initData() {
        itemBean = (RechargeRecordItemBean) getIntent().getSerializableExtra("itemBean");
    }

    @Override
    protected void initViews() {
        tvRechargeAmount = (TextView) findViewById(R.id.tv_recharge_amount);
        imgPaymentWay = ((ImageView) findViewById(R.id.img_payment_way));
        tvPaymentWay = ((TextView) findViewById(R.id.tv_payment_way));
        tvRechargeTime = ((TextView) findViewById(R.id.tv_recharge_time));
        tvOrderNumber = ((TextView) findViewById(R.id.tv_order_number));
        tvDetail = ((TextView) findViewById(R.id.tv_detail));
    }

    @Override
    protected void initListener() {
        setOnClickListeners(R.id.tv_detail);
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void onAfterInit() {
        // Empty fields are skipped, so those views keep the text set in the layout.
        if (!TextUtils.isEmpty(itemBean.getRechargeTime())) {
            tvRechargeTime.setText(itemBean.getRechargeTime());
        }
        if (!TextUtils.isEmpty(itemBean.getRechargeAmount())) {
            tvRechargeAmount.setText("¥ " + MoneyFormatter.formatAmountString(itemBean.getRechargeAmount()));
        }

        if (!TextUtils.isEmpty(itemBean.getPayNo())) {
            tvOrderNumber.setText(itemBean.getPayNo());
        }

        // Pay type codes are mapped as follows: "10" to ABC, "3" to Alipay and "2" to WeChat. Any
        // other code leaves both the icon and the label unset.
        switch (itemBean.getPayType()) {
            case "10":
                imgPaymentWay.setBackgroundResource(R.mipmap.union_pay_ic);
                tvPaymentWay.setText("农行支付");
                break;

            case "3":
                imgPaymentWay.setBackgroundResource(R.mipmap.alipay_pay_ic);
                tvPaymentWay.setText("支付宝支付");
                break;

            case "2":
                imgPaymentWay.setBackgroundResource(R.mipmap.wechat_ic);
                tvPaymentWay.setText("微信支付");
                break;
        }
    }

    @Override
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.tv_detail:
                // With no invoice URL, tapping the detail button does nothing.
                if (!TextUtils.isEmpty(itemBean.getInvoiceUrl())) {
                    Intent intent = new Intent(this, WebViewCommonActivity.class);
                    intent.putExtra("title", getString(R.string.invoice_detail));
                    intent.putExtra("webUrl", itemBean.getInvoiceUrl());
                    startActivity(intent);
                }
                break;
        }
    }
}
