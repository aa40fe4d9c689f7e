/*
 * Shows per-game replay data for one series. initData reads the title, series id and game id from
 * the intent, starts the replay-score request and prepares seven ordinal tab labels. When
 * showReplayScore receives the list, it adds one tab per entry. Each tab uses a statistics list
 * fragment if the title equals the end-statistics string, and a talent list fragment otherwise.
 * The pager is then attached to the tabs. onAnewRequestNetwork repeats the same request with the
 * same extras.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentPagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.MatchReplayContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.StateLayoutRequestCallback;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.match.fragments.MatchEndStatisticsListFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchTalentListFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchEndStatisticsActivity extends BaseRequestActivity<MatchReplayContract.Presenter>
        implements MatchReplayContract.MatchReplayView {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_backtrack)
    ImageView mIvBacktrack;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.iv_action)
    ImageView mIvAction;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    private MatchEndStatisticsListFragment statisticsFragment;
    private MatchTalentListFragment talentFragment;
    private List<String> mList;
    /**
     * Created empty in initData and filled only in showReplayScore, which relies on initData
     * having run first.
     */
    TitledFragmentPagerAdapter fragmentAdapter;

    @Override
    protected int getContentLayoutId() {
        return R.layout.match_activity_end_statistics;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mIvBacktrack.setOnClickListener(this::onBackClicked);
        mIvAction.setImageResource(R.drawable.common_ic_share);
        mIvAction.setOnClickListener(this::onShareClicked);

        mTvTitle.setText(getIntent().getStringExtra("title"));
        // A missing game_id extra reads as 0 here and in onAnewRequestNetwork.
        presenter.loadReplayScore(getIntent().getStringExtra("series_id"), getIntent().getIntExtra("game_id", 0));

        // Tab labels by position: entry i of the response takes label i, so labels exist for at
        // most seven entries.
        mList = new ArrayList<>();
        mList.clear();
        mList.add(getString(R.string.match_first));
        mList.add(getString(R.string.match_second));
        mList.add(getString(R.string.match_third));
        mList.add(getString(R.string.match_fourth));
        mList.add(getString(R.string.match_fifth));
        mList.add(getString(R.string.match_sixth));
        mList.add(getString(R.string.match_seventh));
        fragmentAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
    }

    private void onBackClicked(View view) {
        finish();
    }

    private void onShareClicked(View view) {
        new ShareDialog(this).show(new ShareDialog.ShareParams(getString(R.string.common_share_title),
                getString(R.string.common_share_url), getString(R.string.common_share_desc), getString(R.string.common_share_image)));
    }

    @Override
    public void showReplayScore(BasicResponseEntity<MatchReplayScoreEntity> replayScore) {
        for (int i = 0; i < replayScore.getData().getList().size(); i++) {
            // The branch depends only on the title extra, so every tab on one screen uses the same
            // fragment type. Example: three list entries give three tabs labelled with the first
            // three ordinal strings.
            if (getIntent().getStringExtra("title").equals(getString(R.string.match_end_statistics))) {
                statisticsFragment = MatchEndStatisticsListFragment.newInstance(replayScore.getData().getList().get(i));
                fragmentAdapter.addFragment(mList.get(i), statisticsFragment);
            } else {
                talentFragment = MatchTalentListFragment.newInstance(replayScore.getData().getList().get(i));
                fragmentAdapter.addFragment(mList.get(i), talentFragment);
            }
        }
        // A transparent indicator hides the underline under the selected tab.
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mViewPager.setAdapter(fragmentAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
        // Keeps up to two pages on each side of the current one alive.
        mViewPager.setOffscreenPageLimit(2);
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        // Assigns the inherited stateLayout field before wrapping it, so both refer to the same
        // view.
        stateLayout = findViewById(R.id.network_state_layout);
        return new StateLayoutRequestCallback(stateLayout);
    }

    @Override
    public void onAnewRequestNetwork() {
        // Retry hook: repeats the initial request using the same intent extras.
        presenter.loadReplayScore(getIntent().getStringExtra("series_id"), getIntent().getIntExtra("game_id", 0));
    }
}
