/*
 * Glide listener for a ProgressImageLoader request that, when the load ends either way, posts one
 * last progress event marked finished, using the loader's stored byte counts, and then unregisters
 * the loader's progress listener from ProgressManager.
 */
package com.prinetro.baselib.image;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.prinetro.baselib.image.okhttp.ProgressManager;

class DrawableLoadListener implements com.bumptech.glide.request.RequestListener<Drawable> {
    final ProgressImageLoader loader;
    final String url;

    DrawableLoadListener(ProgressImageLoader progressImageLoader, String url) {
        this.loader = progressImageLoader;
        this.url = url;
    }

    @Override
    public boolean onLoadFailed(GlideException e, Object model, com.bumptech.glide.request.target.Target<Drawable> target, boolean isFirstResource) {
        // The GlideException goes along so the callback can tell failure from success; both counts
        // are still 0 if no progress event arrived first.
        loader.dispatchProgress(url, loader.bytesDone, loader.totalBytes, true, e);
        ProgressManager.removeListener(loader.progressListener);
        // Returning false lets Glide carry on with its default handling, so the target still shows
        // the error drawable.
        return false;
    }

    @Override
    public boolean onResourceReady(Drawable resource, Object model, com.bumptech.glide.request.target.Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
        loader.dispatchProgress(url, loader.bytesDone, loader.totalBytes, true, null);
        ProgressManager.removeListener(loader.progressListener);
        // False again, so Glide still sets the drawable on the target.
        return false;
    }

}
