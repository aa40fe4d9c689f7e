/*
 * A RequestManager that builds every typed request as a GlideRequest and keeps its default options
 * as GlideRequestOptions. as creates the request object, the other as and load overrides narrow
 * super's results by casting, and setRequestOptions converts plain RequestOptions before storing
 * them.
 */
package com.veldanor.lib_common_module.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.gif.GifDrawable;
import com.bumptech.glide.manager.Lifecycle;
import com.bumptech.glide.manager.RequestManagerTreeNode;
import com.bumptech.glide.request.RequestOptions;

/**
 * 创建GlideRequest，并统一使用GlideRequestOptions
 */
public class GlideRequests extends RequestManager {
    public GlideRequests(Glide glide, Lifecycle lifecycle, RequestManagerTreeNode treeNode, Context context) {
        super(glide, lifecycle, treeNode, context);
    }

    /**
     * All typed requests are built here as GlideRequest. The casts in asBitmap, asGif, asDrawable and load hold
     * only if super creates its requests through as.
     */
    @Override
    public <ResourceType> GlideRequest<ResourceType> as(Class<ResourceType> resourceType) {
        return new GlideRequest<ResourceType>(glide, this, resourceType, context);
    }

    @Override
    public GlideRequest<Bitmap> asBitmap() {
        return (GlideRequest) super.asBitmap();
    }

    @Override
    public GlideRequest<GifDrawable> asGif() {
        return (GlideRequest) super.asGif();
    }

    @Override
    public GlideRequest<Drawable> asDrawable() {
        return (GlideRequest) super.asDrawable();
    }

    /**
     * load(String) starts from asDrawable, so the request decodes into a Drawable.
     */
    @Override
    public GlideRequest<Drawable> load(String string) {
        return (GlideRequest) super.load(string);
    }

    @Override
    public GlideRequest<Drawable> load(Uri uri) {
        return (GlideRequest) super.load(uri);
    }

    @Override
    public GlideRequest<Drawable> load(Object model) {
        return (GlideRequest) super.load(model);
    }

    /**
     * A plain RequestOptions carrying centerCrop, for example, becomes a new GlideRequestOptions
     * with centerCrop applied, while an instance that already has this type is stored as it is.
     */
    @Override
    protected void setRequestOptions(RequestOptions requestOptions) {
        if (requestOptions instanceof GlideRequestOptions) {
            super.setRequestOptions(requestOptions);
        } else {
            super.setRequestOptions((new GlideRequestOptions()).apply(requestOptions));
        }
    }
}
