/*
 * Shows the score screen for one game of a series: the two teams, first-objective icons, an
 * economy bar, per-player stat rows and a horizontal strip of playback videos. newInstance packs
 * the game id, series id, the game's ListBean and the replay list into arguments, and initData
 * reads them back. With no ListBean it hides the content block and only builds the playback strip.
 * Otherwise bindReplay fills the header and both teams, shows stat tab 0 and then builds the
 * strip. Changing the stat tab rebuilds playerRows, and a FlagEvent with its flag set scrolls the
 * page to the bottom.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.os.Parcelable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.FlagEvent;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.layout.ImageUrlUtils;
import com.bravinia.vsdj.model.CompareStatModel;
import com.bravinia.vsdj.model.CoverItemModel;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.match.activities.MatchEndStatisticsActivity;
import com.bravinia.vsdj.ui.match.activities.MatchPlayBackActivity;
import com.bravinia.vsdj.ui.match.adapter.ChipRadioGroupAdapter;
import com.bravinia.vsdj.ui.match.adapter.MatchReplayAdapter;
import com.bravinia.vsdj.ui.match.adapter.PlaybackAdapter;
import com.bravinia.vsdj.weiget.EconomicComparisonView;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchReplayScoreFragment extends BaseFragment {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.match_score_resolve)
    EnhanceRadioGroup mRadioGroup;

    @BindView(R.id.iv_back_pot)
    ImageView mIvBackPot;

    @BindView(R.id.tv_back_pot)
    TextView mTvBackPot;

    @BindView(R.id.iv_mvp)
    ImageView mIvMvp;

    @BindView(R.id.tv_mvp)
    TextView mTvMvp;

    @BindView(R.id.tv_match_time)
    TextView mTvMatchTime;

    @BindView(R.id.iv_first_big_dragons_0)
    ImageView mIvLeftFirstBigDragons;

    @BindView(R.id.tv_dragons_0)
    TextView mTvLeftBigDragons;

    @BindView(R.id.iv_first_small_dragons_0)
    ImageView mIvLeftFirstSmallDragons;

    @BindView(R.id.tv_small_dragons_0)
    TextView mTvLeftSmallDragons;

    @BindView(R.id.iv_first_pagoda_0)
    ImageView mIvLeftFirstPagoda;

    @BindView(R.id.tv_pagoda_0)
    TextView mTvLeftPagoda;

    @BindView(R.id.iv_kill_10_0)
    ImageView mIvLeftKill10;

    @BindView(R.id.iv_kill_5_0)
    ImageView mIvLeftKill5;

    @BindView(R.id.iv_first_big_dragons_1)
    ImageView mIvRightFirstBigDragons;

    @BindView(R.id.tv_dragons_1)
    TextView mTvRightBigDragons;

    @BindView(R.id.iv_kill_10_1)
    ImageView mIvRightKill10;

    @BindView(R.id.iv_kill_5_1)
    ImageView mIvRightKill5;

    @BindView(R.id.iv_first_small_dragons_1)
    ImageView mIvRightFirstSmallDragons;

    @BindView(R.id.tv_small_dragons_1)
    TextView mTvRightSmallDragons;

    @BindView(R.id.iv_first_pagoda_1)
    ImageView mIvRightFirstPagoda;

    @BindView(R.id.tv_pagoda_1)
    TextView mTvRightPagoda;

    @BindView(R.id.iv_first_blood_1)
    ImageView mIvRightFirstBlood;

    @BindView(R.id.iv_first_blood_0)
    ImageView mIvLeftFirstBlood;

    @BindView(R.id.iv_team_logo_0)
    ImageView mIvLeftTeamLogo;

    @BindView(R.id.tv_time_0)
    TextView mTvLeftTeamName;

    @BindView(R.id.tv_team_kill_num_0)
    TextView mTvLeftTeamKillNum;

    @BindView(R.id.tv_team_money_0)
    TextView mTvLeftTeamMoney;

    /**
     * Ban slots iv_bans_0 to iv_bans_4 belong to the left team and iv_bans_5 to iv_bans_9 to the
     * right; picks are split the same way.
     */
    @BindView(R.id.iv_bans_0)
    ImageView mIvLeftBans1;

    @BindView(R.id.iv_bans_1)
    ImageView mIvLeftBans2;

    @BindView(R.id.iv_bans_2)
    ImageView mIvLeftBans3;

    @BindView(R.id.iv_bans_3)
    ImageView mIvLeftBans4;

    @BindView(R.id.iv_bans_4)
    ImageView mIvLeftBans5;

    @BindView(R.id.iv_picks_0)
    ImageView mIvLeftPicks1;

    @BindView(R.id.iv_picks_1)
    ImageView mIvLeftPicks2;

    @BindView(R.id.iv_picks_2)
    ImageView mIvLeftPicks3;

    @BindView(R.id.iv_picks_3)
    ImageView mIvLeftPicks4;

    @BindView(R.id.iv_picks_4)
    ImageView mIvLeftPicks5;

    @BindView(R.id.iv_team_logo_1)
    ImageView mIvRightTeamLogo;

    @BindView(R.id.tv_time_1)
    TextView mTvRightTeamName;

    @BindView(R.id.tv_team_kill_num_1)
    TextView mTvRightTeamKillNum;

    @BindView(R.id.tv_team_money_1)
    TextView mTvRightTeamMoney;

    @BindView(R.id.iv_bans_5)
    ImageView mIvRightBans1;

    @BindView(R.id.iv_bans_6)
    ImageView mIvRightBans2;

    @BindView(R.id.iv_bans_7)
    ImageView mIvRightBans3;

    @BindView(R.id.iv_bans_8)
    ImageView mIvRightBans4;

    @BindView(R.id.iv_bans_9)
    ImageView mIvRightBans5;

    @BindView(R.id.iv_picks_5)
    ImageView mIvRightPicks1;

    @BindView(R.id.iv_picks_6)
    ImageView mIvRightPicks2;

    @BindView(R.id.iv_picks_7)
    ImageView mIvRightPicks3;

    @BindView(R.id.iv_picks_8)
    ImageView mIvRightPicks4;

    @BindView(R.id.iv_picks_9)
    ImageView mIvRightPicks5;

    @BindView(R.id.tv_left_team_mvp)
    TextView mTvLeftTeamMvp;

    @BindView(R.id.tv_right_team_mvp)
    TextView mTvRightTeamMvp;

    @BindView(R.id.economic_comparison)
    EconomicComparisonView mEconomicComparison;

    @BindView(R.id.nsv)
    NestedScrollView mNestedScrollView;

    @BindView(R.id.ll_content)
    LinearLayout mLinearLayout;

    @BindView(R.id.match_end_statistics)
    TextView mTvMatchEndStatistics;

    @BindView(R.id.match_talent)
    TextView mTvMatchTalent;

    @BindView(R.id.rv_playback)
    RecyclerView mRvPlayback;

    @BindView(R.id.tv_match_replay)
    TextView mTvMatchReplay;

    /**
     * Holds the Bundle built by newInstance; the click handlers and setupPlayback read game_id,
     * series_id and replay_model_list from it after initData.
     */
    private Bundle replayArguments;
    private MatchReplayScoreEntity.ListBean replayBean;
    /**
     * One list instance, cleared and refilled by fillPlayerRows on every tab change, then handed
     * to replayAdapter.
     */
    private List<CompareStatModel> playerRows;
    private MatchReplayAdapter replayAdapter;
    private PlaybackAdapter playbackAdapter;

    /**
     * The argument keys written here are the ones read in initData, setupPlayback and the two
     * statistics handlers. replayList is cast to ArrayList, so callers must pass an ArrayList (or
     * null) or the cast throws ClassCastException; a null list later makes setupPlayback hide the
     * replay title.
     */
    static MatchReplayScoreFragment newInstance(int gameId, String seriesId, MatchReplayScoreEntity.ListBean replayModel, List<MatchReplayScoreEntity.ReplayBean> replayList) {
        MatchReplayScoreFragment matchReplayScoreFragment = new MatchReplayScoreFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        args.putString("series_id", seriesId);
        args.putParcelable("replay_model", replayModel);
        args.putParcelableArrayList("replay_model_list", (ArrayList<? extends Parcelable>) replayList);
        matchReplayScoreFragment.setArguments(args);
        return matchReplayScoreFragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Assumes the fragment was built by newInstance; without arguments this is null and the
        // next line throws.
        replayArguments = getArguments();
        replayBean = replayArguments.getParcelable("replay_model");
        // Created before bindReplay because bindMatchHeader attaches this adapter to mRecyclerView
        // and fills it.
        replayAdapter = new MatchReplayAdapter();
        playerRows = new ArrayList<>();
        if (replayBean == null) {
            mLinearLayout.setVisibility(View.GONE);
            setupPlayback();
        } else {
            mLinearLayout.setVisibility(View.VISIBLE);
            bindReplay(replayBean);
        }

        // 比赛结束数据详情
        mTvMatchEndStatistics.setOnClickListener(this::openEndStatistics);

        // 天赋界面
        mTvMatchTalent.setOnClickListener(this::openTalentStatistics);
    }

    /**
     * Opens the end-of-match statistics screen; it differs from openTalentStatistics only in the
     * title extra, and both forward the same game_id and series_id (Bundle.getInt yields 0 if the
     * key is absent).
     */
    private void openEndStatistics(View view) {
        startActivity(new Intent(getActivity(), MatchEndStatisticsActivity.class).putExtra("title", getString(R.string.match_end_statistics))
                .putExtra("game_id", replayArguments.getInt("game_id"))
                .putExtra("series_id", replayArguments.getString("series_id")));
    }

    private void openTalentStatistics(View view) {
        startActivity(new Intent(getActivity(), MatchEndStatisticsActivity.class).putExtra("title", getString(R.string.match_talent))
                .putExtra("game_id", replayArguments.getInt("game_id"))
                .putExtra("series_id", replayArguments.getString("series_id")));
    }


    /**
     * Team index 0 is bound as the left side and index 1 as the right, so the bean must carry at
     * least two teams. The header call already fills stat tab 0, so the radio group built
     * afterwards only needs its listener for later tab switches.
     */
    private void bindReplay(MatchReplayScoreEntity.ListBean bean) {
        // 赛事战报数据赋值
        bindMatchHeader(bean);
        // 赛事信息顶部数据赋值(左队)
        bindLeftTeam(bean.getTeam().get(0));
        // 赛事信息顶部数据赋值(右队)
        bindRightTeam(bean.getTeam().get(1));
        // 赛事信息综合人员列表 界面数据赋值
        String[] statLabels = {getString(R.string.match_damage), getString(R.string.match_damage_taken), getString(R.string.match_money), getString(R.string.match_last_hit)};
        // The label order here fixes the index meaning in fillPlayerRows: 0 damage, 1 damage
        // taken, 2 money, 3 last hits.
        ChipRadioGroupAdapter adapter = new ChipRadioGroupAdapter(Arrays.asList(statLabels));
        mRadioGroup.setAdapter(adapter);
        mRadioGroup.setDefaultCheck(0);
        mRadioGroup.<String>setOnCheckedChangeListener((radioButton, label, index) ->
                onStatTabChanged(bean, radioButton, label, index));
    }

    /**
     * Only the tab index matters; the button and label are ignored.
     */
    private void onStatTabChanged(MatchReplayScoreEntity.ListBean bean, RadioButton radioButton, String label, int index) {
        fillPlayerRows(bean, index);
    }

    private void bindMatchHeader(MatchReplayScoreEntity.ListBean bean) {
        // is_win is a string flag. When the left team has "1", the left slot (mIvBackPot,
        // mTvBackPot) shows the mvp player under the MVP label and the right slot (mIvMvp, mTvMvp)
        // shows the bad player under the SVP label; any other value swaps both the players and the
        // labels.
        if (bean.getTeam().get(0).getIs_win().equals("1")) {
            mTvLeftTeamMvp.setText(R.string.match_mvp);
            loadImage(mIvBackPot, bean.getMvp().getPlayer_avatar());
            mTvBackPot.setText(bean.getMvp().getPlayer_name());

            mTvRightTeamMvp.setText(R.string.match_svp);
            loadImage(mIvMvp, bean.getBad().getPlayer_avatar());
            mTvMvp.setText(bean.getBad().getPlayer_name());
        }else {
            mTvLeftTeamMvp.setText(R.string.match_svp);
            loadImage(mIvBackPot, bean.getBad().getPlayer_avatar());
            mTvBackPot.setText(bean.getBad().getPlayer_name());
            mTvRightTeamMvp.setText(R.string.match_mvp);
            loadImage(mIvMvp, bean.getMvp().getPlayer_avatar());
            mTvMvp.setText(bean.getMvp().getPlayer_name());
        }

        mTvMatchTime.setText(DateFormatUtils.formatTime(bean.getDuration(), 8));

        // Both money values are parsed with Integer.valueOf, so a non-numeric or empty money
        // string throws NumberFormatException here.
        mEconomicComparison.setValues(Integer.valueOf(bean.getTeam().get(0).getMoney()), Integer.valueOf(bean.getTeam().get(1).getMoney()), true);

        MatchReplayScoreEntity.ListBean.TeamBean teamBean = bean.getTeam().get(0);
        // 左队
        if(teamBean.getIs_first_big_dragon().equals("1")) {
            mIvLeftFirstBigDragons.setImageResource(R.drawable.match_ic_first_big_dragon);
        }else if(bean.getTeam().get(1).getIs_first_big_dragon().equals("1")){
            mIvRightFirstBigDragons.setImageResource(R.drawable.match_ic_first_big_dragon);
        }

        if(teamBean.getIs_first_small_dragon().equals("1")){
            mIvLeftFirstSmallDragons.setImageResource(R.drawable.match_ic_first_small_dragon);
        }else if(bean.getTeam().get(1).getIs_first_small_dragon().equals("1")){
            mIvRightFirstSmallDragons.setImageResource(R.drawable.match_ic_first_small_dragon);
        }

        if(teamBean.getIs_ten_kills().equals("1")){
            mIvLeftKill10.setImageResource(R.drawable.match_ic_kill_10);
        }else if(bean.getTeam().get(1).getIs_ten_kills().equals("1")){
            mIvRightKill10.setImageResource(R.drawable.match_ic_kill_10);
        }

        if(teamBean.getIs_five_kills().equals("1")){
            mIvLeftKill5.setImageResource(R.drawable.match_ic_kill_5);
        }else if(bean.getTeam().get(1).getIs_five_kills().equals("1")){
            mIvRightKill5.setImageResource(R.drawable.match_ic_kill_5);
        }

        if(teamBean.getIs_first_blood().equals("1")){
            mIvLeftFirstBlood.setImageResource(R.drawable.match_ic_first_blood);
        }else if(bean.getTeam().get(1).getIs_first_blood().equals("1")){
            mIvRightFirstBlood.setImageResource(R.drawable.match_ic_first_blood);
        }

        if(teamBean.getIs_first_tower().equals("1")){
            mIvLeftFirstPagoda.setImageResource(R.drawable.match_ic_first_pagoda);
        }else if(bean.getTeam().get(1).getIs_first_tower().equals("1")){
            mIvRightFirstPagoda.setImageResource(R.drawable.match_ic_first_pagoda);
        }

        // Table shows stat tab 0 first, matching the radio group's default check set later in
        // bindReplay.
        mRecyclerView.setAdapter(replayAdapter);
        fillPlayerRows(bean, 0);

        // Runs at the end of the bound path; the unbound path in initData calls it directly.
        setupPlayback();
    }

    /**
     * Builds the horizontal playback strip from replay_model_list, or hides the replay title when
     * that list is null or empty; the adapter is attached even then, so the strip stays present
     * with no items.
     */
    private void setupPlayback() {
        mRvPlayback.setLayoutManager(new LinearLayoutManager(getContext(), LinearLayoutManager.HORIZONTAL, false));
        playbackAdapter = new PlaybackAdapter();
        mRvPlayback.setAdapter(playbackAdapter);

        List<MatchReplayScoreEntity.ReplayBean> replayList = replayArguments.getParcelableArrayList("replay_model_list");
        if (replayList != null && replayList.size() > 0) {
            int dividerSize = getResources().getDimensionPixelOffset(R.dimen.x16);
            // The decoration is added only when none exists, so calling this again does not stack
            // extra spacing.
            if (mRvPlayback.getItemDecorationCount() <= 0) {
                mRvPlayback.addItemDecoration(new RecyclerView.ItemDecoration() {
                    @Override
                    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
                        // 最后一项右侧也留出间距
                        if (parent.getChildAdapterPosition(view) == replayList.size() - 1) {
                            // Every item gets dividerSize on its left and only the last also on
                            // its right. With three replays, position 2 is the last and gets both
                            // sides. The last position comes from the replayList size captured
                            // when the decoration was made.
                            outRect.right = dividerSize;
                        }
                        outRect.left = dividerSize;
                    }
                });
            }

            // Items are built one per replay in list order, so an adapter position maps directly
            // back to replayList in onPlaybackItemClick.
            List<CoverItemModel> itemList = new ArrayList<>();
            for (int i = 0; i < replayList.size(); i++) {
                CoverItemModel itemModel = new CoverItemModel();
                itemModel.setCoverImage(ImageUrlUtils.withBaseUrl(replayList.get(i).getImage()));
                // The subtitle numbers games from 1 with a leading zero, e.g. i = 2 gives "TeamA
                // vs TeamB  03".
                itemModel.setSubtitle(replayList.get(i).getTeam_a_name() +
                        " vs " + replayList.get(i).getTeam_b_name() + "  0" + (i + 1));
                itemModel.setVisible(false);
                itemList.add(itemModel);
            }

            playbackAdapter.setNewData(itemList);
            playbackAdapter.setOnItemClickListener((adapter, view, position) ->
                    onPlaybackItemClick(replayList, adapter, view, position));
        } else {
            mTvMatchReplay.setVisibility(View.GONE);
        }

    }

    /**
     * Uses the clicked position to index replayList, relying on the one-to-one order built in
     * setupPlayback; the same image URL rule as the cover is applied for the playback screen.
     */
    private void onPlaybackItemClick(List<MatchReplayScoreEntity.ReplayBean> replayList, BaseQuickAdapter adapter, View view, int position) {
        startActivity(MatchPlayBackActivity.createIntent(mContext, ImageUrlUtils.withBaseUrl(replayList.get(position).getImage()), replayList.get(position).getVedio_url()));
    }

    /**
     * Rebuilds the comparison rows for one stat. index picks the stat as labelled in bindReplay,
     * and any index above 2 falls to last hits.
     */
    private void fillPlayerRows(MatchReplayScoreEntity.ListBean bean, int index) {
        playerRows.clear();
        // The first pass finds the largest value of the chosen stat across every player of both
        // teams, starting from 0. For damage counts of 12000 to 32000 over ten players it ends at
        // 32000, and every row gets that same scale. Each value goes through Integer.valueOf, so
        // non-numeric strings throw.
        int maxValue = 0;
        for (int i = 0; i < bean.getTeam_player().size(); i++) {
            if (index == 0) {
                if (maxValue < Integer.valueOf(bean.getTeam_player().get(i).getDamage_count()))
                    maxValue = Integer.valueOf(bean.getTeam_player().get(i).getDamage_count());
            } else if (index == 1) {
                if (maxValue < Integer.valueOf(bean.getTeam_player().get(i).getDamage_taken_count()))
                    maxValue = Integer.valueOf(bean.getTeam_player().get(i).getDamage_taken_count());
            } else if (index == 2) {
                if (maxValue < Integer.valueOf(bean.getTeam_player().get(i).getMoney_count()))
                    maxValue = Integer.valueOf(bean.getTeam_player().get(i).getMoney_count());
            } else {
                if (maxValue < Integer.valueOf(bean.getTeam_player().get(i).getLast_hit_count()))
                    maxValue = Integer.valueOf(bean.getTeam_player().get(i).getLast_hit_count());
            }
        }

        // Players 0 to 4 are the left team and 5 to 9 the right, paired by position (0 with 5, 1
        // with 6 and so on), so team_player needs at least ten entries or get(i + 5) throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < 5; i++) {
            String leftValue;
            String rightValue;
            if (index == 0) {
                leftValue = bean.getTeam_player().get(i).getDamage_count();
                rightValue = bean.getTeam_player().get(i + 5).getDamage_count();
            } else if (index == 1) {
                leftValue = bean.getTeam_player().get(i).getDamage_taken_count();
                rightValue = bean.getTeam_player().get(i + 5).getDamage_taken_count();
            } else if (index == 2) {
                leftValue = bean.getTeam_player().get(i).getMoney_count();
                rightValue = bean.getTeam_player().get(i + 5).getMoney_count();
            } else {
                leftValue = bean.getTeam_player().get(i).getLast_hit_count();
                rightValue = bean.getTeam_player().get(i + 5).getLast_hit_count();
            }
            playerRows.add(new CompareStatModel(bean.getTeam_player().get(i).getPlayer_avatar(), bean.getTeam_player().get(i).getHero_avatar(), leftValue,
                    bean.getTeam_player().get(i + 5).getPlayer_avatar(), bean.getTeam_player().get(i + 5).getHero_avatar(), rightValue, "", maxValue));
        }

        // Passes the same reused playerRows list each time, after clearing and refilling it above.
        replayAdapter.setNewData(playerRows);
    }


    /**
     * Fills the left team's header from team index 0; bindRightTeam is the same logic for the
     * right-side views.
     */
    private void bindLeftTeam(MatchReplayScoreEntity.ListBean.TeamBean teamBean) {
        loadImage(mIvLeftTeamLogo, teamBean.getTeam_avatar());
        mTvLeftTeamName.setText(teamBean.getTeam_name());

        mTvLeftTeamKillNum.setText(teamBean.getKill_count());
        // Money is shown as the raw string with a "$" prefix, while bindMatchHeader parses the
        // same field as an integer for the economy bar.
        mTvLeftTeamMoney.setText("$" + teamBean.getMoney());

        mTvLeftBigDragons.setText(teamBean.getBig_dragon_count());
        mTvLeftSmallDragons.setText(teamBean.getSmall_dragon_count());
        mTvLeftPagoda.setText(teamBean.getTower_success_count());


        // 依次填充禁用英雄头像，其余位置清空
        for (int j = 0; j < teamBean.getBan_list().size(); j++) {
            if (j >= 0) {
                loadImage(mIvLeftBans1, teamBean.getBan_list().get(0).getAvatar());
                loadImage(mIvLeftBans2, null);
                loadImage(mIvLeftBans3, null);
                loadImage(mIvLeftBans4, null);
                loadImage(mIvLeftBans5, null);

                if (j >= 1) {
                    loadImage(mIvLeftBans2, teamBean.getBan_list().get(1).getAvatar());
                    loadImage(mIvLeftBans3, null);
                    loadImage(mIvLeftBans4, null);
                    loadImage(mIvLeftBans5, null);

                    if (j >= 2) {
                        loadImage(mIvLeftBans3, teamBean.getBan_list().get(2).getAvatar());
                        loadImage(mIvLeftBans4, null);
                        loadImage(mIvLeftBans5, null);

                        if (j >= 3) {
                            loadImage(mIvLeftBans4, teamBean.getBan_list().get(3).getAvatar());
                            loadImage(mIvLeftBans5, null);

                            if (j >= 4) {
                                loadImage(mIvLeftBans5, teamBean.getBan_list().get(4).getAvatar());
                            }
                        }
                    }
                }
            }
        }

        // Picks are read without a size check, so pick_list needs at least five entries or get
        // throws IndexOutOfBoundsException.
        loadImage(mIvLeftPicks1, teamBean.getPick_list().get(0).getAvatar());
        loadImage(mIvLeftPicks2, teamBean.getPick_list().get(1).getAvatar());
        loadImage(mIvLeftPicks3, teamBean.getPick_list().get(2).getAvatar());
        loadImage(mIvLeftPicks4, teamBean.getPick_list().get(3).getAvatar());
        loadImage(mIvLeftPicks5, teamBean.getPick_list().get(4).getAvatar());
    }

    /**
     * Mirror of bindLeftTeam for team index 1 and the right-side views, including the same
     * ban-slot filling and the five-pick requirement.
     */
    private void bindRightTeam(MatchReplayScoreEntity.ListBean.TeamBean teamBean) {
        loadImage(mIvRightTeamLogo, teamBean.getTeam_avatar());
        mTvRightTeamName.setText(teamBean.getTeam_name());

        mTvRightTeamKillNum.setText(teamBean.getKill_count());
        mTvRightTeamMoney.setText("$" + teamBean.getMoney());

        mTvRightBigDragons.setText(teamBean.getBig_dragon_count());
        mTvRightSmallDragons.setText(teamBean.getSmall_dragon_count());
        mTvRightPagoda.setText(teamBean.getTower_success_count());


        // 依次填充禁用英雄头像，其余位置清空
        for (int j = 0; j < teamBean.getBan_list().size(); j++) {
            if (j >= 0) {
                loadImage(mIvRightBans1, teamBean.getBan_list().get(0).getAvatar());
                loadImage(mIvRightBans2, null);
                loadImage(mIvRightBans3, null);
                loadImage(mIvRightBans4, null);
                loadImage(mIvRightBans5, null);

                if (j >= 1) {
                    loadImage(mIvRightBans2, teamBean.getBan_list().get(1).getAvatar());
                    loadImage(mIvRightBans3, null);
                    loadImage(mIvRightBans4, null);
                    loadImage(mIvRightBans5, null);

                    if (j >= 2) {
                        loadImage(mIvRightBans3, teamBean.getBan_list().get(2).getAvatar());
                        loadImage(mIvRightBans4, null);
                        loadImage(mIvRightBans5, null);

                        if (j >= 3) {
                            loadImage(mIvRightBans4, teamBean.getBan_list().get(3).getAvatar());
                            loadImage(mIvRightBans5, null);

                            if (j >= 4) {
                                loadImage(mIvRightBans5, teamBean.getBan_list().get(4).getAvatar());
                            }
                        }
                    }
                }
            }
        }

        // As on the left side, the first five picks are required.
        loadImage(mIvRightPicks1, teamBean.getPick_list().get(0).getAvatar());
        loadImage(mIvRightPicks2, teamBean.getPick_list().get(1).getAvatar());
        loadImage(mIvRightPicks3, teamBean.getPick_list().get(2).getAvatar());
        loadImage(mIvRightPicks4, teamBean.getPick_list().get(3).getAvatar());
        loadImage(mIvRightPicks5, teamBean.getPick_list().get(4).getAvatar());
    }

    /**
     * Every logo, avatar and ban/pick image in this screen goes through here, so all are drawn
     * with the oval options. The ban loops pass null to clear empty slots.
     */
    private void loadImage(ImageView imageView, String url) {
        GlideRequestFactory
                .requestsFor(this)
                .load(url)
                .applyOvalOptions()
                .into(imageView);
    }

    /**
     * MAIN thread mode makes EventBus deliver on the UI thread, which the scroll call below needs
     * because it touches views.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(FlagEvent flagEvent) {
        // Only a set flag acts; fullScroll with FOCUS_DOWN moves the NestedScrollView to the
        // bottom of its content.
        if (flagEvent.isFlag()) {
            mNestedScrollView.fullScroll(View.FOCUS_DOWN);
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_replat_score;
    }


}
