package com.prinetro.baselib.image;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.s;
import com.bumptech.glide.load.n;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;

/**
 * 图片请求,所有链式方法都返回 GlideRequest 本身的类型
 *
 * @param <TranscodeType> 加载结果的类型
 */
public class GlideRequest<TranscodeType> extends com.bumptech.glide.j<TranscodeType> implements Cloneable {
    /**
     * Package-private, so only classes in this package, such as GlideRequests, can create
     * requests.
     */
    GlideRequest(com.bumptech.glide.c_2 glide, com.bumptech.glide.l requestManager, Class<TranscodeType> transcodeClass, Context context) {
        super(glide, requestManager, transcodeClass, context);
    }

    /**
     * All overrides narrow the return type so a chain stays typed as GlideRequest<TranscodeType>.
     */
    @Override
    public GlideRequest<TranscodeType> E() {
        // Returns this instead of casting super's result, so the chain always continues on this
        // exact request.
        super.E();
        return this;
    }

    @Override
    public GlideRequest<TranscodeType> F() {
        // Each cast like this holds only if super returns a GlideRequest; any other runtime type
        // throws ClassCastException.
        return (GlideRequest<TranscodeType>) super.F();
    }

    @Override
    public GlideRequest<TranscodeType> G() {
        return (GlideRequest<TranscodeType>) super.G();
    }

    @Override
    public GlideRequest<TranscodeType> H() {
        return (GlideRequest<TranscodeType>) super.H();
    }

    @Override
    public GlideRequest<TranscodeType> b(boolean skipMemoryCache) {
        return (GlideRequest<TranscodeType>) super.b(skipMemoryCache);
    }

    @Override
    public GlideRequest<TranscodeType> clone() {
        // Valid only while super.clone() keeps the runtime class GlideRequest.
        return (GlideRequest<TranscodeType>) super.clone();
    }

    @Override
    public GlideRequest<TranscodeType> b(int override) {
        return (GlideRequest<TranscodeType>) super.b(override);
    }

    @Override
    public GlideRequest<TranscodeType> b(com.bumptech.glide.request.d_2<TranscodeType> requestListener) {
        // Both listener overloads keep the type, which ProgressImageLoader needs to attach
        // DrawableLoadListener mid-chain.
        return (GlideRequest<TranscodeType>) super.b(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> a(float sizeMultiplier) {
        return (GlideRequest<TranscodeType>) super.a(sizeMultiplier);
    }

    @Override
    public GlideRequest<TranscodeType> a(s cacheStrategy) {
        return (GlideRequest<TranscodeType>) super.a(cacheStrategy);
    }

    @Override
    public GlideRequest<TranscodeType> a(Priority priority) {
        return (GlideRequest<TranscodeType>) super.a(priority);
    }

    @Override
    public GlideRequest<TranscodeType> a(int resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

    @Override
    public GlideRequest<TranscodeType> a(boolean b) {
        return (GlideRequest<TranscodeType>) super.a(b);
    }

    @Override
    public GlideRequest<TranscodeType> a(int width, int height) {
        return (GlideRequest<TranscodeType>) super.a(width, height);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.load.h signature) {
        return (GlideRequest<TranscodeType>) super.a(signature);
    }

    @Override
    public <Y> GlideRequest<TranscodeType> a(com.bumptech.glide.load.j<Y> option, Y value) {
        return (GlideRequest<TranscodeType>) super.a(option, value);
    }

    @Override
    public GlideRequest<TranscodeType> a(Class<?> clazz) {
        return (GlideRequest<TranscodeType>) super.a(clazz);
    }

    @Override
    public GlideRequest<TranscodeType> a(DownsampleStrategy strategy) {
        return (GlideRequest<TranscodeType>) super.a(strategy);
    }

    @Override
    public GlideRequest<TranscodeType> a(n<Bitmap> transformation) {
        return (GlideRequest<TranscodeType>) super.a(transformation);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.request.a_2<?> requestOptions) {
        return (GlideRequest<TranscodeType>) super.a(requestOptions);
    }

    @Override
    public GlideRequest<TranscodeType> a(com.bumptech.glide.request.d_2<TranscodeType> requestListener) {
        return (GlideRequest<TranscodeType>) super.a(requestListener);
    }

    @Override
    public GlideRequest<TranscodeType> a(Object model) {
        return (GlideRequest<TranscodeType>) super.a(model);
    }

    /**
     * String models land here; GlideRequests.load and ImageLoaderImpl.loadBitmap both pass URLs
     * through this overload.
     */
    @Override
    public GlideRequest<TranscodeType> a(String string) {
        return (GlideRequest<TranscodeType>) super.a(string);
    }

    @Override
    public GlideRequest<TranscodeType> a(Integer resourceId) {
        return (GlideRequest<TranscodeType>) super.a(resourceId);
    }

}
