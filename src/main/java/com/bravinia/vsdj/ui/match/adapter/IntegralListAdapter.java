/*
 * Shows a points table as a mix of group title rows (type 1) and team rows (type 2), each with its
 * own layout registered in the constructor. bindIntegral switches on the item type. Team rows use
 * a zero-based rank to choose between a medal icon and a printed position.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.RankItemModel;

public class IntegralListAdapter extends BaseMultiItemQuickAdapter<RankItemModel, BaseViewHolder> {

    public IntegralListAdapter() {
        super(null);
        addItemType(1, R.layout.match_item_integral_title);
        addItemType(2, R.layout.match_item_integral);
    }

    @Override
    protected void convert(BaseViewHolder helper, RankItemModel item) {
        bindIntegral(helper, item);
    }

    protected void bindIntegral(BaseViewHolder helper, RankItemModel bean){
        switch (bean.getItemType()){
            case 1:
                helper.setText(R.id.tv_group_name, bean.getGroupName());
                break;
            case 2:
                // Rank is zero-based. Ranks 0 to 2 show a medal and no number, and rank 3 or above
                // prints rank + 1, so rank 3 shows "4" with no icon.
                helper.setText(R.id.tv_order, bean.getRank() >= 3 ? String.valueOf(bean.getRank() + 1) : null)
                        .setImageResource(R.id.iv_ranking, getRankIcon(bean.getRank()))
                        .setText(R.id.tv_team_name, bean.getTeamName())
                        .setText(R.id.tv_victory_defeat, bean.getWinRate())
                        .setText(R.id.tv_integral, bean.getScore());

                ImageView imageView = helper.getView(R.id.iv_team_logo);
                GlideRequestFactory.requestsFor(imageView)
                        .load(bean.getTeamLogo())
                        .fitCenter()
                        .into(imageView);
                break;
        }
    }

    /**
     * Maps ranks 0, 1 and 2 to the champion, runner-up and third-place drawables. Any other rank
     * returns 0, which leaves the ranking image empty.
     */
    private int getRankIcon(int rank){
        int icon = 0;
        switch (rank){
            case 0:
                icon = R.drawable.match_ic_ranking_champion;
                break;
            case 1:
                icon = R.drawable.match_ic_ranking_runner_up;
                break;
            case 2:
                icon = R.drawable.match_ic_ranking_third_place;
                break;
        }
        return icon;
    }
}
