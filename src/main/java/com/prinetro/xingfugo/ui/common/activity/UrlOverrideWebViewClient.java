/*
 * Keeps link navigation inside the hosting WebView: each requested URL is loaded in that same view
 * and reported as handled, so no other app is asked to open it.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class UrlOverrideWebViewClient extends WebViewClient {
    final WebViewCommonActivity activity;

    UrlOverrideWebViewClient(WebViewCommonActivity activity) {
        this.activity = activity;
    }

    //控制页面跳转，在overrideUrlLoading方法中让WebView加载url请求，返回true则事件被拦截
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        view.loadUrl(url);
        return true;
    }
}
