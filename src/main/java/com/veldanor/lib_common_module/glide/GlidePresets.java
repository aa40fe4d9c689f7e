/*
 * Holds the shared Glide option presets. Each one takes a request or an option set and adds
 * placeholder and error drawables, no animation, disk caching of all data, and its own size, crop
 * and memory-cache setting. It returns the same chain typed as the wildcard base, which
 * GlideRequest casts back.
 */
package com.veldanor.lib_common_module.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.veldanor.lib_common_module.R;
import com.veldanor.lib_common_module.utils.DensityUtils;

public class GlidePresets {


    /**
     * With the memory cache skipped, a repeated load of the same image comes from the disk cache
     * or the network, not from memory.
     */
    public static BaseRequestOptions<?> applyDefaultOptions(BaseRequestOptions<?> it) {
        // Only the default preset passes Integer.MIN_VALUE to override and true to skipMemoryCache,
        // and it skips centerCrop and circleCrop. The other presets pass 720 or 112 and false.
        return it.override(Integer.MIN_VALUE)
                .placeholder(R.drawable.pic_default_place)
                .error(R.drawable.pic_default_error)
                .dontAnimate()
                .skipMemoryCache(true)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * override(720) asks for a 720 by 720 pixel target, which centerCrop fills. For example, a
     * 1440 by 960 source is scaled by 0.75 to 1080 by 720, then trimmed to 720 by 720.
     */
    public static BaseRequestOptions<?> applyBannerOptions(BaseRequestOptions<?> it) {
        return it.centerCrop()
                .override(720)
                .placeholder(R.drawable.pic_default_place)
                .error(R.drawable.pic_default_error)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * Matches applyOvalOptions except for the placeholder and error drawable; both circle-crop the
     * image into a 112 by 112 pixel square.
     */
    public static BaseRequestOptions<?> applyAvatarOptions(BaseRequestOptions<?> it) {
        return it.circleCrop()
                .override(112)
                .placeholder(R.drawable.user_ic_placeholder_user_portrait)
                .error(R.drawable.user_ic_placeholder_user_portrait)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    /**
     * CenterCrop runs before RoundedCorners, so the corners are cut into the already cropped
     * image. The reverse order would crop the rounded corners away. The 2 dp radius is converted
     * to pixels on each call.
     */
    public static BaseRequestOptions<?> applyRoundedCornerOptions(BaseRequestOptions<?> it) {
        int radius = DensityUtils.dpToPx(2);
        // This is the only preset that calls neither override nor centerCrop or circleCrop.
        return it.transform(new CenterCrop(), new RoundedCorners(radius))
                .placeholder(R.drawable.pic_default_place)
                .error(R.drawable.pic_default_error)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }

    public static BaseRequestOptions<?> applyOvalOptions(BaseRequestOptions<?> it) {
        return it.circleCrop()
                .override(112)
                .placeholder(R.drawable.common_shape_placeholder_oval)
                .error(R.drawable.common_shape_placeholder_oval)
                .dontAnimate()
                .skipMemoryCache(false)
                .diskCacheStrategy(DiskCacheStrategy.ALL);
    }
}
