/*
 * Shows leagues grouped under year headers. Type 1 items bind only the year text. Type 2 items
 * bind a logo, a name and a selection mark whose visibility follows isSelected. Both types come
 * from the same TeamSelectModel list, with layouts registered in the constructor.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.TeamSelectModel;

/**
 * 赛事列表适配器
 */
public class LeagueListAdapter extends BaseMultiItemQuickAdapter<TeamSelectModel, BaseViewHolder> {

    public LeagueListAdapter() {
        super(null);
        addItemType(2, R.layout.match_item_league);
        addItemType(1, R.layout.recycle_item_league_years);
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamSelectModel item) {
        bindLeague(helper, item);
    }

    protected void bindLeague(BaseViewHolder helper, TeamSelectModel bean){
        switch (bean.getItemType()){
            case 1:
                helper.setText(R.id.tv_years, bean.getName());
                break;
            case 2:
                ImageView imageView = helper.getView(R.id.icon);
                GlideRequestFactory.requestsFor(imageView)
                        .load(bean.getLogo())
                        .centerCrop()
                        .into(imageView);
                // The mark is set on every bind, so a recycled row never keeps the previous item's
                // selection.
                helper.setText(R.id.name, bean.getName())
                        .setVisible(R.id.select, bean.isSelected());
                break;
        }
    }
}
