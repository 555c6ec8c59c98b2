/*
 * Intercepts WebView navigation for the location picker. Each URL is URL-decoded as UTF-8 so that
 * Chinese query parameters become readable. A URL starting with the activity's pageUrl is handed
 * to parseLocation instead of being loaded. Both overloads apply the same rule, and other URLs
 * fall through to the default WebViewClient behaviour.
 */
package com.prinetro.xingfugo.ui.account.activity;

import android.os.Build;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;

/**
 * 自定的ChoiceLocationAddressActivity的WebViewClient
 */
class LocationWebViewClient extends WebViewClient {
    final ChoiceLocationAddressActivity activity;

    LocationWebViewClient(ChoiceLocationAddressActivity activity) {

        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        String urlString = url;
        try {
            //转码解释中文参数
            urlString = URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
            urlString = url;
        }
        // Returning true consumes the navigation, so the WebView does not load a matching URL. The
        // decoded string goes to parseLocation, while super still receives the undecoded url.
        if (urlString.startsWith(activity.pageUrl)) {
            activity.parseLocation(urlString);
            return true;
        }
        return super.shouldOverrideUrlLoading(view, url);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
        // The platform only calls this request overload from API 24 (N) onward; on older devices
        // the string overload above does the matching.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            String interceptedUrl = request.getUrl()
                                           .toString();
            //转码
            try {
                interceptedUrl = URLDecoder.decode(interceptedUrl, "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
            if (interceptedUrl.startsWith(activity.pageUrl)) {
                activity.parseLocation(interceptedUrl);
                return true;
            }
            return super.shouldOverrideUrlLoading(view, request);
        }
        return super.shouldOverrideUrlLoading(view, request);
    }
}
