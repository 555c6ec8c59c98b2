/*
 * Hides the web activity's loading view once the page reports full progress of 100; smaller
 * progress values leave it showing.
 */
package com.prinetro.xingfugo.ui.common.activity;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProgressWebChromeClient extends WebChromeClient {
    final WebViewCommonActivity activity;

    ProgressWebChromeClient(WebViewCommonActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress == 100) {
            activity.loadingView.hide();
        }
    }
}
