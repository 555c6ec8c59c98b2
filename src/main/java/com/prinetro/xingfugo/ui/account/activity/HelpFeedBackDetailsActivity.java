/*
 * Shows one help entry: it reads the bean that HelpFeedBackActivity passed under
 * "help_feedback_details", uses its title for the title bar and renders its content in a WebView.
 * The content's images go through HtmlUtils first. The result is wrapped in a minimal HTML page
 * whose viewport fixes the width to the device and turns off user zoom. Every other lifecycle hook
 * is left empty.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.view.View;
import android.webkit.WebView;

import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;
import com.prinetro.xingfugo.ui.account.bean.HelpFeedBackResulyBean;
import com.prinetro.xingfugo.util.HtmlUtils;

public class HelpFeedBackDetailsActivity extends BaseActivity {


  private TitleBar titleBar;
  private HelpFeedBackResulyBean feedbackDetails;

  private WebView contentWebView;

  @Override
  protected void initListener() {

  }

  @Override
  protected void initParams() {

  }

  @Override
  protected void initViews() {
    titleBar = findViewById(R.id.title);
    contentWebView = findViewById(R.id.webView);
    // Expects the extra to be present; the title and content are read from it straight away.
    feedbackDetails = (HelpFeedBackResulyBean)getIntent().getSerializableExtra("help_feedback_details");
    titleBar.setTitleText(feedbackDetails.getTitle());
    String content = HtmlUtils.makeImagesResponsive(feedbackDetails.getContent());
    String htmlData = "<!DOCTYPE html>\n" +
        "<html lang=\"en\">\n" +
        "  <head>\n" +
        "    <meta charset=\"UTF-8\" />\n" +
        "    <meta\n" +
        "      name=\"viewport\"\n" +
        "      content=\"width=device-width,initial-scale=1,maximum-scale=1,minimum-scale=1,user-scalable=no\"\n" +
        "    />\n" +
        "  </head>\n" +
        "  <body>";
    // The body content sits between the prepared head markup and the closing tags, giving a
    // complete document.
    String html = String.format("%s%s%s", htmlData, content, "</body>\n" +
        "</html>");
    // A null base URL and the utf-8 encoding are passed, so the HTML string is rendered as given.
    contentWebView.loadDataWithBaseURL(null, html, "text/html", "utf-8",null);
  }

  @Override
  protected void onAfterInit() {

  }

  @Override
  protected int getLayoutId() {
    return R.layout.activity_help_feedback_details;
  }

  @Override
  protected void initData() {

  }

  @Override
  public void onClick(View v) {
  }
}
