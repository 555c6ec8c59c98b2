package com.prinetro.baselib.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.s;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 请求选项,所有链式方法都返回 GlideOptions 本身的类型
 */
public final class GlideOptions extends com.bumptech.glide.request.e implements Cloneable {

    /**
     * Every override narrows the return type so chained calls keep the GlideOptions type.
     */
    @Override
    public GlideOptions E() {
        // Returns this rather than casting super's result, so the chain always continues on this
        // same object.
        super.E();
        return this;
    }

    @Override
    public GlideOptions F() {
        // The cast holds only if super returns an object whose runtime class is GlideOptions.
        return (GlideOptions) super.F();
    }

    @Override
    public GlideOptions G() {
        return (GlideOptions) super.G();
    }

    @Override
    public GlideOptions H() {
        return (GlideOptions) super.H();
    }

    @Override
    public GlideOptions b(boolean isCacheable) {
        return (GlideOptions) super.b(isCacheable);
    }

    @Override
    public GlideOptions clone() {
        // Valid only while super.clone() keeps the runtime class GlideOptions.
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions b(int override) {
        return (GlideOptions) super.b(override);
    }

    @Override
    public GlideOptions a(float primaryFactor) {
        return (GlideOptions) super.a(primaryFactor);
    }

    @Override
    public GlideOptions a(s disk) {
        return (GlideOptions) super.a(disk);
    }

    @Override
    public GlideOptions a(Priority priority) {
        return (GlideOptions) super.a(priority);
    }

    @Override
    public GlideOptions a(int resourceId) {
        return (GlideOptions) super.a(resourceId);
    }

    @Override
    public GlideOptions a(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.a(onlyRetrieveFromCache);
    }

    @Override
    public GlideOptions a(int width, int height) {
        return (GlideOptions) super.a(width, height);
    }

    @Override
    public GlideOptions a(com.bumptech.glide.load.h key) {
        return (GlideOptions) super.a(key);
    }


    @Override
    public <Y> GlideOptions a(com.bumptech.glide.load.j<Y> option, Y value) {
        return (GlideOptions) super.a(option, value);

    }

    @Override
    public GlideOptions a(Class<?> resourceClass) {
        return (GlideOptions) super.a(resourceClass);
    }


    @Override
    public GlideOptions a(DownsampleStrategy strategy) {
        return (GlideOptions) super.a(strategy);
    }

    @Override
    public GlideOptions a(n<Bitmap> transformation) {
        return (GlideOptions) super.a(transformation);
    }

    @Override
    public GlideOptions a(com.bumptech.glide.request.a_2<?> options) {
        // Merging another options object still returns GlideOptions, which GlideRequests relies on
        // when wrapping plain options.
        return (GlideOptions) super.a(options);
    }

    @Override
    public GlideOptions a() {
        return (GlideOptions) super.a();
    }
}
