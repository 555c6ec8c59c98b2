/*
 * Lets each request run, then rebuilds the response so that its body reports read progress to the
 * shared dispatcher, tagged with the request URL.
 */
package com.prinetro.baselib.image.okhttp;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

final class ProgressInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        Response response = chain.proceed(request);
        Response.Builder builder = response.newBuilder();

        ResponseBody body = response.body();
        // This URL string is the key that listeners receive to tell downloads apart.
        String url = request.url().toString();

        // 用带进度回调的body包装原始响应体
        builder.body(new ProgressResponseBody(url, body, ProgressManager.dispatcher));

        return builder.build();
    }
}
