/*
 * Shows an end-of-match scoreboard for one replay: a header comparing two teams, and a list of
 * five rows that each pair a left-team player with the opposing right-team player. newInstance
 * stores the replay in the fragment arguments. initData reads it back once the layout's views are
 * bound, fills the header, builds the rows and hands them to the adapter. buildPlayerRows appends
 * to the playerRows and statGroups fields, so initData creates both lists before calling it.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.load.resource.bitmap.CircleCrop;
import com.bumptech.glide.request.RequestOptions;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.model.MatchReplayModel;
import com.bravinia.vsdj.model.MatchStatGroupModel;
import com.bravinia.vsdj.model.MatchStatModel;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.match.adapter.MatchEndScoreAdapter;
import com.bravinia.vsdj.weiget.EconomicComparisonView;

import java.util.ArrayList;
import java.util.List;

public class MatchEndStatisticsListFragment extends BaseFragment {
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_left_team_logo)
    ImageView mIvLeftTeamLogo;
    @BindView(R.id.tv_left_team_name)
    TextView mTvLeftTeamName;
    @BindView(R.id.tv_left_team_kill_num)
    TextView mTvLeftTeamKillNum;
    @BindView(R.id.tv_right_team_kill_num)
    TextView mTvRightTeamKillNum;
    @BindView(R.id.iv_right_team_logo)
    ImageView mIvRightTeamLogo;
    @BindView(R.id.tv_right_team_name)
    TextView mTvRightTeamName;
    @BindView(R.id.tv_left_team_money)
    TextView mTvLeftTeamMoney;
    @BindView(R.id.tv_right_team_money)
    TextView mTvRightTeamMoney;
    @BindView(R.id.tv_left_big_dragons)
    TextView mTvLeftBigDragons;
    @BindView(R.id.tv_left_small_dragons)
    TextView mTvLeftSmallDragons;
    @BindView(R.id.tv_left_pagoda)
    TextView mTvLeftPagoda;
    @BindView(R.id.tv_right_pagoda)
    TextView mTvRightPagoda;
    @BindView(R.id.tv_right_small_dragons)
    TextView mTvRightSmallDragons;
    @BindView(R.id.tv_right_big_dragons)
    TextView mTvRightBigDragons;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.economic_comparison)
    EconomicComparisonView mEconomicComparison;
    private MatchEndScoreAdapter scoreAdapter;
    private MatchReplayScoreEntity.ListBean matchReplay;
    /**
     * One entry per opposing pair, so five after buildPlayerRows; this is the list handed to
     * scoreAdapter.
     */
    private List<MatchReplayModel> playerRows;
    /**
     * Grows by one stat group per pair, in the same order as playerRows, and this one list object
     * is what every row receives.
     */
    private List<MatchStatGroupModel> statGroups;

    /**
     * The argument key must match the one initData reads back. The replay goes in as a Parcelable,
     * so it is kept in the arguments when the fragment is recreated.
     */
    public static MatchEndStatisticsListFragment newInstance(MatchReplayScoreEntity.ListBean matchReplay) {
        MatchEndStatisticsListFragment fragment = new MatchEndStatisticsListFragment();
        Bundle bundle = new Bundle();
        bundle.putParcelable("replay_model", matchReplay);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_end_statisics;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Assumes the fragment was made through newInstance; without arguments getArguments()
        // returns null and this line throws.
        matchReplay = getArguments().getParcelable("replay_model");
        mTvMatchTime.setText(DateFormatUtils.formatTime(matchReplay.getDuration(), 8));
        // Team 0 is the left side and team 1 the right, here and in the two fill calls, so the
        // replay must hold at least two teams. Money arrives as a string, and Integer.valueOf
        // throws NumberFormatException unless it is a whole number such as "45000".
        mEconomicComparison.setValues(Integer.valueOf(matchReplay.getTeam().get(0).getMoney()), Integer.valueOf(matchReplay.getTeam().get(1).getMoney()), true);
        fillLeftTeam(matchReplay.getTeam().get(0));
        fillRightTeam(matchReplay.getTeam().get(1));
        scoreAdapter = new MatchEndScoreAdapter();
        mRecyclerView.setAdapter(scoreAdapter);
        // Both lists are created here because buildPlayerRows only appends to them; reusing old
        // lists would add a second set of five rows.
        playerRows = new ArrayList<>();
        statGroups = new ArrayList<>();
        buildPlayerRows(matchReplay);
        scoreAdapter.setNewData(playerRows);
    }


    /**
     * Kill, dragon and tower values go to setText as returned, so they must be text; an int passed
     * to TextView.setText is read as a string resource id. Money gets a "$" prefix, so "45000"
     * shows as "$45000".
     */
    private void fillLeftTeam(MatchReplayScoreEntity.ListBean.TeamBean teamBean) {
        // 左侧队伍信息
        loadLogo(mIvLeftTeamLogo, teamBean.getTeam_avatar());
        mTvLeftTeamName.setText(teamBean.getTeam_name());
        mTvLeftTeamKillNum.setText(teamBean.getKill_count());
        mTvLeftTeamMoney.setText("$" + teamBean.getMoney());
        mTvLeftBigDragons.setText(teamBean.getBig_dragon_count());
        mTvLeftSmallDragons.setText(teamBean.getSmall_dragon_count());
        mTvLeftPagoda.setText(teamBean.getTower_success_count());
    }

    /**
     * Mirrors fillLeftTeam field for field, writing into the right-side views.
     */
    private void fillRightTeam(MatchReplayScoreEntity.ListBean.TeamBean teamBean) {
        // 右侧队伍信息
        loadLogo(mIvRightTeamLogo, teamBean.getTeam_avatar());
        mTvRightTeamName.setText(teamBean.getTeam_name());
        mTvRightTeamKillNum.setText(teamBean.getKill_count());
        mTvRightTeamMoney.setText("$" + teamBean.getMoney());
        mTvRightBigDragons.setText(teamBean.getBig_dragon_count());
        mTvRightSmallDragons.setText(teamBean.getSmall_dragon_count());
        mTvRightPagoda.setText(teamBean.getTower_success_count());
    }


    /**
     * Builds one row per opposing pair by reading player i and player i + 5, so team_player must
     * hold at least ten entries; fewer throws IndexOutOfBoundsException. Each row carries six
     * stats in a fixed order, and each stat holds both players' displayed values.
     */
    private void buildPlayerRows(MatchReplayScoreEntity.ListBean replayModel) {
        // Declared outside the loop and set on every pass by the branch below, so each row sees
        // only its own pair's images.
        String leftSkill = null;
        String leftOrnament = null;
        String leftSecondSkill = null;
        String rightSkill = null;
        String rightOrnament = null;
        String rightSecondSkill = null;
        List<MatchReplayScoreEntity.ListBean.TeamPlayerBean> teamPlayer = replayModel.getTeam_player();
        // players 0-4 are the left team, 5-9 the right team
        for (int i = 0; i < 5; i++) {
            List<MatchStatModel> statModelGroup = new ArrayList<>();
            // Arguments run: label, left text and suffix, an int, right text and suffix, another
            // int. Each int is the opposite player's value times 100, truncated, so a right KDA of
            // "2.75" becomes 275 beside the left values. Double.valueOf throws on null or on text
            // that is not a number.
            statModelGroup.add(new MatchStatModel("KDA",
                    teamPlayer.get(i).getKda(),
                    "[" + teamPlayer.get(i).getKill_count() +
                            "/" +
                            teamPlayer.get(i).getDeath_count() +
                            "/" +
                            teamPlayer.get(i).getAssist_count() +
                            "]",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getKda()) * 100),
                    teamPlayer.get(i + 5).getKda(),
                    "[" + teamPlayer.get(i + 5).getKill_count() +
                            "/" +
                            teamPlayer.get(i + 5).getDeath_count() +
                            "/" +
                            teamPlayer.get(i + 5).getAssist_count() +
                            "]",
                    (int) (Double.valueOf(teamPlayer.get(i).getKda()) * 100)));
            // Stats without a suffix pass an empty string in its place.
            statModelGroup.add(new MatchStatModel("参团率",
                    teamPlayer.get(i).getOffered_rate(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getOffered_rate()) * 100),
                    teamPlayer.get(i + 5).getOffered_rate(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i).getOffered_rate()) * 100)));
            // Money and last-hit strings also go through Double.valueOf, so they must parse as
            // numbers even though they are shown as given.
            statModelGroup.add(new MatchStatModel("经济",
                    teamPlayer.get(i).getMoney_count(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getMoney_count()) * 100),
                    teamPlayer.get(i + 5).getMoney_count(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i).getMoney_count()) * 100)));
            statModelGroup.add(new MatchStatModel("补刀",
                    teamPlayer.get(i).getLast_hit_count(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getLast_hit_count()) * 100),
                    teamPlayer.get(i + 5).getLast_hit_count(),
                    "",
                    (int) (Double.valueOf(teamPlayer.get(i).getLast_hit_count()) * 100)));
            // The suffix wraps the share in brackets with a percent sign, so a share of "31.2"
            // shows as "[31.2%]".
            statModelGroup.add(new MatchStatModel("输出",
                    teamPlayer.get(i).getDamage_count(),
                    "[" + teamPlayer.get(i).getDamage_percent() + "%]",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getDamage_count()) * 100),
                    teamPlayer.get(i + 5).getDamage_count(),
                    "[" + teamPlayer.get(i + 5).getDamage_percent() + "%]",
                    (int) (Double.valueOf(teamPlayer.get(i).getDamage_count()) * 100)));
            statModelGroup.add(new MatchStatModel("承伤",
                    teamPlayer.get(i).getDamage_taken_count(),
                    "[" + teamPlayer.get(i).getDamage_taken_percent() + "%]",
                    (int) (Double.valueOf(teamPlayer.get(i + 5).getDamage_taken_count()) * 100),
                    teamPlayer.get(i + 5).getDamage_taken_count(),
                    "[" + teamPlayer.get(i + 5).getDamage_taken_percent() + "%]",
                    (int) (Double.valueOf(teamPlayer.get(i).getDamage_taken_count()) * 100)));
            // After the loop statGroups holds five groups in row order, and the same list is
            // passed to every row below.
            MatchStatGroupModel model = new MatchStatGroupModel(statModelGroup);
            statGroups.add(model);
            // The two-entry branch is chosen by the left player's skill count; the right player's
            // second skill is read only when that player has one. Any other count keeps only the
            // first skill and resets the extra fields to null, so a previous slot's images never
            // carry over. An empty skill_info throws at get(0).
            if (teamPlayer.get(i).getSkill_info().size() == 2) {
                // Ornament images are read only in this branch, so getSpecial_equip_id must be
                // non-null for both players whenever the left player has two skills.
                leftOrnament = teamPlayer.get(i).getSpecial_equip_id().getImage();
                rightOrnament = teamPlayer.get(i + 5).getSpecial_equip_id().getImage();
                leftSkill = teamPlayer.get(i).getSkill_info().get(0).getImage();
                leftSecondSkill = teamPlayer.get(i).getSkill_info().get(1).getImage();
                rightSkill = teamPlayer.get(i + 5).getSkill_info().get(0).getImage();
                rightSecondSkill = teamPlayer.get(i + 5).getSkill_info().size() > 1 ? teamPlayer.get(i + 5).getSkill_info().get(1).getImage() : null;
            } else {
                leftSkill = teamPlayer.get(i).getSkill_info().get(0).getImage();
                rightSkill = teamPlayer.get(i + 5).getSkill_info().get(0).getImage();
                leftSecondSkill = null;
                leftOrnament = null;
                rightSecondSkill = null;
                rightOrnament = null;
            }
            // Arguments are the left player's fields, then the right player's fields, then the
            // left player's position standing for the pair, then the stat groups.
            MatchReplayModel playerRow = new MatchReplayModel(
                    teamPlayer.get(i).getPlayer_avatar(),
                    teamPlayer.get(i).getPlayer_name(),
                    teamPlayer.get(i).getHero_avatar(),
                    teamPlayer.get(i).getHero_name(),
                    teamPlayer.get(i).getHero_level(),
                    leftSkill,
                    leftSecondSkill,
                    teamPlayer.get(i).getEquip_info(),
                    leftOrnament,
                    teamPlayer.get(i + 5).getPlayer_avatar(),
                    teamPlayer.get(i + 5).getPlayer_name(),
                    teamPlayer.get(i + 5).getHero_avatar(),
                    teamPlayer.get(i + 5).getHero_name(),
                    teamPlayer.get(i + 5).getHero_level(),
                    rightSkill,
                    rightSecondSkill,
                    teamPlayer.get(i + 5).getEquip_info(),
                    rightOrnament,
                    teamPlayer.get(i).getPosition(),
                    statGroups
            );

            playerRows.add(playerRow);
        }

    }

    /**
     * Loads the url through the shared Glide request factory for this fragment and crops the image
     * to a circle. The factory's default options are applied after the crop, before the image is
     * set into view.
     */
    private void loadLogo(ImageView view, String url) {
        GlideRequestFactory.requestsFor(this)
                .load(url)
                .apply(RequestOptions.bitmapTransform(new CircleCrop()))
                .applyDefaultOptions()
                .into(view);
    }
}
