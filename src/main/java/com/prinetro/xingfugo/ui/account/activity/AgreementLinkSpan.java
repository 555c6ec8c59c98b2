/*
 * Clickable text span for the WeChat login choice screen. A tap opens the agreement details screen
 * with the "textCode" extra set to "user_register_protocol". The span is drawn in the paint's own
 * link colour with the underline turned off.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

class AgreementLinkSpan extends ClickableSpan {
    final LoginWechatChoiceActivity loginWechatChoiceActivity;

    AgreementLinkSpan(LoginWechatChoiceActivity activity) {
        loginWechatChoiceActivity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(loginWechatChoiceActivity, AgreementDetailsActivity.class);
        intent.putExtra("textCode", "user_register_protocol");
        loginWechatChoiceActivity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
