/*
 * A clickable text span on the guide screen that opens the agreement details screen with the user
 * registration protocol code and draws itself in the link color without an underline.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.prinetro.xingfugo.ui.account.activity.AgreementDetailsActivity;

class UserAgreementSpan extends ClickableSpan {
    final GuideActivity activity;

    UserAgreementSpan(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View widget) {
        Intent intent = new Intent(activity, AgreementDetailsActivity.class);
        intent.putExtra("textCode", "user_register_protocol");
        activity.startActivity(intent);
    }

    @Override
    public void updateDrawState(TextPaint ds) {
        // Uses the paint's own linkColor, so the span follows the text view's link color.
        ds.setColor(ds.linkColor);    // 设置超链接颜色
        ds.setUnderlineText(false);   // 设置 超链接是否使用下划线
    }
}
