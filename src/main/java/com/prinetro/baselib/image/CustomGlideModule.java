package com.prinetro.baselib.image;

import android.content.Context;

import com.bumptech.glide.Registry;
import com.bumptech.glide.e_2;
import com.prinetro.baselib.image.okhttp.ProgressManager;

import java.io.InputStream;

/**
 * 自定义GlideModule,网络图片通过带进度监听的OkHttp客户端加载
 */
public class CustomGlideModule extends com.bumptech.glide.d.a_2 {

    /**
     * 不解析清单中的GlideModule
     */
    @Override
    public boolean a() {
        return false;
    }

    @Override
    public void a(Context context, e_2 builder) {
        // Only delegates; builder settings are left at the superclass defaults.
        super.a(context, builder);
    }

    @Override
    public void a(Context context, com.bumptech.glide.c_2 glide, Registry registry) {
        super.a(context, glide, registry);
        // Stream loads for this model class go through the client from ProgressManager instead of
        // the default one.
        registry.b(com.bumptech.glide.load.a.l.class, InputStream.class,
                new com.bumptech.glide.integration.okhttp3.c_2.a_2(ProgressManager.getClient()));
    }
}
