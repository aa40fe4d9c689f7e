/*
 * Makes Glide download URL-based images through OkHttp by swapping the loader that turns a
 * GlideUrl into an InputStream.
 */
package com.veldanor.lib_common_module.glide;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Registry;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.LibraryGlideModule;

import java.io.InputStream;

/**
 * OkHttp3网络加载组件
 */
public final class OkHttpGlideComponent extends LibraryGlideModule {
    /**
     * 通过OkHttp3实现网络加载
     */
    @Override
    public void registerComponents(Context context, Glide glide, Registry registry) {
        // replace drops the loaders already registered for the GlideUrl to InputStream pair and
        // installs OkHttp's. The no-argument Factory uses a shared default OkHttpClient.
        registry.replace(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory());
    }
}
