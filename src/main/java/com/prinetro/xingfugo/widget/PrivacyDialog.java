/*
 * Full-screen consent dialog that shows the service agreement and privacy policy text with two
 * tappable links, then records the user's choice. Tapping cancel stores false and tapping agree
 * stores true under the startAppFrist preference key. If a listener was set through setListener,
 * it then calls onRefuse or onAgree. onClick itself does not dismiss the dialog. Set the listener
 * before showing: a tap with no listener still writes the preference but notifies nobody.
 */
package com.prinetro.xingfugo.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.prinetro.baselib.utils.SpUtils;
import com.prinetro.baselib.utils.SpanUtils;
import com.prinetro.xingfugo.R;

public class PrivacyDialog extends Dialog implements View.OnClickListener {

    private AgreementListener listener;

    private PrivacyDialog(Context context) {
        super(context, R.style.dialog_no_dim);
        Window window = getWindow();
        if (window != null) {
            View decorView = window.getDecorView();
            decorView.setPadding(0, 0, 0, 0);

            WindowManager.LayoutParams wl = window.getAttributes();
            wl.width = WindowManager.LayoutParams.MATCH_PARENT;
            wl.height = WindowManager.LayoutParams.MATCH_PARENT;
            window.setAttributes(wl);
            setCancelable(true);
            // The back key can still cancel the dialog, but taps outside it are ignored.
            setCanceledOnTouchOutside(false);
        }
        setContentView(R.layout.dialog_privacy);
        TextView tvCancel = findViewById(R.id.tv_cancel);
        TextView tvAgree = findViewById(R.id.tv_agree);
        tvCancel.setOnClickListener(this);
        tvAgree.setOnClickListener(this);

        setupAgreementText(context, findViewById(R.id.tv_agreement));
    }

    /**
     * Builds the agreement paragraph by appending plain text and two bracketed link segments. Each
     * colour and click-span call comes right after the append of the segment it belongs to, so
     * reordering them would attach the style to other text. Each span receives this dialog and the
     * context.
     */
    private void setupAgreementText(Context context, TextView tv) {
        SpanUtils.SpanBuilder spanBuilder = SpanUtils.createSpanBuilder("请你务必申慎阅读、充分理解“服务协议和'隐私政策\"各条款, " +
                "包括但不限于;为了向你提供在线购物,內容分享等服务,我们需要收集你的设备信息、操作日志等个人信息。" +
                "你可以在设置\"中查看、变更、删除个人信息并管理你的授权。\r\n你可阅读");
        spanBuilder.append("《服务协议》");
        spanBuilder.setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        spanBuilder.setClickSpan(new UserRegisterSpan(this, context));
        spanBuilder.append("和");
        spanBuilder.append("《隐私政策》");
        spanBuilder.setForegroundColor(ContextCompat.getColor(context, R.color.colorPrimary));
        spanBuilder.setClickSpan(new PrivacyPolicySpan(this, context));
        spanBuilder.append("了解详细信息。如你同意，请点击\"同意\"开始接受我们的服务。");
        SpannableStringBuilder builder = spanBuilder.build();
        // LinkMovementMethod is needed for the click spans to receive taps. Without it the links
        // would show their colour but do nothing when tapped.
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(builder);
    }

    public static PrivacyDialog create(Context context) {
        return new PrivacyDialog(context);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_cancel:
                SpUtils.putBoolean("startAppFrist", false);
                if (listener != null) {
                    listener.onRefuse();
                }
                break;
            case R.id.tv_agree:
                SpUtils.putBoolean("startAppFrist", true);
                if (listener != null) {
                    listener.onAgree();
                }
                break;
        }
    }

    public void setListener(AgreementListener listener) {
        this.listener = listener;
    }

    public interface AgreementListener {
        void onAgree();

        void onRefuse();
    }
}
