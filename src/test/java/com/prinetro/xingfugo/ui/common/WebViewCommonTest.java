/*
 * Opens the shared web page screen with an intent carrying a URL and an optional title, then
 * checks what it shows. It also checks what its WebView recorded as loaded. The helper start
 * builds the intent and runs the activity fully through its creation, so each test sees the screen
 * as it first appears.
 */
package com.prinetro.xingfugo.ui.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.test.core.app.ApplicationProvider;

import com.prinetro.xingfugo.R;
import com.prinetro.xingfugo.ui.common.activity.WebViewCommonActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The web page screen shows the title it is given and loads its URL; an empty URL is not loaded. */
@RunWith(RobolectricTestRunner.class)
public class WebViewCommonTest {

    @Test
    public void showsTheTitleAndLoadsTheUrl() {
        WebViewCommonActivity activity = start("https://invoice.shop.example/i/42", "电子发票");
        assertEquals("电子发票", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The WebView's shadow keeps the last URL it was asked to load, so loading is checked
        // without any network.
        assertEquals("https://invoice.shop.example/i/42", shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
    }

    @Test
    public void anEmptyUrlIsNotLoaded() {
        // A null title makes the helper leave the title extra off altogether, while the URL extra
        // is still set, to an empty string.
        WebViewCommonActivity activity = start("", null);
        // Nothing was ever passed to loadUrl, so the shadow still reports null.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.wv)).getLastLoadedUrl());
        assertTrue(activity.isFinishing());
        // The toast uses its own layout, so its message is read from that view's tv_msg rather
        // than from plain toast text.
        assertEquals("链接为空", ((TextView) ShadowToast.getLatestToast().getView().findViewById(R.id.tv_msg)).getText().toString());
    }

    private static WebViewCommonActivity start(String url, String title) {
        // The extra names webUrl and title must match the keys the activity reads.
        Intent intent = new Intent(ApplicationProvider.getApplicationContext(), WebViewCommonActivity.class).putExtra("webUrl", url);
        if (title != null) {
            intent.putExtra("title", title);
        }
        // setup runs create, start, resume and makes the window visible, so the views and any
        // initial load exist before get returns.
        return Robolectric.buildActivity(WebViewCommonActivity.class, intent).setup().get();
    }
}
