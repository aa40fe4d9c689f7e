/*
 * Shows a league's statistics table for one game id, with a chip row of categories (team,
 * contestant, hero), a side radio list of items and a load-more list, all driven by a
 * LeagueDataPresenter. initData wires the views and hands the presenter a list adapter and this
 * fragment. onMatchesLoaded then picks the first league, shows its name and requests data, and
 * showHeader fills the side list. Each filter control (category chip, position dialog, frequency
 * sort toggle, side item, league dialog) forwards its choice to the presenter rather than keeping
 * it here. Pull-to-refresh is off, so further pages come only from load-more.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.ArrayMapFactory;
import com.veldanor.lib_common_module.utils.TransitionUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ElectricCompetitionContract;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.common.RefreshAndLoadMoreAdapter;
import com.bravinia.vsdj.contracts.presenters.LeagueDataPresenter;
import com.bravinia.vsdj.data.entities.LeagueDataEntity.LeftListBean;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity.DataBean;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.LeagueCompetitionDialog;
import com.bravinia.vsdj.ui.dialog.TeamPositionDialog;
import com.bravinia.vsdj.ui.match.adapter.ChipRadioGroupAdapter;
import com.bravinia.vsdj.ui.match.adapter.MatchDataAdapter;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;

import java.util.Arrays;
import java.util.List;

/**
 * 赛事数据列表
 */
public class MatchLeagueDataFragment extends BaseRequestFragment<LeagueDataPresenter>
        implements ElectricCompetitionContract.ElectricCompetitionView, com.scwang.smart.refresh.layout.listener.OnLoadMoreListener {

    @BindView(R.id.radio_group)
    EnhanceRadioGroup mRadioGroup;
    @BindView(R.id.tv_frequency)
    TextView mTvFrequency;
    @BindView(R.id.radio_group_type)
    EnhanceRadioGroup mRadioGroupType;
    @BindView(R.id.tv_contestant)
    TextView mTvContestant;
    @BindView(R.id.tv_position)
    TextView mTvPosition;
    @BindView(R.id.iv_more_down)
    ImageView mIvMoreDown;
    @BindView(R.id.layout_contestant)
    View mLayoutContestant;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    /**
     * Builds one radio button per side-list item; it is created in initData and refilled by
     * showLeftList.
     */
    private LeftListAdapter leftAdapter;


    /**
     * Callers must use this factory: initData and onAnewRequestNetwork read the "game_id"
     * argument, and getArguments() would otherwise return null.
     */
    static MatchLeagueDataFragment newInstance(int gameId) {
        MatchLeagueDataFragment fragment = new MatchLeagueDataFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected void initData(Bundle savedInstanceState) {
        leftAdapter = new LeftListAdapter();
        mRadioGroup.setAdapter(leftAdapter);
        mRadioGroup.setDefaultCheck(0);
        // With refresh disabled, new results come from presenter.refresh() calls and extra pages
        // from onLoadMore.
        mSmartRefreshLayout.setEnableRefresh(false);
        mSmartRefreshLayout.setOnLoadMoreListener(this);
        mRecyclerView.setAdapter(new MatchDataAdapter());
        // The helper ties the list and the refresh layout together and shows the empty layout or
        // the no-more footer given here.
        ListStateHelper stateHelper = new ListStateHelper(mRecyclerView, mSmartRefreshLayout, this);
        stateHelper.setEmptyLayout(R.layout.common_layout_state_empty);
        stateHelper.setNoMoreLayout(R.layout.common_layout_state_not_more_light);
        // The presenter reports list results through this adapter, and showHeader is overridden to
        // route the side-list data into showLeftList.
        presenter.attach(new RefreshAndLoadMoreAdapter(stateHelper) {
            @Override
            public void showHeader(Object handleList) {
                // This is an unchecked cast, so the presenter must pass LeftListBean items;
                // otherwise a ClassCastException appears when showLeftList reads them.
                handleLeftList((List<LeftListBean>) handleList);
            }

            @Override
            public void showRefreshData(List data) {
                super.showRefreshData(data);
                // After the base class replaces the rows, the list scrolls back to the top so a
                // new filter result starts at its first row.
                mRecyclerView.smoothScrollToPosition(0);
            }

            public void handleLeftList(List<LeftListBean> handleList) {
                showLeftList(handleList);
            }
        });

        setupListeners();

        // Passes this fragment to the presenter as its ElectricCompetitionView together with the
        // game id; its onMatchesLoaded callback finishes the setup.
        presenter.attachElectricView(this, getArguments().getInt("game_id"));
    }

    private void setupListeners() {
        // Each list holds the two column titles for one category chip: index 0 goes to
        // mTvContestant and index 1 goes to mTvPosition.
        List<String> team = Arrays.asList(getString(R.string.match_team), getString(R.string.match_area));
        List<String> contestant = Arrays.asList(getString(R.string.match_contestant), getString(R.string.match_team));
        List<String> hero = Arrays.asList(getString(R.string.match_hero), getString(R.string.match_position));
        // column titles per type index
        androidx.collection.ArrayMap args = ArrayMapFactory.indexedMap(new List[]{team, contestant, hero});
        // Chip positions 0, 1 and 2 match the three title lists in args, so both must keep the
        // same order and length.
        mRadioGroupType.setAdapter(new ChipRadioGroupAdapter(Arrays.asList("战队", getString(R.string.match_contestant), getString(R.string.match_hero))));
        mRadioGroupType.setDefaultCheck(0);
        // Example: tapping the hero chip (position 2) sets the titles from the hero list, clears
        // the sort toggle's selected look, calls switchType(3) and shows the arrow. Type codes are
        // one-based, and only position 0 hides the arrow.
        mRadioGroupType.setOnCheckedChangeListener((radioButton, item, position) -> {
            List<String> list = (List<String>) args.get(position);
            mTvContestant.setText(list.get(0));
            mTvPosition.setText(list.get(1));
            mTvFrequency.setSelected(false);
            presenter.switchType(position + 1);
            mIvMoreDown.setVisibility(position == 0 ? View.GONE : View.VISIBLE);
        });

        // One dialog is built here and reused for every tap. It opens only while the arrow is
        // visible, that is, for the contestant and hero chips.
        TeamPositionDialog dialog = new TeamPositionDialog(getContext());
        mLayoutContestant.setOnClickListener(v -> {
            if (mIvMoreDown.getVisibility() == View.VISIBLE) {
                dialog.show();
            }
        });
        dialog.setOnClickListener(v -> {
            // The chosen position replaces the first column title and becomes the presenter's
            // position filter.
            mTvContestant.setText(dialog.getSelectedPosition());
            presenter.filterByPosition(dialog.getSelectedPosition());
        });
        mTvFrequency.setOnClickListener(v -> {
            // The toggle's selected state doubles as the sort direction, with selected meaning
            // ascending, so each tap flips both.
            mTvFrequency.setSelected(!mTvFrequency.isSelected());
            presenter.setSortAscending(mTvFrequency.isSelected());
        });

    }

    /**
     * Expects a non-empty list, because get(0) throws on an empty one. It animates the refill,
     * shows the first item's value as the frequency title and re-checks the first button.
     */
    private void showLeftList(List<LeftListBean> handleList) {
        TransitionUtils.beginDelayedTransition((ViewGroup) findViewById(R.id.layout_container));
        leftAdapter.setData(handleList);
        mTvFrequency.setText(handleList.get(0).getLeft_value());
        mRadioGroup.setDefaultCheck(0);
        // The listener is replaced on each call. Picking an item shows its value as the column
        // title and sends the item to the presenter.
        mRadioGroup.<LeftListBean>setOnCheckedChangeListener((radioButton, checkedItem, index) -> {
            mTvFrequency.setText(checkedItem.getLeft_value());
            presenter.selectLeftItem(checkedItem);
        });
    }

    @Override
    public void onLoadMore(com.scwang.smart.refresh.layout.api.RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onMatchesLoaded(List<DataBean> handleList) {
        // A new dialog is built for each result and the title's click listener is replaced, so
        // only the latest league list is offered.
        LeagueCompetitionDialog leagueDialog = new LeagueCompetitionDialog(getContext());
        leagueDialog.setData(handleList);
        mTvTitle.setOnClickListener(v -> leagueDialog.show());
        leagueDialog.setOnClickListener(v -> {
            mTvTitle.setText(leagueDialog.getSelectedLeague().getName());
            presenter.setLeagueCode(leagueDialog.getSelectedLeague().getLeague_id());
        });
        // The first league is the default, so handleList must not be empty. Its id and the game id
        // are set before refresh() asks for data.
        mTvTitle.setText(handleList.get(0).getName());
        presenter.setLeagueAndSeason(handleList.get(0).getLeague_id(), getArguments().getInt("game_id"));
        presenter.refresh();
    }

    @Override
    public void showLoading() {
        // The full-page loading state shows only while the side list is still empty, that is,
        // until showLeftList has filled it. Later reloads keep the current content on screen.
        if (leftAdapter.size() <= 0) {
            super.showLoading();
        }
    }

    @Override
    public void onAnewRequestNetwork() {
        // A retry repeats the last step of initData, so the whole league lookup runs again.
        presenter.attachElectricView(this, getArguments().getInt("game_id"));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_match_data;
    }

    /**
     * Creates the side list's radio buttons, each on a single line, cut off with an ellipsis at
     * the end and capped at a fixed maximum width.
     */
    private static class LeftListAdapter extends EnhanceRadioGroup.ItemAdapter<LeftListBean> {
        private int maxWidth, verticalPadding, horizontalPadding;

        private LeftListAdapter() {
            // Starts without data; showLeftList supplies the items through setData.
            super(null);
        }

        @Override
        public RadioButton createItemView(Context context, int position, LeftListBean data) {
            // A maxWidth of zero marks the dimensions as unread. They are loaded once from the
            // first item's context and reused for later buttons.
            if (maxWidth == 0) {
                Resources resources = context.getResources();
                maxWidth = resources.getDimensionPixelSize(R.dimen.x108);
                verticalPadding = resources.getDimensionPixelSize(R.dimen.x12);
                horizontalPadding = resources.getDimensionPixelSize(R.dimen.x4);
            }
            RadioButton radioButton = new RadioButton(context);
            radioButton.setText(data.getLeft_value());
            // The float overload of setTextSize uses sp units, so this is 12sp.
            radioButton.setTextSize(12);
            radioButton.setButtonDrawable(R.drawable.match_selector_rect_primary);
            radioButton.setGravity(Gravity.CENTER);
            radioButton.setBackgroundColor(Color.TRANSPARENT);
            radioButton.setPadding(horizontalPadding, verticalPadding, horizontalPadding, verticalPadding);
            radioButton.setMaxWidth(maxWidth);
            radioButton.setSingleLine();
            radioButton.setEllipsize(TextUtils.TruncateAt.END);
            radioButton.setTextColor(context.getResources().getColorStateList(R.color.match_selector_gray_2_primary));
            return radioButton;
        }
    }


}
