// Stand-in for Matisse's image-engine interface (com.zhihu.matisse.a.a_2, named as the project's
// GlideImageLoader names it), an image picker library no registry serves. It has the four
// loaders GlideImageLoader implements.
package com.zhihu.matisse.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.widget.ImageView;

public interface a_2 {

    /** Loads a still image at resizeX by resizeY. */
    void a(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads an animated image at resizeX by resizeY. */
    void b(Context context, int resizeX, int resizeY, ImageView imageView, Uri uri);

    /** Loads a still thumbnail at resize by resize with a placeholder. */
    void a(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);

    /** Loads an animated thumbnail at resize by resize with a placeholder. */
    void b(Context context, int resize, Drawable placeholder, ImageView imageView, Uri uri);
}
