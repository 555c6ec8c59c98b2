/*
 * Forwards length and type unchanged to the wrapped body, but exposes its bytes through a
 * ProgressSource. That source reads url, listener and contentLength straight from this object and
 * reports every read.
 */
package com.prinetro.baselib.image.okhttp;

import com.prinetro.baselib.image.progress.ProgressListener;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import okio.BufferedSource;
import okio.Okio;
import okio.Source;

public class ProgressResponseBody extends ResponseBody {

    private ResponseBody responseBody;
    ProgressListener listener;
    private BufferedSource bufferedSource;

    String url;

    public ProgressResponseBody(String url, ResponseBody responseBody, ProgressListener listener) {
        this.url = url;
        this.responseBody = responseBody;
        this.listener = listener;
    }

    @Override
    public long contentLength() {
        return responseBody.contentLength();
    }

    @Override
    public MediaType contentType() {
        return responseBody.contentType();
    }

    @Override
    public BufferedSource source() {
        // Built once and cached, so repeated source() calls share one buffer and one running byte
        // count instead of restarting progress.
        if (bufferedSource == null) {
            bufferedSource = Okio.buffer(wrapSource(responseBody.source()));
        }
        return bufferedSource;
    }

    private Source wrapSource(Source source){
        return new ProgressSource(this, source);
    }
}
