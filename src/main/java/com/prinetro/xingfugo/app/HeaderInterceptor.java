/*
 * OkHttp interceptor that adds client headers to every request before passing it down the chain:
 * device id, fixed channel, app version, screen size, a time-based signature and, when available,
 * the login token.
 */
package com.prinetro.xingfugo.app;

import android.text.TextUtils;

import com.prinetro.baselib.utils.DesUtils;
import com.prinetro.baselib.utils.ScreenUtils;
import com.prinetro.baselib.utils.SystemUtils;
import com.prinetro.xingfugo.ui.account.bean.LoginAccount;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class HeaderInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {

        LoginAccount accountManager = AppSession.getInstance().getLoginAccount();

        // A new formatter per request avoids sharing SimpleDateFormat, which is not thread-safe,
        // across OkHttp threads; the pattern gives a 15-digit timestamp, to the millisecond.
        SimpleDateFormat formatter = new SimpleDateFormat("yyMMddHHmmssSSS", Locale.CHINA);
        Date curDate = new Date(System.currentTimeMillis());

        String clientId = SystemUtils.getAndroidId();
        String sign = formatter.format(curDate) + clientId;
        String encryptSign = "";
        try {
            // The header value is the same plain timestamp followed by the encrypted timestamp
            // plus client id; if encryption throws, the value stays empty.
            encryptSign = formatter.format(curDate) + DesUtils.encrypt(sign, "YOUR_KEY");
        } catch (Exception e) {
            e.printStackTrace();
        }
        Request.Builder request_ui = chain.request().newBuilder();
        request_ui.header("client-id", clientId);
        request_ui.header("channel-id", "1102");
        request_ui.header("client-agent", "");
        request_ui.header("version", SystemUtils.getAppVersionName());
        request_ui.header("screen", ScreenUtils.getRealWidth() + "*" + ScreenUtils.getRealHeight());
        request_ui.header("sign", encryptSign.trim());

        // The token header is added only when the account holds a non-empty token.
        if (accountManager != null && !TextUtils.isEmpty(accountManager.getToken())) {
            request_ui.header("token", accountManager.getToken());
        }

        return chain.proceed(request_ui.build());
    }

}
