/*
 * Shows an agreement text, either from a fixed privacy-policy page or from UserAgreementPresenter
 * for the document matching the textCode intent extra. The presenter answers through
 * showAgreement. That method wraps the returned HTML fragment in a full page with a fixed mobile
 * viewport and renders it in the WebView. An optional extra_title intent extra sets the title bar.
 * The server-supplied title is used only when that extra is empty.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;

import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.account.contract.AgreementView;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.AgreementDetailsBean;
import com.prinetro.xingfugo.ui.account.presenter.UserAgreementPresenter;

/**
 * 协议详情
 */
public class AgreementDetailsActivity extends BaseActivity<UserAgreementPresenter> implements AgreementView {
    private TitleBar titleBar;
    private WebView webView;
    // ----参数----
    private String textCode;
    private String extraTitle = null;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_agreement_details;
    }

    @Override
    protected void onAfterInit() {
        // The code "private_protocol" loads a fixed URL directly and never calls the presenter.
        // Every other code goes to getAgreementDetails unchanged, and so does an empty or null
        // one.
        if (!TextUtils.isEmpty(textCode)) {
            if (textCode.equals("private_protocol")) {
                // 隐私协议
                webView.loadUrl("https://m.shop-agreement.example/privacyagreement.html");
            } else {
                presenter.getAgreementDetails(textCode);
            }
        } else {
            presenter.getAgreementDetails(textCode);
        }
    }

    @Override
    protected void initParams() {
        presenter = new UserAgreementPresenter();
    }

    @Override
    protected void initData() {
        textCode = getIntent().getStringExtra("textCode");
        // The caller's title is applied only when the extra exists and is non-empty, and it is
        // remembered so showAgreement will not overwrite it.
        if (getIntent().hasExtra("extra_title")) {
            extraTitle = getIntent().getStringExtra("extra_title");

            if (!TextUtils.isEmpty(extraTitle)) {
                titleBar.setTitleText(extraTitle);
            }
        }
    }

    @Override
    protected void initViews() {
        titleBar = findViewById(R.id.title_bar);
        webView = findViewById(R.id.web_view);
    }

    @Override
    protected void initListener() {

    }

    @Override
    public void onClick(View v) {

    }

    @Override
    public void showAgreement(AgreementDetailsBean bean) {
        // A non-empty title from the intent wins over the title in the server response.
        if (TextUtils.isEmpty(extraTitle)) {
            titleBar.setTitleText(bean.getTitle());
        }

        String content = bean.getContent();
        // Opening markup placed before the server content: a UTF-8 charset and a device-width
        // viewport with zoom disabled, so the fragment fits the phone screen.
        String filterCode = "<!DOCTYPE html>\n" +
                "<html lang=\"en\">\n" +
                "  <head>\n" +
                "    <meta charset=\"UTF-8\" />\n" +
                "    <meta\n" +
                "      name=\"viewport\"\n" +
                "      content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no\"\n" +
                "    />\n" +
                "  </head>\n" +
                "  <body>";
        String lastContent = "</body>\n" +
                "</html>";
        // The content goes between the opening markup and the closing tags. For example, content
        // "<p>A</p>" gives the head block, then <p>A</p>, then </body></html>.
        String fullContent = String.format("%s%s%s", filterCode, content, lastContent);
        // With a null base URL and a null history URL, the assembled string is loaded as UTF-8
        // HTML text.
        webView.loadDataWithBaseURL(null, fullContent, "text/html", "utf-8", null);
    }

    @Override
    public void showAgreementError(String error) {

    }
}
