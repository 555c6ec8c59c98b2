/*
 * Glide target used by ImageLoaderImpl.loadBitmap that hands each load event to the caller's
 * ImageTarget, so the caller receives the decoded Bitmap.
 */
package com.prinetro.baselib.image;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.prinetro.baselib.image.progress.ImageTarget;

class BitmapTarget extends com.bumptech.glide.request.target.SimpleTarget<Bitmap> {
    /**
     * Receives every event this target gets; no method checks it for null, so it must be set.
     */
    final ImageTarget<Bitmap> callback;
    final ImageLoaderImpl owner;

    BitmapTarget(ImageLoaderImpl imageLoader, ImageTarget<Bitmap> callback) {
        this.owner = imageLoader;
        this.callback = callback;
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        callback.onLoadStarted(placeholder);
    }

    @Override
    public void onResourceReady(Bitmap resource, com.bumptech.glide.request.transition.Transition<? super Bitmap> transition) {
        // The transition is forwarded along with the bitmap.
        callback.onResourceReady(resource, transition);
    }

    @Override
    public void onLoadFailed(Drawable errorDrawable) {
        callback.onLoadCleared(errorDrawable);
    }
}
