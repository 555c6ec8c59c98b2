/*
 * Clickable link span for the payment-agreement text in OrderPaymentWayActivity. A click opens
 * AgreementDetailsActivity with the textCode extra set to payment_agreement. Drawing keeps the
 * paint's link colour but turns underlining off, and super is not called.
 */
package com.prinetro.xingfugo.ui.shopping_cart.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prinetro.xingfugo.ui.account.activity.AgreementDetailsActivity;

class PaymentAgreementSpan extends ClickableSpan {

    final OrderPaymentWayActivity activity;

    PaymentAgreementSpan(OrderPaymentWayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(activity, AgreementDetailsActivity.class);
        intent.putExtra("textCode", "payment_agreement");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
