/*
 * Fills one row per CompareStatModel with both sides' player and hero avatars, their scores as
 * text, and an EconomicComparisonView set from the row's maximum and the two scores.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.CompareStatModel;
import com.bravinia.vsdj.weiget.EconomicComparisonView;

public class MatchReplayAdapter extends BaseQuickAdapter<CompareStatModel, BaseViewHolder> {

    public MatchReplayAdapter() {
        super(R.layout.match_item_replay_score);
    }

    @Override
    protected void convert(BaseViewHolder helper, CompareStatModel item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CompareStatModel item) {
        loadImage((ImageView) helper.getView(R.id.iv_left_team_player), item.getLeftPlayerAvatar());
        loadImage((ImageView) helper.getView(R.id.iv_left_team_hero), item.getLeftHeroAvatar());

        loadImage((ImageView) helper.getView(R.id.iv_right_team_player), item.getRightPlayerAvatar());
        loadImage((ImageView) helper.getView(R.id.iv_right_team_hero), item.getRightHeroAvatar());

        helper.setText(R.id.tv_left_team_score, item.getLeftScore());
        helper.setText(R.id.tv_right_team_score, item.getRightScore());

        EconomicComparisonView view = helper.getView(R.id.economic_comparison);
        view.setMax(item.getMax());
        // The scores are strings parsed with Integer.valueOf, so a blank or non-integer score
        // throws NumberFormatException. setMax runs before setValues in every bind.
        view.setValues(Integer.valueOf(item.getLeftScore()), Integer.valueOf(item.getRightScore()), false);
    }

    /**
     * Placeholder and error both use the background colour, so a slot that is loading or fails to
     * load shows plain background.
     */
    private void loadImage(ImageView iv, String url) {
        GlideRequestFactory.requestsFor(iv).load(url).placeholder(R.color.common_colorBackground)
                .error(R.color.common_colorBackground).applyDefaultOptions().into(iv);
    }
}
