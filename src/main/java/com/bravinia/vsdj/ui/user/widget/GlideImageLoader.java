/*
 * Implements a_2 by handing each call straight to Glide. Every method starts one asynchronous load
 * of the Uri into the ImageView, tied to the lifecycle of the given Context.
 */
package com.bravinia.vsdj.ui.user.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.Glide;
import com.zhihu.matisse.a.a_2;

/**
 * The two resizeX/resizeY loaders differ only by the asGif call; the two placeholder loaders build
 * identical requests.
 */
public class GlideImageLoader implements a_2 {

  @Override public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // Decodes at resizeX by resizeY with high priority and scales the image to fit inside the view
    // without cropping, so the whole image stays visible.
    Glide.with(context)
        .load(uri)
        .apply(new com.bumptech.glide.request.RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .fitCenter())
        .into(imageView);

  }

  @Override public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // asGif decodes the source as an animated GIF drawable, which then plays in the view.
    Glide.with(context)
        .asGif()
        .load(uri)
        .apply(new com.bumptech.glide.request.RequestOptions()
            .override(resizeX, resizeY)
            .priority(Priority.HIGH)
            .fitCenter())
        .into(imageView);

  }

  /**
   * The same resize value is passed as both arguments of override.
   */
  @Override public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

    // asBitmap decodes a single still image, so an animated source shows one frame. The square
    // override with centerCrop fills the view and crops the overflow, and the placeholder shows
    // until the load finishes.
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new com.bumptech.glide.request.RequestOptions()
            .override(resize, resize)
            .placeholder(placeholder)
            .centerCrop())
        .into(imageView);

  }

  @Override public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    Glide.with(context)
        .asBitmap()
        .load(uri)
        .apply(new com.bumptech.glide.request.RequestOptions()
            .override(resize, resize)
            .placeholder(placeholder)
            .centerCrop())
        .into(imageView);
  }
}
