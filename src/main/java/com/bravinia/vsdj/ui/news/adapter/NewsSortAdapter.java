/*
 * Shows each special category entry in one news_sort_item row. Its icon is loaded through Glide
 * after the base URL is prefixed, and its name is set as text.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

public class NewsSortAdapter extends BaseQuickAdapter<NewsRecommendEntity.SpecialBean, BaseViewHolder> {


    public NewsSortAdapter() {
        // A single layout serves every item, so no item types are registered.
        super(R.layout.news_sort_item);
    }

    @Override
    protected void convert(BaseViewHolder helper, NewsRecommendEntity.SpecialBean item) {
        bindSort(helper, item);
    }

    protected void bindSort(BaseViewHolder helper, NewsRecommendEntity.SpecialBean sort) {
        // The icon path comes unprefixed from the entity, so withBaseUrl builds the full address
        // before loading.
        GlideRequestFactory.requestsFor(helper.itemView)
                .load(ImageUrlUtils.withBaseUrl(sort.getIcon()))
                .applyDefaultOptions()
                .into((ImageView) helper.getView(R.id.iv_action));
        helper.setText(R.id.tv_name, sort.getName());
    }
}
