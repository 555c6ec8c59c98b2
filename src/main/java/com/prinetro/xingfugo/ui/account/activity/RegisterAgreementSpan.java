/*
 * Clickable span for the registration agreement link on the login screen: a tap opens
 * AgreementDetailsActivity with textCode "user_register_protocol", and the span is drawn in
 * text_gray40 without an underline.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.prinetro.baselib.utils.AppContextHolder;
import com.prinetro.xingfugo.R;

/**
 * 注册协议点击span
 */
class RegisterAgreementSpan extends ClickableSpan {
    final LoginActivity activity;

    RegisterAgreementSpan(LoginActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent agreementIntent = new Intent(activity, AgreementDetailsActivity.class);
        agreementIntent.putExtra("textCode", "user_register_protocol");
        activity.startActivity(agreementIntent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // The color is resolved through the application context from AppContextHolder, not through
        // the activity.
        ds.setColor(ContextCompat.getColor(AppContextHolder.getContext(), R.color.text_gray40));
        ds.setUnderlineText(false);
    }
}
