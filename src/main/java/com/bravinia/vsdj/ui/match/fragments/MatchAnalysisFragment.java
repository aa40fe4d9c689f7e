/*
 * Shows a match analysis screen: initData reads the game id, match id and two-team list from the
 * arguments, sets up the lists and chip groups, then asks the presenter to load the analysis. The
 * presenter answers through the view callbacks, each of which fills adapters and reveals sections
 * that start hidden. Chip selections and the switch buttons go back to the presenter, while taps
 * on a comparison row or the recent performance block start other activities. For the two-element
 * inputs, index 0 feeds the left-hand views and index 1 the right-hand ones.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.content.Context;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.MatchAnalyseContract;
import com.bravinia.vsdj.data.entities.MatchAnalyseEntity;
import com.bravinia.vsdj.model.MilitaryAnalysisModel;
import com.bravinia.vsdj.model.TeamHeroModel;
import com.bravinia.vsdj.model.TeamModel;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.activities.RecentPerformanceDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.ChipRadioGroupAdapter;
import com.bravinia.vsdj.ui.match.adapter.MilitaryAnalysisAdapter;
import com.bravinia.vsdj.ui.match.adapter.MilitaryComparisonAdapter;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;
import com.bravinia.vsdj.weiget.RadarView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public class MatchAnalysisFragment extends BaseRequestFragment<MatchAnalyseContract.Presenter> implements MatchAnalyseContract.MatchAnalyseView {

    /**
     * Read from the arguments in initData; its first two entries label the military chips, and the
     * whole list goes to the recent performance screen, so it needs at least two teams.
     */
    private List<TeamModel> teamList;

    /**
     * The list is copied into an ArrayList because putParcelableArrayList takes one; the keys here
     * must match the ones initData reads.
     */
    public static MatchAnalysisFragment newInstance(String matchId, int gameId, List<TeamModel> teamList) {
        MatchAnalysisFragment fragment = new MatchAnalysisFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        args.putString("MATCH_ID", matchId);
        args.putParcelableArrayList("team_list_model", new ArrayList<>(teamList));
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Injected by MatchAnalysisFragment_ViewBinding after inflation; these fields are only set
     * between binding and unbind.
     */
    @BindView(R.id.radio_group_military)
    EnhanceRadioGroup mRadioGroupMilitary;
    @BindView(R.id.rv_military_analysis)
    RecyclerView mRvMilitaryAnalysis;
    @BindView(R.id.rv_left_alternate)
    RecyclerView mRvLeftAlternate;
    @BindView(R.id.rv_right_alternate)
    RecyclerView mRvRightAlternate;
    @BindView(R.id.iv_left_current_member)
    ImageView mIvLeftCurrentMember;
    @BindView(R.id.iv_right_current_member)
    ImageView mIvRightCurrentMember;
    @BindView(R.id.layout_left_current_member)
    View mLayoutLeftCurrentMember;
    @BindView(R.id.layout_right_current_member)
    View mLayoutRightCurrentMember;
    @BindView(R.id.layout_hero)
    View mLayoutHero;
    @BindView(R.id.rv_left_hero)
    RecyclerView mRvLeftHero;
    @BindView(R.id.rv_right_hero)
    RecyclerView mRvRightHero;
    @BindView(R.id.rv_team_contrast)
    RecyclerView mRvTeamContrast;
    @BindView(R.id.radar_view)
    RadarView mRadarView;
    @BindView(R.id.tv_left_member_name)
    TextView mTvLeftMemberName;
    @BindView(R.id.tv_right_member_name)
    TextView mTvRightMemberName;
    @BindView(R.id.layout_recent_performance)
    LinearLayout mLayoutRecentPerformance;
    @BindView(R.id.rv_left_analysis_rate)
    RecyclerView mRvLeftAnalysisRate;
    @BindView(R.id.tv_left_last_substitute_date)
    TextView mTvLeftLastSubstituteDate;
    @BindView(R.id.rv_right_analysis_rate)
    RecyclerView mRvRightAnalysisRate;
    @BindView(R.id.tv_right_last_substitute_date)
    TextView mTvRightLastSubstituteDate;
    @BindView(R.id.radio_group_comparison)
    EnhanceRadioGroup mRadioGroupComparison;
    @BindView(R.id.rv_military_comparison)
    RecyclerView mRvMilitaryComparison;
    @BindView(R.id.iv_left_switch_member)
    View mIvLeftSwitchMember;
    @BindView(R.id.iv_right_switch_member)
    View mIvRightSwitchMember;

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_analysis;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle arguments = getArguments();
        int gameId = arguments.getInt("game_id");
        String matchId = arguments.getString("MATCH_ID");
        teamList = arguments.getParcelableArrayList("team_list_model");

        // These lists do not take part in nested scrolling, so they move with their scrolling
        // parent instead of scrolling on their own.
        mRvTeamContrast.setNestedScrollingEnabled(false);
        mRvMilitaryAnalysis.setNestedScrollingEnabled(false);
        mRvMilitaryComparison.setNestedScrollingEnabled(false);
        // The chip order fixes what each index means to selectPosition: 0 is the first role string
        // through 4 for the fifth.
        mRadioGroupComparison.setAdapter(new ChipRadioGroupAdapter(Arrays.asList(
                getString(R.string.match_top_solo), getString(R.string.match_jungle), getString(R.string.match_mid_solo),
                getString(R.string.match_attack_damage_carry), getString(R.string.match_support)
        )));
        mRadioGroupComparison.setDefaultCheck(0);
        mRadioGroupComparison.setOnCheckedChangeListener(this::onComparisonChecked);
        comparisonAdapter = new MilitaryComparisonAdapter();
        mRvMilitaryComparison.setAdapter(comparisonAdapter);
        comparisonAdapter.setOnItemChildClickListener(this::onComparisonItemClick);
        // Left-side lists get their gap on the left of each item and right-side lists on the
        // right, mirroring the two teams.
        mRvLeftAlternate.addItemDecoration(new MarginItemDecoration(getContext(), true));
        mRvRightAlternate.addItemDecoration(new MarginItemDecoration(getContext(), false));
        mRvLeftHero.addItemDecoration(new MarginItemDecoration(getContext(), true));
        mRvRightHero.addItemDecoration(new MarginItemDecoration(getContext(), false));
        presenter.loadMatchAnalyse(gameId, matchId);
    }

    /**
     * Only the chip index is used; the button and its text are ignored.
     */
    private void onComparisonChecked(RadioButton btn, String text, int index) {
        presenter.selectPosition(index);
    }

    /**
     * Created in initData, refilled by showMilitaryExploits and read when a row is tapped.
     */
    private MilitaryComparisonAdapter comparisonAdapter;

    /**
     * position indexes the adapter's current rows, so the tapped row supplies the game and match
     * ids for the live room screen.
     */
    private void onComparisonItemClick(BaseQuickAdapter adapter, View view, int position) {
        MatchAnalyseEntity.MilitaryExploitsBean.Team data = comparisonAdapter.getItem(position);
        startActivity(LiveRoomDetailsActivity.newIntent(getContext(), data.getGame_id(), data.getMatch_id()));
    }

    @Override
    public void showExpressions(List<MilitaryAnalysisModel> expressions) {
        // At most six rows are shown; for nine expressions the list gets the first six, while the
        // click handler still passes all nine to the details screen.
        if (expressions.size() > 6) {
            mRvMilitaryAnalysis.setAdapter(new MilitaryAnalysisAdapter(expressions.subList(0, 6)));
        } else {
            mRvMilitaryAnalysis.setAdapter(new MilitaryAnalysisAdapter(expressions));
        }

        // The section stays hidden until the first analysis arrives.
        mLayoutRecentPerformance.setVisibility(View.VISIBLE);
        mLayoutRecentPerformance.setOnClickListener(v -> onRecentPerformanceClick(expressions, v));
    }

    private void onRecentPerformanceClick(List expressions, View v) {
        startActivity(RecentPerformanceDetailsActivity.newIntent(v.getContext(), expressions, teamList));
    }

    @Override
    public void showMilitaryExploits(List<MatchAnalyseEntity.MilitaryExploitsBean.Team> datas) {
        // The chips are built only when the group is still empty, so later calls after
        // selectExploits only replace the rows; chip 0 carries the first team's name, chip 1 no
        // team name, chip 2 the second team's.
        if (mRadioGroupMilitary.getChildCount() <= 0) {
            mRadioGroupMilitary.setAdapter(new ChipRadioGroupAdapter(Arrays.asList(
                    teamList.get(0).getName() + "近6场",
                    "近6场交手",
                    teamList.get(1).getName() + "近6场"
            )));
            mRadioGroupMilitary.setDefaultCheck(0);
            mRadioGroupMilitary.setOnCheckedChangeListener(this::onMilitaryChecked);
        }
        // Replaces all rows with the exploits for the currently selected chip.
        comparisonAdapter.setNewData(datas);
    }

    private void onMilitaryChecked(RadioButton btn, String text, int position) {
        presenter.selectExploits(position);
    }

    @Override
    public void showTeamPlayResult(List<List<Integer>> results, String leftLastDate, String rightLastDate) {
        // The line break puts the date on its own line below the label.
        mTvLeftLastSubstituteDate.setText("最后上场\n" + leftLastDate);
        mRvLeftAnalysisRate.setAdapter(new RateAdapter(results.get(0)));
        mRvLeftAnalysisRate.addItemDecoration(new MarginItemDecoration(getContext(), true));
        mTvRightLastSubstituteDate.setText("最后上场\n" + rightLastDate);
        mRvRightAnalysisRate.setAdapter(new RateAdapter(results.get(1)));
        mRvRightAnalysisRate.addItemDecoration(new MarginItemDecoration(getContext(), false));
    }

    @Override
    public void showSiteCompare(Map<Integer, List<TeamHeroModel>> items) {
        List<TeamHeroModel> leftPlayers = items.get(0);
        List<TeamHeroModel> rightPlayers = items.get(1);

        mRvLeftAlternate.setAdapter(new AlternateAdapter(leftPlayers));
        mRvRightAlternate.setAdapter(new AlternateAdapter(rightPlayers));
        // The switch buttons get listeners only once alternates exist, so rotateComparison cannot
        // be asked for before there is anything to rotate.
        mIvLeftSwitchMember.setOnClickListener(this::onLeftSwitchClick);
        mIvRightSwitchMember.setOnClickListener(this::onRightSwitchClick);
    }

    private void onLeftSwitchClick(View view) {
        // true asks the presenter to rotate the left side, false the right.
        presenter.rotateComparison(true);
    }

    private void onRightSwitchClick(View view) {
        presenter.rotateComparison(false);
    }

    @Override
    public void showCurrentMembers(TeamHeroModel leftPlayer, TeamHeroModel rightPlayer,
                                   List<MilitaryAnalysisModel> stats, List<List<Integer>> percents) {
        mTvLeftMemberName.setText(leftPlayer.getName());
        mLayoutLeftCurrentMember.setVisibility(View.VISIBLE);
        GlideRequestFactory.requestsFor(getContext())
                .load(leftPlayer.getAvatar())
                .circleCrop()
                .into(mIvLeftCurrentMember);

        mTvRightMemberName.setText(rightPlayer.getName());
        mLayoutRightCurrentMember.setVisibility(View.VISIBLE);
        GlideRequestFactory.requestsFor(getContext())
                .load(rightPlayer.getAvatar())
                .circleCrop()
                .into(mIvRightCurrentMember);

        // The hero section appears if either side has heroes, and a side without any gets an empty
        // list; nothing here hides the section again on a later call.
        if (!leftPlayer.getHeroes().isEmpty() || !rightPlayer.getHeroes().isEmpty()) {
            mLayoutHero.setVisibility(View.VISIBLE);
            mRvLeftHero.setAdapter(new HeroAdapter(leftPlayer.getHeroes()));
            mRvRightHero.setAdapter(new HeroAdapter(rightPlayer.getHeroes()));
        }
        // stats feeds the contrast list and percents the radar, both for the two players shown
        // above.
        mRvTeamContrast.setAdapter(new MilitaryAnalysisAdapter(stats));

        // The radar is revealed on first data and redrawn from percents on every call.
        mRadarView.setVisibility(View.VISIBLE);
        mRadarView.setData(percents);
    }

    /**
     * Shows each alternate player as a circle-cropped avatar only, without a name.
     */
    private static class AlternateAdapter extends BaseQuickAdapter<TeamHeroModel, BaseViewHolder> {

        AlternateAdapter(List<TeamHeroModel> players) {
            super(R.layout.match_item_analysis_alternate, players);
        }

        @Override
        protected void convert(BaseViewHolder helper, TeamHeroModel item) {
            bindAlternate(helper, item);
        }

        protected void bindAlternate(BaseViewHolder helper, TeamHeroModel item) {
            ImageView ivAvatar = helper.getView(R.id.iv_avatar);
            GlideRequestFactory.requestsFor(ivAvatar)
                    .load(item.getAvatar())
                    .circleCrop()
                    .into(ivAvatar);
        }

    }

    private static class RateAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {

        RateAdapter(List<Integer> rates) {
            super(R.layout.match_item_analysis_rate, rates);
        }

        @Override
        protected void convert(BaseViewHolder helper, Integer item) {
            bindRate(helper, item);
        }

        // The last value is the win rate, shown as a percentage; before it 0 is a loss, 1 a win
        protected void bindRate(BaseViewHolder helper, Integer item) {
            String rate;
            // result is true for every row but the last. For [1, 0, 1, 60] the rows read W, L, W
            // and " 60% "; a value other than 0 or 1 before the last row also falls through to the
            // percentage format.
            boolean result = helper.getAdapterPosition() < getData().size() - 1;
            if (result && item == 0) {
                rate = "L";
            } else if (result && item == 1) {
                rate = "W";
            } else {
                rate = " " + String.valueOf(item) + "% ";
            }
            // Enabled only for values above zero, so L rows and a 0% rate appear disabled while W
            // rows and positive rates are enabled.
            helper.setText(R.id.tv_rate, rate)
                    .setEnabled(R.id.tv_rate, item > 0);
        }
    }

    // Spaces every item except the first, on the left or the right side
    private static class MarginItemDecoration extends RecyclerView.ItemDecoration {

        private boolean isLeft;
        /**
         * Pixel size of the x4 dimension, resolved once when the decoration is built.
         */
        private int spacing;

        MarginItemDecoration(Context context, boolean isLeft) {
            this.isLeft = isLeft;
            this.spacing = context.getResources().getDimensionPixelSize(R.dimen.x4);
        }

        @Override
        public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
            // Position 0 gets no offset, so gaps fall only between items; with three items on the
            // left side the offsets are 0, spacing, spacing.
            if (parent.getChildAdapterPosition(view) != 0) {
                if (isLeft) {
                    outRect.left = spacing;
                } else {
                    outRect.right = spacing;
                }
            }
        }
    }

    /**
     * Shows each hero's avatar, not cropped, with its record as wins over losses, so 3 wins and 1
     * loss reads "3/1".
     */
    private static class HeroAdapter extends BaseQuickAdapter<MatchAnalyseEntity.SiteCompareBean.TeamBean.Hero, BaseViewHolder> {

        HeroAdapter(List<MatchAnalyseEntity.SiteCompareBean.TeamBean.Hero> heroes) {
            super(R.layout.match_item_analysis_hero, heroes);
        }

        @Override
        protected void convert(BaseViewHolder helper, MatchAnalyseEntity.SiteCompareBean.TeamBean.Hero item) {
            bindHero(helper, item);
        }

        protected void bindHero(BaseViewHolder helper, MatchAnalyseEntity.SiteCompareBean.TeamBean.Hero item) {
            helper.setText(R.id.tv_rate, item.getWin_count() + "/" + item.getLose_count());
            ImageView ivAvatar = helper.getView(R.id.iv_hero_avatar);
            GlideRequestFactory.requestsFor(ivAvatar)
                    .load(item.getAvatar())
                    .into(ivAvatar);
        }
    }
}
