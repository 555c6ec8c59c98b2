/*
 * ProgressManager listener bound to one ProgressImageLoader and one URL; it filters raw progress
 * events, stores the latest counts on the loader, and forwards each change to dispatchProgress.
 */
package com.prinetro.baselib.image;

import com.bumptech.glide.load.engine.GlideException;
import com.prinetro.baselib.image.okhttp.ProgressManager;
import com.prinetro.baselib.image.progress.ProgressListener;

class ProgressListenerAdapter implements ProgressListener {
    final ProgressImageLoader loader;
    final String imageUrl;

    ProgressListenerAdapter(ProgressImageLoader imageLoader, String imageUrl) {
        this.loader = imageLoader;
        this.imageUrl = imageUrl;
    }

    @Override
    public void onProgress(String url, int progress, long bytesDone, long totalBytes, boolean done, GlideException e) {
        // Events with an unknown total are dropped, so these events never make ProgressRunnable
        // divide by zero.
        if (totalBytes == 0) return;
        // Every download through the client reaches every listener; this one takes only its own.
        if (!url.equals(imageUrl)) return;

        // A repeat with the same byte count and done flag is skipped; for example, a second
        // not-done event at 2048 bytes posts nothing.
        if (loader.bytesDone == bytesDone && loader.completed ==done){
            return;
        }
        loader.bytesDone = bytesDone;
        loader.totalBytes = totalBytes;
        loader.completed = done;
        loader.dispatchProgress(url, bytesDone, totalBytes, done, e);
        // Once done, it unregisters itself so later downloads no longer reach it.
        if (done) {
            ProgressManager.removeListener(this);
        }
    }

}
