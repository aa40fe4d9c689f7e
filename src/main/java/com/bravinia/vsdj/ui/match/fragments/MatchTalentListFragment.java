/*
 * Shows one replay's team summary and a timeline of equipment for one player, chosen from a
 * five-column grid. newInstance stores the replay in the fragment arguments. initData reads it
 * back, fills both team headers and the economy comparison, hands the player list to
 * MatchTalentAdapter and shows the first player. A click in the grid goes through onPlayerClick to
 * showPlayer, which rebuilds OutfitViewGroup from that player's equip_time_info: one block per
 * step, with item icons, an arrow to the next step and the step's time. replayBean and
 * talentAdapter are the only state, and both are set in initData.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.res.ResourcesCompat;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import butterknife.BindView;

import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.veldanor.lib_common_module.widget.CircleImageView;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.match.adapter.MatchTalentAdapter;
import com.bravinia.vsdj.weiget.EconomicComparisonView;
import com.bravinia.vsdj.weiget.OutfitViewGroup;

/**
 * 天赋页
 */
public class MatchTalentListFragment extends BaseFragment {


    /**
     * The bean goes into the arguments as a Parcelable under "replay_model", the key initData
     * reads, so the fragment must be created here for initData to find its data. Unlike
     * constructor fields, arguments survive the fragment being recreated by the system.
     */
    public static MatchTalentListFragment newInstance(MatchReplayScoreEntity.ListBean replay_model) {
        MatchTalentListFragment fragment = new MatchTalentListFragment();
        Bundle args = new Bundle();
        args.putParcelable("replay_model", replay_model);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * ButterKnife fills these fields from match_fragment_talent by id; each stays null until the
     * view is bound.
     */
    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;
    @BindView(R.id.iv_left_team_logo)
    ImageView mIvLeftTeamLogo;
    @BindView(R.id.iv_right_team_logo)
    ImageView mIvRightTeamLogo;
    @BindView(R.id.tv_left_team_name)
    TextView mTvLeftTeamName;
    @BindView(R.id.tv_left_team_kill_num)
    TextView mTvLeftTeamKillNum;
    @BindView(R.id.tv_left_team_money)
    TextView mTvLeftTeamMoney;
    @BindView(R.id.tv_left_big_dragons)
    TextView mTvLeftBigDragons;
    @BindView(R.id.tv_left_small_dragons)
    TextView mTvLeftSmallDragons;
    @BindView(R.id.tv_left_pagoda)
    TextView mTvLeftPagoda;
    @BindView(R.id.tv_right_team_name)
    TextView mTvRightTeamName;
    @BindView(R.id.tv_right_team_kill_num)
    TextView mTvRightTeamKillNum;
    @BindView(R.id.tv_right_team_money)
    TextView mTvRightTeamMoney;
    @BindView(R.id.tv_right_big_dragons)
    TextView mTvRightBigDragons;
    @BindView(R.id.tv_right_small_dragons)
    TextView mTvRightSmallDragons;
    @BindView(R.id.tv_right_pagoda)
    TextView mTvRightPagoda;
    @BindView(R.id.economic_comparison)
    EconomicComparisonView mComparisonView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.iv_player_avatar)
    CircleImageView mIvPlayerAvatar;
    @BindView(R.id.iv_hero_avatar)
    ImageView mIvHeroAvatar;
    @BindView(R.id.tv_player_name)
    TextView mTvPlayerName;
    @BindView(R.id.tv_hero_name)
    TextView mTvHeroName;
    @BindView(R.id.outfit_view)
    OutfitViewGroup mOutfitViewGroup;
    /**
     * A second pair of team logos, loaded with the same avatars as the left and right header logos
     * in showLeftTeam and showRightTeam.
     */
    @BindView(R.id.iv_top_team_logo)
    ImageView mIvTopTeamLogo;
    @BindView(R.id.iv_bottom_team_logo)
    ImageView mIvBottomTeamLogo;

    /**
     * Set from the arguments in initData and not reassigned afterwards.
     */
    private MatchReplayScoreEntity.ListBean replayBean;
    private MatchTalentAdapter talentAdapter;


    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_talent;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // getArguments is null when the fragment was not built through newInstance, so this line
        // then throws NullPointerException.
        replayBean = getArguments().getParcelable("replay_model");

        mTvMatchTime.setText(DateFormatUtils.formatTime(replayBean.getDuration(), 8));
        // Team 0 fills the left side and team 1 the right, so the replay needs at least two teams.
        // Each team's money goes through Integer.valueOf to give the comparison view its two
        // numbers.
        mComparisonView.setValues(Integer.valueOf(replayBean.getTeam().get(0).getMoney()),
                Integer.valueOf(replayBean.getTeam().get(1).getMoney()), true);
        showLeftTeam(replayBean.getTeam().get(0));
        showRightTeam(replayBean.getTeam().get(1));

        talentAdapter = new MatchTalentAdapter();

        // Five columns, so for example a ten-player list shows as two rows of five.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 5));
        mRecyclerView.setAdapter(talentAdapter);
        // The next line turns off change animations. Its cast relies on the RecyclerView's default
        // item animator, which is a SimpleItemAnimator.
        talentAdapter.setNewData(replayBean.getTeam_player());
        ((SimpleItemAnimator) mRecyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // The first player is shown before any click. This needs a non-empty team_player list;
        // with an empty list, get(0) throws IndexOutOfBoundsException.
        showPlayer(replayBean.getTeam_player().get(0));

        // Every selection in the grid ends in showPlayer through this method reference.
        talentAdapter.setOnClickListener(this::onPlayerClick);
    }


    private void onPlayerClick(MatchReplayScoreEntity.ListBean.TeamPlayerBean teamPlayerBean){

        showPlayer(teamPlayerBean);
    }

    /**
     * Fills the left header and also the top logo from the same team. Counts go straight to
     * setText, and money gets a "$" prefix, so a money value of 1500 shows as $1500.
     */
    private void showLeftTeam(MatchReplayScoreEntity.ListBean.TeamBean team) {
        loadImage(mIvLeftTeamLogo, team.getTeam_avatar());
        loadImage(mIvTopTeamLogo, team.getTeam_avatar());
        mTvLeftTeamName.setText(team.getTeam_name());
        mTvLeftTeamKillNum.setText(team.getKill_count());
        mTvLeftTeamMoney.setText("$" + team.getMoney());

        mTvLeftBigDragons.setText(team.getBig_dragon_count());
        mTvLeftSmallDragons.setText(team.getSmall_dragon_count());
        mTvLeftPagoda.setText(team.getTower_success_count());
    }

    /**
     * Mirror of showLeftTeam for the right header and the bottom logo.
     */
    private void showRightTeam(MatchReplayScoreEntity.ListBean.TeamBean team) {
        loadImage(mIvRightTeamLogo, team.getTeam_avatar());
        loadImage(mIvBottomTeamLogo, team.getTeam_avatar());
        mTvRightTeamName.setText(team.getTeam_name());
        mTvRightTeamKillNum.setText(team.getKill_count());
        mTvRightTeamMoney.setText("$" + team.getMoney());

        mTvRightBigDragons.setText(team.getBig_dragon_count());
        mTvRightSmallDragons.setText(team.getSmall_dragon_count());
        mTvRightPagoda.setText(team.getTower_success_count());
    }

    /**
     * Images with the default options load through GlideRequestFactory, with the request tied to
     * this fragment.
     */
    private void loadImage(ImageView imageView, String url) {
        GlideRequestFactory.requestsFor(this).load(url).applyDefaultOptions().into(imageView);
    }

    /**
     * Rebuilds the detail panel for one player. removeAllViews runs first so blocks from an
     * earlier selection do not pile up under the new ones.
     */
    private void showPlayer(MatchReplayScoreEntity.ListBean.TeamPlayerBean teamPlayerBean){
        mOutfitViewGroup.removeAllViews();

        loadImage(mIvPlayerAvatar,teamPlayerBean.getPlayer_avatar());
        // The hero avatar uses the oval option set instead of the default one that loadImage
        // applies.
        GlideRequestFactory.requestsFor(this).load(teamPlayerBean.getHero_avatar()).applyOvalOptions().into(mIvHeroAvatar);
        mTvPlayerName.setText(teamPlayerBean.getPlayer_name());
        mTvHeroName.setText(teamPlayerBean.getHero_name());
        for (int i = 0; i < teamPlayerBean.getEquip_time_info().size(); i++) {
            // Inflating with a null parent drops the root's XML layout params, which is why
            // explicit MarginLayoutParams are passed to addView at the end of the loop.
            LinearLayout talentLayout = (LinearLayout) getLayoutInflater().inflate(R.layout.match_talent_order, null);
            LinearLayout layout = talentLayout.findViewById(R.id.ll_talent);
            layout.setGravity(Gravity.CENTER);
            // ll_talent is detached here and re-added after it is filled, so it ends up directly
            // before the time label, the two as the last children of the block.
            talentLayout.removeView(layout);

            for (int j = 0; j < teamPlayerBean.getEquip_time_info().get(i).getPlayer_time_equip().size(); j++) {
                ImageView imageView = new ImageView(getActivity());
                LinearLayout.LayoutParams imageParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
                // The last icon of a step gets an extra 8dp right margin. For example, three icons
                // get left margins of 3, 3 and 3 dp and right margins of 0, 0 and 8 dp, which
                // spaces the last one from the arrow or the block edge.
                if (j == (teamPlayerBean.getEquip_time_info().get(i).getPlayer_time_equip().size() - 1)) {
                    imageParams.setMargins(DensityUtils.dpToPx(3), 0, DensityUtils.dpToPx(8), 0);
                }else {
                    imageParams.setMargins(DensityUtils.dpToPx(3), 0, 0, 0);
                }
                imageView.setLayoutParams(imageParams);

                GlideRequestFactory.requestsFor(this).load(teamPlayerBean.getEquip_time_info().get(i).getPlayer_time_equip().get(j).getImage()).applyDefaultOptions().into(imageView);
                layout.addView(imageView);
            }
            // separator between consecutive equipment steps
            if (i != (teamPlayerBean.getEquip_time_info().size() - 1)) {
                // With two steps, only the first gets the ">" arrow; the last step ends without
                // one.
                TextView tvEquip = new TextView(getActivity());
                tvEquip.setText(">");
                tvEquip.setTextColor(getActivity().getResources().getColor(R.color.match_score_contrast));
                layout.addView(tvEquip);
            }

            // The four-argument constructor gives the time label the bold TextView style, and the
            // din_bold font is then set on top of it.
            TextView tvComboTime = new TextView(getActivity(), null, 0, R.style.common_TextView_Bold);
            // match_time is converted to a String so it can go through the same formatter and
            // argument as the duration in initData.
            tvComboTime.setText(DateFormatUtils.formatTime(String.valueOf(teamPlayerBean.getEquip_time_info().get(i).getMatch_time())
                    , 8));
            tvComboTime.setTypeface(ResourcesCompat.getFont(getContext(), R.font.din_bold));
            tvComboTime.setTextColor(getActivity().getResources().getColor(R.color.common_colorTextPrimary));
            tvComboTime.setGravity(Gravity.CENTER);

            talentLayout.addView(layout);
            talentLayout.addView(tvComboTime);

            ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT);
            // Each block gets 8dp of left spacing and 10dp of top spacing inside OutfitViewGroup.
            params.setMargins(DensityUtils.dpToPx(8), DensityUtils.dpToPx(10), 0, 0);
            mOutfitViewGroup.addView(talentLayout, params);
        }
    }

}
