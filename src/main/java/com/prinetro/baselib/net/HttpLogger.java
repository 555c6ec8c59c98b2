package com.prinetro.baselib.net;

import android.util.Log;

import com.prinetro.baselib.utils.JsonUtils;

import okhttp3.logging.HttpLoggingInterceptor;

/**
 * 网络日志: each line of HttpLoggingInterceptor goes to the Android log under "okhttp", JSON bodies
 * unescaped and indented.
 */
class HttpLogger implements HttpLoggingInterceptor.Logger {

    HttpLogger(RetrofitManager retrofitManager) {
    }

    @Override
    public void log(String message) {
        if (message.startsWith("{") || message.startsWith("[")) {
            message = JsonUtils.formatJson(JsonUtils.unescapeJava(message));
        }
        Log.d("okhttp", message);
    }
}
