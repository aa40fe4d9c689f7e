/*
 * Lists teams with name, logo and score. A score is red when it equals the highest score in the
 * adapter's current data and grey otherwise, and a zero score is always grey. When the mode value
 * passed to the constructor is 3, every row shows a grey "0" instead of its score.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.graphics.Color;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.TeamModel;

import java.util.List;

public class TeamAdapter extends BaseQuickAdapter<TeamModel, BaseViewHolder> {

    /**
     * Fixed at construction; only the value 3 changes how rows are bound.
     */
    private int itemType;

    public TeamAdapter(List<TeamModel> data, int itemType) {
        super(R.layout.match_item_team, data);
        this.itemType = itemType;
    }

    @Override
    protected void convert(BaseViewHolder helper, TeamModel item) {
        bindTeam(helper, item);
    }

    protected void bindTeam(BaseViewHolder holder, TeamModel model) {
        // item type 3 always shows a grey zero score
        if (itemType != 3) {
            holder.setText(R.id.tv_team_name, model.getName())
                .setTextColor(R.id.tv_team_rate, scoreColor(model.getScore()))
                .setText(R.id.tv_team_rate, String.valueOf(model.getScore()));
        } else {
            holder.setText(R.id.tv_team_rate, "0")
                .setTextColor(R.id.tv_team_rate, Color.parseColor("#D0D3D8"))
                .setText(R.id.tv_team_name, model.getName());
        }

        ImageView logo = holder.getView(R.id.iv_team_logo);
        GlideRequestFactory.requestsFor(logo)
            .load(model.getLogo())
            .into(logo);
    }

    /**
     * Rescans all data on every call, so binding n rows costs about n×n comparisons. For scores 5,
     * 3, 5 and 0 the max is 5: both 5s are red, and 3 and 0 are grey. When every score is 0, all
     * rows are grey.
     */
    private int scoreColor(int score) {
        if (score == 0) {
            return Color.parseColor("#D0D3D8");
        }

        int max = 0;
        for (TeamModel teamModel : getData()) {
            // max starts at 0, so a negative score can never equal it. For scores -1 and -2 the
            // max stays 0 and both are grey.
            if (teamModel.getScore() >= max) {
                max = teamModel.getScore();
            }
        }

        return score == max ? Color.parseColor("#FD6C6C") : Color.parseColor("#D0D3D8");
    }
}
