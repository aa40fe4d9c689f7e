/*
 * Fills one match_item_end_score row per MatchReplayModel: a position label, each side's player
 * and hero avatars with names and levels, a nested list of stat comparisons, summoner skill and
 * ornament icons, and up to six equipment icons per side. convert passes every row to bindItem,
 * which writes each view in turn. Every image goes through loadImage with rounded-corner options.
 * The nested RecyclerView gets a new MatchEndScoreContrastAdapter on each bind, and that adapter
 * is also stored in the contrastAdapter field.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.MatchReplayModel;

public class MatchEndScoreAdapter extends BaseQuickAdapter<MatchReplayModel, BaseViewHolder> {
    /**
     * Holds only the nested adapter made by the latest bindItem call. Each bind overwrites it, so
     * with several rows on screen it refers to whichever row was bound last.
     */
    private MatchEndScoreContrastAdapter contrastAdapter;

    public MatchEndScoreAdapter() {
        super(R.layout.match_item_end_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchReplayModel item) {
        bindItem(helper, item);
    }

    /**
     * Protected, so a subclass may override it. It sets every view in the row, which matters
     * because holders are recycled and any view left untouched would keep an earlier row's
     * content.
     */
    protected void bindItem(BaseViewHolder helper, MatchReplayModel item) {
        helper.setText(R.id.tv_game_position, item.getPosition());
        loadImage((ImageView) helper.getView(R.id.iv_left_player_avatar), item.getTeamAPlayerAvatar());
        loadImage((ImageView) helper.getView(R.id.iv_left_hero_avatar), item.getTeamAHeroAvatar());
        helper.setText(R.id.tv_left_player_name, item.getTeamAPlayerName());
        helper.setText(R.id.tv_left_hero_name, item.getTeamAHeroName());
        helper.setText(R.id.tv_left_hero_grade, item.getTeamAHeroLevel());
        loadImage((ImageView) helper.getView(R.id.iv_right_player_avatar), item.getTeamBPlayerAvatar());
        loadImage((ImageView) helper.getView(R.id.iv_right_hero_avatar), item.getTeamBHeroAvatar());
        helper.setText(R.id.tv_right_player_name, item.getTeamBPlayerName());
        helper.setText(R.id.tv_right_hero_name, item.getTeamBHeroName());
        helper.setText(R.id.tv_right_hero_grade, item.getTeamBHeroLevel());

        // A new contrast adapter is built on every bind rather than reusing the one already
        // attached to a recycled holder's RecyclerView, so the nested list starts from this row's
        // data alone.
        contrastAdapter = new MatchEndScoreContrastAdapter();
        RecyclerView recyclerView = helper.getView(R.id.recycler_view);
        recyclerView.setAdapter(contrastAdapter);
        contrastAdapter.setNewData(item.getList().get(helper.getAdapterPosition()).getList());

        loadImage((ImageView) helper.getView(R.id.iv_left_summoner_skill1), item.getTeamASkill1());
        loadImage((ImageView) helper.getView(R.id.iv_left_summoner_skill2), item.getTeamASkill2());
        loadImage((ImageView) helper.getView(R.id.iv_left_ornament), item.getTeamAOrnament());

        // Up to six equipment slots per side. Every slot is cleared first, so slots past the
        // list's size show no earlier row's equipment; entries past the sixth are ignored.
        for (int id : new int[]{R.id.iv_left_equip1, R.id.iv_left_equip2, R.id.iv_left_equip3,
                R.id.iv_left_equip4, R.id.iv_left_equip5, R.id.iv_left_equip6, R.id.iv_right_equip1,
                R.id.iv_right_equip2, R.id.iv_right_equip3, R.id.iv_right_equip4, R.id.iv_right_equip5,
                R.id.iv_right_equip6}) {
            loadImage((ImageView) helper.getView(id), null);
        }
        // Each nested test guards the next index. For example, a list of 4 sets slots 1 to 4,
        // fails the size > 4 test and leaves slots 5 and 6 as the loop cleared them. An empty list
        // skips the block; a null list throws on size().
        if (item.getTeamAEquips().size() > 0) {
            loadImage((ImageView) helper.getView(R.id.iv_left_equip1), item.getTeamAEquips().get(0).getImage());
            if (item.getTeamAEquips().size() > 1) {
                loadImage((ImageView) helper.getView(R.id.iv_left_equip2), item.getTeamAEquips().get(1).getImage());
                if (item.getTeamAEquips().size() > 2) {
                    loadImage((ImageView) helper.getView(R.id.iv_left_equip3), item.getTeamAEquips().get(2).getImage());
                    if (item.getTeamAEquips().size() > 3) {
                        loadImage((ImageView) helper.getView(R.id.iv_left_equip4), item.getTeamAEquips().get(3).getImage());
                        if (item.getTeamAEquips().size() > 4) {
                            loadImage((ImageView) helper.getView(R.id.iv_left_equip5), item.getTeamAEquips().get(4).getImage());
                            if (item.getTeamAEquips().size() > 5) {
                                loadImage((ImageView) helper.getView(R.id.iv_left_equip6), item.getTeamAEquips().get(5).getImage());
                            }
                        }
                    }
                }
            }
        }
        // Same ladder for the right side, reading the B-side list into the right-hand slots.
        if (item.getTeamBEquips().size() > 0) {
            loadImage((ImageView) helper.getView(R.id.iv_right_equip1), item.getTeamBEquips().get(0).getImage());
            if (item.getTeamBEquips().size() > 1) {
                loadImage((ImageView) helper.getView(R.id.iv_right_equip2), item.getTeamBEquips().get(1).getImage());
                if (item.getTeamBEquips().size() > 2) {
                    loadImage((ImageView) helper.getView(R.id.iv_right_equip3), item.getTeamBEquips().get(2).getImage());
                    if (item.getTeamBEquips().size() > 3) {
                        loadImage((ImageView) helper.getView(R.id.iv_right_equip4), item.getTeamBEquips().get(3).getImage());
                        if (item.getTeamBEquips().size() > 4) {
                            loadImage((ImageView) helper.getView(R.id.iv_right_equip5), item.getTeamBEquips().get(4).getImage());
                            if (item.getTeamBEquips().size() > 5) {
                                loadImage((ImageView) helper.getView(R.id.iv_right_equip6), item.getTeamBEquips().get(5).getImage());
                            }
                        }
                    }
                }
            }
        }

        loadImage((ImageView) helper.getView(R.id.iv_right_summoner_skill1), item.getTeamBSkill1());
        loadImage((ImageView) helper.getView(R.id.iv_right_summoner_skill2), item.getTeamBSkill2());
        loadImage((ImageView) helper.getView(R.id.iv_right_ornament), item.getTeamBOrnament());
    }

    /**
     * Every image in the row uses this one request chain. A null url is what the clearing loop
     * passes to blank an equipment slot before the real entries are written.
     */
    private void loadImage(ImageView iv, String url) {
        GlideRequestFactory.requestsFor(iv).load(url).applyRoundedCornerOptions().into(iv);
    }
}
