/*
 * Fills one row per past match between two teams: both logos, a title joined from league, round
 * and formatted start time, the team names, and both scores, each coloured by getScoreColor. Taps
 * on tv_view_details go to the adapter's child click listener.
 */
package com.bravinia.vsdj.ui.match.adapter;

import android.graphics.Color;
import android.text.TextUtils;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.MatchAnalyseEntity;

public class MilitaryComparisonAdapter extends BaseQuickAdapter<MatchAnalyseEntity.MilitaryExploitsBean.Team, BaseViewHolder> {

    public MilitaryComparisonAdapter() {
        super(R.layout.match_item_military_comparison);
    }

    @Override
    protected void convert(BaseViewHolder helper, MatchAnalyseEntity.MilitaryExploitsBean.Team item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, MatchAnalyseEntity.MilitaryExploitsBean.Team item) {
        helper.addOnClickListener(R.id.tv_view_details);

        ImageView ivLeftLogo = helper.getView(R.id.iv_left_team_logo);
        ImageView ivRightLogo = helper.getView(R.id.iv_right_team_logo);

        GlideRequestFactory.requestsFor(ivLeftLogo).load(item.getTeam_a_logo()).into(ivLeftLogo);
        GlideRequestFactory.requestsFor(ivRightLogo).load(item.getTeam_b_logo()).into(ivRightLogo);

        helper.setText(R.id.tv_title, item.getLeague_name() + " " + item.getRound_name() + " " +
                DateFormatUtils.formatTime(item.getStart_time(), 3))
                .setText(R.id.tv_left_team_name, item.getTeam_a_name())
                .setText(R.id.tv_right_team_name, item.getTeam_b_name())
                .setText(R.id.tv_left_team_odds, item.getTeam_a_score())
                .setTextColor(R.id.tv_left_team_odds, getScoreColor(item.getTeam_a_score(), item.getTeam_b_score()))
                .setText(R.id.tv_right_team_odds, item.getTeam_b_score())
                .setTextColor(R.id.tv_right_team_odds, getScoreColor(item.getTeam_b_score(), item.getTeam_a_score()));
    }

    /**
     * Compares the first score with the second, so the right side calls it with the arguments
     * swapped. Empty or null scores count as 0. Only a strictly larger score gets the highlight
     * colour: 3 vs 1 highlights that side, while 2 vs 2 leaves both sides in the muted colour.
     * Non-integer text throws NumberFormatException.
     */
    private int getScoreColor(String leftScore, String rightScore) {
        if (TextUtils.isEmpty(leftScore)) leftScore = "0";
        if (TextUtils.isEmpty(rightScore)) rightScore = "0";
        return Integer.parseInt(leftScore) > Integer.parseInt(rightScore) ?
                Color.parseColor("#FD6C6C") : Color.parseColor("#D0D3D8");
    }
}
