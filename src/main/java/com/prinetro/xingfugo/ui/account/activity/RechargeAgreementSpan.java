/*
 * Clickable span for the payment agreement link on the recharge screen: a tap opens
 * AgreementDetailsActivity with textCode "payment_agreement", and the span is drawn in the paint's
 * link color without an underline.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * 充值协议点击Span
 */
class RechargeAgreementSpan extends ClickableSpan {
    final RechargeActivity activity;

    RechargeAgreementSpan(RechargeActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent agreementIntent = new Intent(activity, AgreementDetailsActivity.class);
        agreementIntent.putExtra("textCode", "payment_agreement");
        activity.startActivity(agreementIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
