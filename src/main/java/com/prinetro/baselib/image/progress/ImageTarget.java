/*
 * Abstract target for a loaded resource of type R: subclasses must handle the ready resource and
 * clearing, while load start is an optional no-op hook.
 */
package com.prinetro.baselib.image.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class ImageTarget<R> {

    public void onLoadStarted(Drawable placeholder) {

    }

    public abstract void onResourceReady(R resource, Transition<? super R> transition);

    public abstract void onLoadCleared(Drawable placeholder);

}
