package com.prinetro.baselib.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.c.m;
import com.bumptech.glide.c.s;

/**
 * 请求管理,创建的请求都是 GlideRequest,请求选项都转换为 GlideOptions
 */
public class GlideRequests extends com.bumptech.glide.l {
    /**
     * Instantiates a new Glide requests.
     *
     * @param glide          the glide
     * @param lifecycle      the lifecycle
     * @param requestManager the request manager
     * @param context        the context
     */
    public GlideRequests(com.bumptech.glide.c_2 glide, m lifecycle, s requestManager, Context context) {
        super(glide, lifecycle, requestManager, context);
    }

    @Override
    public GlideRequest<Bitmap> b() {
        return (GlideRequest<Bitmap>) super.b();
    }

    @Override
    public GlideRequest<Drawable> c() {
        return (GlideRequest<Drawable>) super.c();
    }

    /**
     * As.
     *
     * @param <ResourceType> the type parameter
     * @param clazz          the clazz
     * @return the glide request
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> a(Class<ResourceType> clazz) {
        // Every typed request from this manager is built here as a GlideRequest, which the casts
        // in this class and GlideHelper depend on.
        return new GlideRequest<>(d, this, clazz, e_3);
    }

    /**
     * Load glide request.
     *
     * @param string the string
     * @return the glide request
     */
    public GlideRequest<Drawable> load(String string) {
        // Named load rather than overriding; the cast depends on super building the request
        // through a(Class) above.
        return (GlideRequest<Drawable>) super.a(string);
    }

    @Override
    public GlideRequest<Drawable> a(Integer resourceId) {
        return (GlideRequest<Drawable>) super.a(resourceId);
    }

    @Override
    protected void a(com.bumptech.glide.request.e requestOptions) {
        // Already GlideOptions instances pass through unchanged.
        if (requestOptions instanceof GlideOptions) {
            super.a(requestOptions);
        } else {
            // Other options are copied into a fresh GlideOptions, so super only ever receives
            // GlideOptions.
            super.a(new GlideOptions().a(requestOptions));
        }
    }

}
