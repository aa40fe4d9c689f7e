/*
 * Shows a list of competitions, one row each with a circle-cropped logo and a name. convert passes
 * every row straight to bindCompetition, which subclasses can override to change the binding.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

/**
 * 电竞赛事列表适配器
 */
public class ElectricCompetitionAdapter extends BaseQuickAdapter<LeagueMatchListEntity.DataBean, BaseViewHolder> {
    public ElectricCompetitionAdapter() {
        super(R.layout.match_item_electric_competition);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueMatchListEntity.DataBean item) {
        bindCompetition(helper, item);
    }

    // 数据绑定
    protected void bindCompetition(BaseViewHolder helper, LeagueMatchListEntity.DataBean bean){
        ImageView imageView = helper.getView(R.id.iv_cover);
        // The logo field goes through ImageUrlUtils.withBaseUrl before loading, and the image is
        // cropped to a circle to fit the cover view.
        GlideRequestFactory.requestsFor(imageView)
                .load(ImageUrlUtils.withBaseUrl(bean.getLogo()))
                .circleCrop()
                .into(imageView);
        helper.setText(R.id.tv_name, bean.getName());
    }
}
