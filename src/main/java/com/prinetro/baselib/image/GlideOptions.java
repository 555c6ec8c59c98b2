/*
 * RequestOptions subclass whose chain methods call the base version and cast the result back to
 * GlideOptions, so a chain such as new GlideOptions().centerCrop().override(100, 100) keeps the
 * subclass type. GlideRequests wraps any plain RequestOptions it is given in a new GlideOptions
 * through apply, so the options it stores are of this type.
 */
package com.prinetro.baselib.image;

import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 请求选项,所有链式方法都返回 GlideOptions 本身的类型
 */
public final class GlideOptions extends com.bumptech.glide.request.RequestOptions implements Cloneable {

    /**
     * Returns this directly rather than casting the base result; after locking, the base class
     * refuses further changes to these options.
     */
    @Override
    public GlideOptions lock() {
        super.lock();
        return this;
    }

    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @Override
    public GlideOptions fitCenter() {
        return (GlideOptions) super.fitCenter();
    }

    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @Override
    public GlideOptions skipMemoryCache(boolean isCacheable) {
        return (GlideOptions) super.skipMemoryCache(isCacheable);
    }

    /**
     * Object cloning keeps the runtime class, so the copy is a GlideOptions and the cast holds.
     */
    @Override
    public GlideOptions clone() {
        return (GlideOptions) super.clone();
    }

    @Override
    public GlideOptions placeholder(int override) {
        return (GlideOptions) super.placeholder(override);
    }

    /**
     * Glide accepts only factors from 0 to 1; 0.5 on a 400x300 target decodes at about 200x150.
     */
    @Override
    public GlideOptions sizeMultiplier(float primaryFactor) {
        return (GlideOptions) super.sizeMultiplier(primaryFactor);
    }

    @Override
    public GlideOptions diskCacheStrategy(DiskCacheStrategy disk) {
        return (GlideOptions) super.diskCacheStrategy(disk);
    }

    @Override
    public GlideOptions priority(Priority priority) {
        return (GlideOptions) super.priority(priority);
    }

    @Override
    public GlideOptions error(int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @Override
    public GlideOptions onlyRetrieveFromCache(boolean onlyRetrieveFromCache) {
        return (GlideOptions) super.onlyRetrieveFromCache(onlyRetrieveFromCache);
    }

    @Override
    public GlideOptions override(int width, int height) {
        return (GlideOptions) super.override(width, height);
    }

    /**
     * The key becomes part of the cache key, so changing it makes cached results for the same
     * model miss.
     */
    @Override
    public GlideOptions signature(com.bumptech.glide.load.Key key) {
        return (GlideOptions) super.signature(key);
    }


    @Override
    public <Y> GlideOptions set(com.bumptech.glide.load.Option<Y> option, Y value) {
        return (GlideOptions) super.set(option, value);

    }

    @Override
    public GlideOptions decode(Class<?> resourceClass) {
        return (GlideOptions) super.decode(resourceClass);
    }


    @Override
    public GlideOptions downsample(DownsampleStrategy strategy) {
        return (GlideOptions) super.downsample(strategy);
    }

    @Override
    public GlideOptions transform(Transformation<Bitmap> transformation) {
        return (GlideOptions) super.transform(transformation);
    }

    /**
     * Copies the values set on the given options onto this one; GlideRequests relies on this to
     * turn plain RequestOptions into GlideOptions.
     */
    @Override
    public GlideOptions apply(com.bumptech.glide.request.BaseRequestOptions<?> options) {
        return (GlideOptions) super.apply(options);
    }

    /**
     * After autoClone, each later chain call works on a copy, and the copy is still a GlideOptions
     * because clone keeps the class.
     */
    @Override
    public GlideOptions autoClone() {
        return (GlideOptions) super.autoClone();
    }
}
