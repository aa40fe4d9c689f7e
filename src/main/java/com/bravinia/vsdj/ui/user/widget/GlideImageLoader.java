package com.bravinia.vsdj.ui.user.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.Priority;
import com.bumptech.glide.e_2;
import com.zhihu.matisse.a.a_2;

/**
 * The two resizeX/resizeY loaders differ only by the oU call; the two placeholder loaders build
 * identical requests.
 */
public class GlideImageLoader implements a_2 {

  @Override public void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    // Each call builds a new options object, so size and priority never carry over between loads.
    e_2.T(context)
        .g(uri)
        .a(new com.bumptech.glide.request.f()
            .aX(resizeX, resizeY)
            .b(Priority.HIGH)
            .sl())
        .c(imageView);

  }

  @Override public void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri) {
    e_2.T(context)
        .oU()
        .g(uri)
        .a(new com.bumptech.glide.request.f()
            .aX(resizeX, resizeY)
            .b(Priority.HIGH)
            .sl())
        .c(imageView);

  }

  /**
   * The same resize value is passed as both arguments of aX.
   */
  @Override public void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {

    e_2.T(context)
        .oT()
        .g(uri)
        .a(new com.bumptech.glide.request.f()
            .aX(resize, resize)
            .B(placeholder)
            .sj())
        .c(imageView);

  }

  @Override public void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri) {
    e_2.T(context)
        .oT()
        .g(uri)
        .a(new com.bumptech.glide.request.f()
            .aX(resize, resize)
            .B(placeholder)
            .sj())
        .c(imageView);
  }
}
