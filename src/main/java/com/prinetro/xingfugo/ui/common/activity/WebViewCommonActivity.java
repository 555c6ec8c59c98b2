/*
 * Shows a web page in a WebView under a title bar. The title and URL come from the launching
 * intent, and the page loads after initialization; two client objects keep link navigation in
 * place and hide the loading view at full progress. initData must fill title and url before
 * onAfterInit runs, and initViews must create the WebView before initListener attaches the
 * clients. Back presses walk the page history before leaving, and onDestroy tears the WebView
 * down.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.prinetro.baselib.utils.ToastUtils;
import com.prinetro.widgetlib.view.LoadingView;
import com.prinetro.widgetlib.view.TitleBar;
import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.base.BaseActivity;

public class WebViewCommonActivity extends BaseActivity {

    private TitleBar titleBar;
    private WebView webView;
    /**
     * Package-private so the chrome client can hide it when loading completes.
     */
    LoadingView loadingView;

    /**
     * Defaults to empty, so the title bar shows no text when the intent carries no title.
     */
    private String title = "";
    private String url;
    private WebSettings webSettings;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_web_view_common;
    }

    @Override
    protected void onAfterInit() {
        titleBar.setTitleText(title);
        // A null or empty URL shows a toast and closes the screen without loading anything.
        if (TextUtils.isEmpty(url)) {
            ToastUtils.showShortToast("链接为空");
            finish();
            return;
        }
        webView.loadUrl(url);
    }

    @Override
    protected void initData() {
        if (getIntent().hasExtra("title")) {
            title = getIntent().getStringExtra("title");
        }
        url = getIntent().getStringExtra("webUrl");
    }

    @Override
    protected void initParams() {

    }

    @Override
    protected void initListener() {
        webView.setWebViewClient(new UrlOverrideWebViewClient(this));
        webView.setWebChromeClient(new ProgressWebChromeClient(this));
    }

    @Override
    protected void initViews() {
        titleBar = (TitleBar) findViewById(R.id.title_bar);
        webView = (WebView) findViewById(R.id.wv);
        loadingView = (LoadingView) findViewById(R.id.loadingView);

        webSettings = webView.getSettings();

        webSettings.setJavaScriptEnabled(true);             //与js交互
        webSettings.setUseWideViewPort(true);               //使用宽视口
        webSettings.setSupportZoom(true);                   //支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);//支持内容重新布局，所有已知的排版都是强制将显示放大的内容缩小在一列，而且是没有重叠的列，所以用户不会看到隐藏的水平滚动条
        webSettings.supportMultipleWindows();
        webSettings.setCacheMode(WebSettings.LOAD_CACHE_ELSE_NETWORK);//缓存策略
        webSettings.setAllowFileAccess(true);               //允许访问文件
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);           //设置缩放按钮出现

        //允许js自动打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);

        webSettings.setLoadWithOverviewMode(true);//如果超出html布局的尺寸，在被加载的时候进行缩放
        webSettings.setLoadsImagesAutomatically(true);
    }

    @Override
    protected void onDestroy() {
        if (webView != null) {
            // Blanks the page, clears its history and detaches the view from its parent before
            // destroying it, then nulls the field.
            webView.loadDataWithBaseURL(null, "", "text/html", "utf-8", null);
            webView.clearHistory();

            ((ViewGroup) webView.getParent()).removeView(webView);
            webView.destroy();
            webView = null;
        }
        super.onDestroy();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // While the WebView has history, back goes to the previous page; only on the first page
        // does it fall through to the normal back handling.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void onClick(View v) {

    }
}
