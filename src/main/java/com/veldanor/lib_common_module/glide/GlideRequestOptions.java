package com.veldanor.lib_common_module.glide;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.Priority;
import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

/**
 * 各方法返回本类型，便于链式调用
 */
public final class GlideRequestOptions extends RequestOptions implements Cloneable {
    /**
     * GlideRequests.a uses this no-arg constructor to wrap plain RequestOptions.
     */
    public GlideRequestOptions() {
    }

    /**
     * Every override only calls super and casts the result. A new base method needs the same kind
     * of override, or chaining falls back to the base type.
     */
    @Override
    public GlideRequestOptions sizeMultiplier(float sizeMultiplier) {
        return (GlideRequestOptions) super.sizeMultiplier(sizeMultiplier);
    }

    @Override
    public GlideRequestOptions aI(boolean flag) {
        return (GlideRequestOptions) super.aI(flag);
    }

    @Override
    public GlideRequestOptions diskCacheStrategy(DiskCacheStrategy strategy) {
        return (GlideRequestOptions) super.diskCacheStrategy(strategy);
    }

    @Override
    public GlideRequestOptions priority(Priority priority) {
        return (GlideRequestOptions) super.priority(priority);
    }

    @Override
    public GlideRequestOptions B(Drawable drawable) {
        return (GlideRequestOptions) super.B(drawable);
    }

    @Override
    public GlideRequestOptions eC(int resourceId) {
        return (GlideRequestOptions) super.eC(resourceId);
    }

    @Override
    public GlideRequestOptions eD(int resourceId) {
        return (GlideRequestOptions) super.eD(resourceId);
    }

    @Override
    public GlideRequestOptions aJ(boolean flag) {
        return (GlideRequestOptions) super.aJ(flag);
    }

    @Override
    public GlideRequestOptions override(int width, int height) {
        return (GlideRequestOptions) super.override(width, height);
    }

    @Override
    public GlideRequestOptions eE(int value) {
        return (GlideRequestOptions) super.eE(value);
    }

    @Override
    public GlideRequestOptions signature(Key key) {
        return (GlideRequestOptions) super.signature(key);
    }

    /**
     * clone is narrowed so copies keep this type for chaining.
     */
    @Override
    public GlideRequestOptions clone() {
        return (GlideRequestOptions) super.clone();
    }

    @Override
    public <Y> GlideRequestOptions set(Option<Y> option, Y value) {
        return (GlideRequestOptions) super.set(option, value);
    }

    @Override
    public GlideRequestOptions decode(Class<?> resourceClass) {
        return (GlideRequestOptions) super.decode(resourceClass);
    }

    @Override
    public GlideRequestOptions downsample(DownsampleStrategy strategy) {
        return (GlideRequestOptions) super.downsample(strategy);
    }

    @Override
    public GlideRequestOptions si() {
        return (GlideRequestOptions) super.si();
    }

    @Override
    public GlideRequestOptions sj() {
        return (GlideRequestOptions) super.sj();
    }

    @Override
    public GlideRequestOptions sk() {
        return (GlideRequestOptions) super.sk();
    }

    @Override
    public GlideRequestOptions sl() {
        return (GlideRequestOptions) super.sl();
    }

    @Override
    public GlideRequestOptions sm() {
        return (GlideRequestOptions) super.sm();
    }

    @Override
    public GlideRequestOptions sn() {
        return (GlideRequestOptions) super.sn();
    }

    @Override
    public GlideRequestOptions a(Transformation<Bitmap> transformation) {
        return (GlideRequestOptions) super.a(transformation);
    }

    @Override
    @SafeVarargs
    public final GlideRequestOptions a(Transformation<Bitmap>... transformations) {
        return (GlideRequestOptions) super.a(transformations);
    }

    @Override
    public GlideRequestOptions so() {
        return (GlideRequestOptions) super.so();
    }

    /**
     * GlideRequests.a relies on this to turn any RequestOptions into a GlideRequestOptions.
     */
    @Override
    public GlideRequestOptions apply(BaseRequestOptions<?> options) {
        return (GlideRequestOptions) super.apply(options);
    }

    @Override
    public GlideRequestOptions sp() {
        return (GlideRequestOptions) super.sp();
    }

    @Override
    public GlideRequestOptions sq() {
        return (GlideRequestOptions) super.sq();
    }
}
