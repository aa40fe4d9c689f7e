/*
 * Shows replay scores as tabs in a pager. The game and series ids stored by newInstance are read
 * back in initData and sent to the presenter. When showReplayScore gets the response, it builds
 * one score page per list entry, titled from seven fixed ordinal labels. If the list is empty but
 * replays exist, it builds a single page with no list item. A retry repeats the same request from
 * the saved arguments.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.MatchReplayContract;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;

import java.util.ArrayList;
import java.util.List;

public class MatchReplayFragment extends BaseRequestFragment<MatchReplayContract.Presenter> implements MatchReplayContract.MatchReplayView {
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    private Bundle argument;
    private TitledFragmentStatePagerAdapter tabAdapter;
    private List<String> mList;
    private MatchReplayScoreFragment scoreFragment;

    /**
     * The "game_id" and "series_id" keys must match the ones read in initData and
     * onAnewRequestNetwork.
     */
    public static MatchReplayFragment newInstance(int gameId, String seriesId) {
        MatchReplayFragment fragment = new MatchReplayFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        args.putString("series_id", seriesId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_replay;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        argument = getArguments();
        presenter.loadReplayScore(argument.getString("series_id"), argument.getInt("game_id"));
        // Holds seven tab titles, so list entries are titled only for indices 0 to 6.
        mList = new ArrayList<>();
        mList.clear();
        mList.add(getString(R.string.match_first));
        mList.add(getString(R.string.match_second));
        mList.add(getString(R.string.match_third));
        mList.add(getString(R.string.match_fourth));
        mList.add(getString(R.string.match_fifth));
        mList.add(getString(R.string.match_sixth));
        mList.add(getString(R.string.match_seventh));


    }

    @Override
    public void showReplayScore(BasicResponseEntity<MatchReplayScoreEntity> matchReplayScoreEntityBasicResponseEntity) {
        // Each response builds a new adapter, so the pages replace the previous ones rather than
        // being added to them.
        tabAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager());
        // When both the list and the replays are empty, the loop below runs zero times and the
        // pager gets no pages.
        if (matchReplayScoreEntityBasicResponseEntity.getData().getList().size() == 0 && matchReplayScoreEntityBasicResponseEntity.getData().getReplay().size() > 0) {
            scoreFragment = MatchReplayScoreFragment.newInstance(argument.getInt("game_id"), argument.getString("series_id"), null, matchReplayScoreEntityBasicResponseEntity.getData().getReplay());
            tabAdapter.addFragment(mList.get(0), scoreFragment);
        } else {
            for (int i = 0; i < matchReplayScoreEntityBasicResponseEntity.getData().getList().size(); i++) {
                scoreFragment = MatchReplayScoreFragment.newInstance(argument.getInt("game_id"), argument.getString("series_id"), matchReplayScoreEntityBasicResponseEntity.getData().getList().get(i), matchReplayScoreEntityBasicResponseEntity.getData().getReplay());
                tabAdapter.addFragment(mList.get(i), scoreFragment);
            }
        }
        // The selected-tab indicator is made transparent, so no underline shows under the chosen
        // tab.
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mViewPager.setAdapter(tabAdapter);
        mTabLayout.setupWithViewPager(mViewPager);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.loadReplayScore(argument.getString("series_id"), argument.getInt("game_id"));

    }
}
