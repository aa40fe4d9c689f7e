/*
 * Feeds a ViewPager with one image page per path in the list. Each page is inflated from an
 * ImageView layout and loaded through Glide after the base URL is prefixed. The page is added to
 * the container and returned as its own key, which isViewFromObject matches by identity.
 * destroyItem removes that same view.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.layout.ImageUrlUtils;

import java.util.List;

public class ImagePagerAdapter extends PagerAdapter {

    private List<String> images;

    /**
     * The caller's list is kept as given, so getCount follows its current size.
     */
    public ImagePagerAdapter(List<String> images) {
        this.images = images;
    }

    @Override
    public int getCount() {
        return images.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // Inflated with attachToRoot false so the view can be added explicitly below and returned
        // as the page key.
        ImageView imageView = (ImageView) LayoutInflater.from(container.getContext()).inflate(R.layout.news_item_image_list, container, false);
        GlideRequestFactory.requestsFor(imageView)
                .load(ImageUrlUtils.withBaseUrl(images.get(position)))
                .applyDefaultOptions()
                .into(imageView);
        container.addView(imageView);
        return imageView;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        container.removeView((View) object);
    }

}
