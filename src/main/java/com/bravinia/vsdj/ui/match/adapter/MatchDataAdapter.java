/*
 * Binds rows of a league statistics table that share one layout and come in three kinds chosen by
 * item type: teams (1), players with a team (2) and a third kind showing name and position (3).
 * Each branch loads its images, fills rank, result, name and secondary text, and sets the
 * visibility of the nation image and position text, since one row view serves all three kinds.
 * getRankIcon turns the one-based rank into a medal drawable.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.LeagueDataEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;

/**
 * 比赛数据
 */
public class MatchDataAdapter extends BaseQuickAdapter<LeagueDataEntity.DataBean, BaseViewHolder> {

    public MatchDataAdapter() {
        super(R.layout.match_item_match_data);
    }

    @Override
    protected void convert(BaseViewHolder helper, LeagueDataEntity.DataBean item) {
        bindMatchData(helper, item);
    }

    protected void bindMatchData(BaseViewHolder helper, LeagueDataEntity.DataBean bean){
        // Rows alternate by adapter position: even positions get #F9F9F9 and odd ones white.
        helper.itemView.setBackgroundColor(helper.getAdapterPosition() % 2 == 0 ? Color.parseColor("#F9F9F9") : Color.WHITE);
        if (bean.getItemType() == 1){
            ImageView imageView = helper.getView(R.id.iv_nation);
            // Type 1 puts the country flag, prefixed by ImageUrlUtils.withBaseUrl, in the nation
            // slot and the team logo in the avatar slot, then hides the position text.
            GlideRequestFactory.requestsFor(imageView)
                    .load(ImageUrlUtils.withBaseUrl(bean.getCountry_logo()))
                    .centerInside()
                    .into(imageView);

            imageView = helper.getView(R.id.iv_avatar);
            GlideRequestFactory.requestsFor(imageView)
                    .load(bean.getLogo())
                    .centerInside()
                    .into(imageView);
            // Only ranks above 3 print their number: rank 4 shows "4" with no medal, while ranks 1
            // to 3 get a medal and no text.
            helper.setText(R.id.tv_order, bean.getRank() > 3 ? String.valueOf(bean.getRank()) : null)
                    .setImageResource(R.id.iv_ranking, getRankIcon(bean.getRank()))
                    .setText(R.id.tv_session, bean.getRes())
                    .setText(R.id.tv_name, bean.getShort_name())
                    .setText(R.id.tv_nation, bean.getCountry_name())
                    .setVisible(R.id.iv_nation,true)
                    .setGone(R.id.tv_position,false);
        }else if (bean.getItemType() == 2){
            // Type 2 uses the nation slot for the team logo and the nation text for the team short
            // name, and shows the position text.
            ImageView imageView = helper.getView(R.id.iv_nation);
            GlideRequestFactory.requestsFor(imageView)
                    .load(bean.getTeam_logo())
                    .centerInside()
                    .into(imageView);

            imageView = helper.getView(R.id.iv_avatar);
            GlideRequestFactory.requestsFor(imageView)
                    .load(bean.getAvatar())
                    .centerInside()
                    .into(imageView);
            helper.setText(R.id.tv_order, bean.getRank() > 3 ? String.valueOf(bean.getRank()) : null)
                    .setImageResource(R.id.iv_ranking, getRankIcon(bean.getRank()))
                    .setText(R.id.tv_session, bean.getRes())
                    .setText(R.id.tv_name, bean.getNick_name())
                    .setText(R.id.tv_nation, bean.getTeam_short_name())
                    .setVisible(R.id.tv_position,true)
                    .setVisible(R.id.iv_nation,true)
                    .setText(R.id.tv_position, bean.getPosition());
        }else if (bean.getItemType() == 3){

            ImageView imageView = helper.getView(R.id.iv_avatar);
            GlideRequestFactory.requestsFor(imageView)
                    .load(bean.getAvatar())
                    .centerInside()
                    .into(imageView);
            // Type 3 puts the position in the nation text and hides both the nation image and the
            // separate position view. Any other item type only gets its background colour.
            helper.setText(R.id.tv_order, bean.getRank() > 3 ? String.valueOf(bean.getRank()) : null)
                    .setImageResource(R.id.iv_ranking, getRankIcon(bean.getRank()))
                    .setText(R.id.tv_session, bean.getRes())
                    .setText(R.id.tv_name, bean.getName())
                    .setText(R.id.tv_nation, bean.getPosition())
                    .setGone(R.id.iv_nation,false)
                    .setGone(R.id.tv_position,false);
        }
    }

    /**
     * Ranks here start at 1. Ranks 1, 2 and 3 map to the champion, runner-up and third-place
     * drawables, and any other value returns 0.
     */
    private int getRankIcon(int rank){
        int icon = 0;
        switch (rank){
            case 1:
                icon = R.drawable.match_ic_ranking_champion;
                break;
            case 2:
                icon = R.drawable.match_ic_ranking_runner_up;
                break;
            case 3:
                icon = R.drawable.match_ic_ranking_third_place;
                break;
        }
        return icon;
    }
}
