package com.prinetro.baselib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;

/**
 * 请求管理,创建的请求都是 GlideRequest,请求选项都转换为 GlideOptions
 */
public class GlideRequests extends com.bumptech.glide.RequestManager {
    /**
     * Instantiates a new Glide requests.
     *
     * @param glide          the glide
     * @param lifecycle      the lifecycle
     * @param requestManager the request manager
     * @param context        the context
     */
    public GlideRequests(com.bumptech.glide.Glide glide, Lifecycle lifecycle, RequestManagerTreeNode requestManager, Context context) {
        super(glide, lifecycle, requestManager, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest<Bitmap>) super.asBitmap();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest<Drawable>) super.asDrawable();
    }

    /**
     * As.
     *
     * @param <ResourceType> the type parameter
     * @param clazz          the clazz
     * @return the glide request
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> clazz) {
        // Every typed request from this manager is built here as a GlideRequest, which the casts
        // in this class and GlideHelper depend on.
        return new GlideRequest<>(glide, this, clazz, context);
    }

    /**
     * Load glide request.
     *
     * @param string the string
     * @return the glide request
     */
    public GlideRequest<Drawable> load(String string) {
        // The cast depends on super building the request through as(Class) above.
        return (GlideRequest<Drawable>) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Integer resourceId) {
        return (GlideRequest<Drawable>) super.load(resourceId);
    }

    @Override
    protected void setRequestOptions(com.bumptech.glide.request.RequestOptions requestOptions) {
        // Already GlideOptions instances pass through unchanged.
        if (requestOptions instanceof GlideOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            // Other options are copied into a fresh GlideOptions, so super only ever receives
            // GlideOptions.
            super.setRequestOptions(new GlideOptions().apply(requestOptions));
        }
    }

}
