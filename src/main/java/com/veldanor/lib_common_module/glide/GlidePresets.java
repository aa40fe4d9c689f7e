package com.veldanor.lib_common_module.glide;

import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.g;
import com.bumptech.glide.load.resource.bitmap.s;
import com.bumptech.glide.request.BaseRequestOptions;
import com.veldanor.lib_common_module.R;
import com.veldanor.lib_common_module.utils.DensityUtils;

/**
 * Shared option chains for GlideRequest.apply*Options. Each one returns the end of the chain, not
 * necessarily the object passed in.
 */
public class GlidePresets {


    public static BaseRequestOptions<?> applyDefaultOptions(BaseRequestOptions<?> it) {
        // Only the default preset passes Integer.MIN_VALUE to eE and true to aJ, and it skips sj
        // and sn. The other presets pass 720 or 112 and false.
        return it.eE(Integer.MIN_VALUE)
                .eC(R.drawable.pic_default_place)
                .eD(R.drawable.pic_default_error)
                .so()
                .aJ(true)
                .diskCacheStrategy(DiskCacheStrategy.aqf);
    }

    public static BaseRequestOptions<?> applyBannerOptions(BaseRequestOptions<?> it) {
        return it.sj()
                .eE(720)
                .eC(R.drawable.pic_default_place)
                .eD(R.drawable.pic_default_error)
                .so()
                .aJ(false)
                .diskCacheStrategy(DiskCacheStrategy.aqf);
    }

    /**
     * The avatar and oval presets differ only in their drawables.
     */
    public static BaseRequestOptions<?> applyAvatarOptions(BaseRequestOptions<?> it) {
        return it.sn()
                .eE(112)
                .eC(R.drawable.user_ic_placeholder_user_portrait)
                .eD(R.drawable.user_ic_placeholder_user_portrait)
                .so()
                .aJ(false)
                .diskCacheStrategy(DiskCacheStrategy.aqf);
    }

    public static BaseRequestOptions<?> applyRoundedCornerOptions(BaseRequestOptions<?> it) {
        // The radius is 2 dp in pixels, about 6 px at density 3, worked out again on every call.
        int radius = DensityUtils.dp2px(2);
        // This is the only preset that calls neither eE nor sj or sn.
        return it.a(new g(), new s(radius))
                .eC(R.drawable.pic_default_place)
                .eD(R.drawable.pic_default_error)
                .so()
                .aJ(false)
                .diskCacheStrategy(DiskCacheStrategy.aqf);
    }

    public static BaseRequestOptions<?> applyOvalOptions(BaseRequestOptions<?> it) {
        return it.sn()
                .eE(112)
                .eC(R.drawable.common_shape_placeholder_oval)
                .eD(R.drawable.common_shape_placeholder_oval)
                .so()
                .aJ(false)
                .diskCacheStrategy(DiskCacheStrategy.aqf);
    }
}
