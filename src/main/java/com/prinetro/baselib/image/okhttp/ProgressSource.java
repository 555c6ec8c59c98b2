/*
 * Counts bytes as the response body is consumed. After every read it reports the url, percentage,
 * running total, content length and whether the stream ended to the body's listener.
 */
package com.prinetro.baselib.image.okhttp;

import java.io.IOException;

import okio.Buffer;
import okio.ForwardingSource;
import okio.Source;

class ProgressSource extends ForwardingSource {

    final ProgressResponseBody body;
    long totalBytesRead = 0L;

    ProgressSource(ProgressResponseBody body, Source delegate) {
        super(delegate);
        this.body = body;
    }

    @Override
    public long read(Buffer sink, long byteCount) throws IOException {


        long bytesRead = super.read(sink, byteCount);
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytesRead += bytesRead != -1 ? bytesRead : 0;
        if (body.listener != null) {
            int percent;
            if (body.contentLength() > 0) {
                // Example: 300 of 1200 bytes read gives 300*100/1200 = 25, and integer division
                // rounds down.
                percent = (int) (totalBytesRead * 100 / body.contentLength());
            } else {
                // An unknown length (-1) or a zero-length body reports 0 percent throughout.
                percent = 0;
            }
            // Completion is signalled only by the read that returns -1. The error argument is
            // always null from here.
            body.listener.onProgress(body.url, percent, totalBytesRead, body.contentLength(), bytesRead == -1,null);
        }
        return bytesRead;
    }
}
