package com.prinetro.baselib.net;

import android.util.Log;

import com.prinetro.baselib.utils.JsonUtils2;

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
            message = JsonUtils2.formatJson(JsonUtils2.unescapeJava(message));
        }
        Log.d("okhttp", message);
    }
}
