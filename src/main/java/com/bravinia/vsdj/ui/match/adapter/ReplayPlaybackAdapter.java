/*
 * Shows a match's replay entries as small playback cards. Each row loads the replay's cover with
 * rounded corners and prints a caption naming both teams, followed by the row's ordinal.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;

import java.util.Locale;

public class ReplayPlaybackAdapter extends BaseQuickAdapter<MatchReplayScoreEntity.ReplayBean, BaseViewHolder> {
    public ReplayPlaybackAdapter() {
        super(R.layout.match_item_small_playback);
    }

    @Override
    protected void convert(BaseViewHolder holder, MatchReplayScoreEntity.ReplayBean item) {
        bindReplay(holder, item);
    }

    protected void bindReplay(BaseViewHolder holder, MatchReplayScoreEntity.ReplayBean model) {
        ImageView ivCover = holder.getView(R.id.iv_cover);
        GlideRequestFactory.requestsFor(ivCover)
            .load(model.getImage())
            .applyRoundedCornerOptions()
            .into(ivCover);
        // The ordinal is the adapter position plus one after a literal "0": position 0 prints "01"
        // and position 11 prints "012". A null team name is printed by String.format as "null".
        holder.setText(R.id.tv_info, String.format(Locale.CHINA, "%s vs %s  0%d", model.getTeam_a_name(), model.getTeam_b_name(), holder.getAdapterPosition() + 1));
    }
}
