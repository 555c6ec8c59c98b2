/*
 * Snapshot of one progress event, posted to the main thread by
 * ProgressImageLoader.dispatchProgress, that turns the byte counts into a whole percentage and
 * passes it, with the other values, to the loader's callback.
 */
package com.prinetro.baselib.image;

import com.bumptech.glide.load.engine.GlideException;

class ProgressRunnable implements Runnable {
    final ProgressImageLoader loader;
    final long bytesDone;
    final long totalBytes;
    final String url;
    final boolean finished;
    final GlideException error;

    ProgressRunnable(ProgressImageLoader loader, long bytesDone, long totalBytes, String url, boolean finished, GlideException error) {
        this.loader=loader;
        this.bytesDone = bytesDone;
        this.totalBytes = totalBytes;
        this.url = url;
        this.finished = finished;
        this.error = error;
    }

    @Override
    public void run() {
        //这里计算了目前大小占总大小的 %
        float f = bytesDone * 1.0f / totalBytes * 100;
        // The cast truncates: 1 of 3 bytes gives 33.33 and so 33; with both counts at 0 the result
        // is NaN, which casts to 0.
        int progress = (int) f;
        if (loader.callback != null) {
            loader.callback.onProgress(url, progress, bytesDone, totalBytes, finished, error);
        }
    }
}
