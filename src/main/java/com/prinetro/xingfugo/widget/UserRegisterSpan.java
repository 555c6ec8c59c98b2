/*
 * Clickable text span that opens AgreementDetailsActivity with the text code
 * "user_register_protocol" and the same fixed title as the privacy link. It is drawn in the
 * paint's link colour without an underline.
 */
package com.prinetro.xingfugo.widget;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prinetro.xingfugo.ui.account.activity.AgreementDetailsActivity;

class UserRegisterSpan extends ClickableSpan {

    final PrivacyDialog owner;
    /**
     * The activity is started from this context.
     */
    final Context context;

    UserRegisterSpan(PrivacyDialog owner, Context context) {
        this.owner = owner;
        this.context = context;
    }


    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(context, AgreementDetailsActivity.class);
        intent.putExtra("extra_title", "服务协议和隐私政策");
        intent.putExtra("textCode", "user_register_protocol");
        context.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Keeps the link colour but turns off the underline that ClickableSpan draws by default.
        ds.setColor(ds.linkColor);
        ds.setUnderlineText(false);
    }
}
