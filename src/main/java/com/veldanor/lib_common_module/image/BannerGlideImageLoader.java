package com.veldanor.lib_common_module.image;

import android.content.Context;
import android.widget.ImageView;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.net.entites.BannerEntity;
import com.youth.banner.loader.ImageLoader;

public class BannerGlideImageLoader extends ImageLoader {

    @Override
    public void displayImage(Context context, Object path, ImageView imageView) {

        //Glide 加载图片
        if (path instanceof BannerEntity) {
            // BannerEntity items load their image with banner options. Any other
            // path object goes straight to Glide with the default options.
            BannerEntity banner = (BannerEntity) path;
            GlideRequestFactory.requestsFor(context)
                    .load(banner.getImage())
                    .applyBannerOptions()
                    .into(imageView);

        } else {
            GlideRequestFactory.requestsFor(context)
                    .load(path)
                    .applyDefaultOptions()
                    .into(imageView);
        }
    }
}
