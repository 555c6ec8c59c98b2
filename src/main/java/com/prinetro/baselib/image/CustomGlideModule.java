/*
 * Glide app module that switches network image fetching to the OkHttp client supplied by
 * ProgressManager, so GlideUrl downloads go through that client.
 */
package com.prinetro.baselib.image;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.GlideBuilder;
import com.prinetro.baselib.image.okhttp.ProgressManager;

import java.io.InputStream;

/**
 * 自定义GlideModule,网络图片通过带进度监听的OkHttp客户端加载
 */
public class CustomGlideModule extends com.bumptech.glide.module.AppGlideModule {

    /**
     * 不解析清单中的GlideModule
     */
    @Override
    public boolean isManifestParsingEnabled() {
        // Returning false stops Glide from also reading GlideModule entries from the manifest.
        return false;
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
        super.applyOptions(context, builder);
    }

    @Override
    public void registerComponents(Context context, com.bumptech.glide.Glide glide, Registry registry) {
        super.registerComponents(context, glide, registry);
        // replace drops Glide's default GlideUrl-to-InputStream loaders and registers the OkHttp
        // one in their place; the client is taken once, when components are registered.
        registry.replace(com.bumptech.glide.load.model.GlideUrl.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader.Factory(ProgressManager.getClient()));
    }
}
