/*
 * Hosts a tabbed pager of match lists: a fixed recommend page first, then one page per game type
 * loaded through the presenter. initData wires the tabs to the pager and requests the game types.
 * The presenter answers through showGameTypes, which puts the types in the user's saved order and
 * builds both the pager and a game list popup from that list. The sort button does nothing until
 * that answer arrives, and the recommend page is paused or marked visible as the whole fragment is
 * hidden or shown.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.veldanor.lib_common_module.utils.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.GameTypeContract;
import com.bravinia.vsdj.data.entities.GameTypeEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.GameListPopup;

import java.util.Collections;
import java.util.List;

public class MatchFragment extends BaseRequestFragment<GameTypeContract.Presenter> implements GameTypeContract.GameTypeView {
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.iv_game_sort)
    ImageView mIvGameSort;
    @BindView(R.id.container_layout)
    View mContainerLayout;
    private MatchRecommendFragment recommendFragment;
    private GameListPopup gameListPopup;

    public static MatchFragment newInstance() {
        return new MatchFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_match;
    }

    @Override
    protected void onFirstShow(Activity activity, boolean isFirst) {
        StatusBarUtils.applyStatusBar(activity);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Pads the container by the status bar height so its content sits below the status bar.
        StatusBarUtils.addStatusBarPadding(mContainerLayout);
        StatusBarUtils.applyStatusBar(getActivity());
        // Linked before any adapter exists, so the tabs stay empty until setupPager sets one and
        // take their titles from it.
        mTabLayout.setupWithViewPager(mViewPager);
        TabLayoutUtils.applyTabStyleWithColor(mTabLayout, 16, "#333333");
        // The result comes back through showGameTypes, the GameTypeView callback.
        presenter.loadGameTypes();
        mIvGameSort.setOnClickListener((v) -> this.onSortClick(v));
    }

    /**
     * Depends on gameListPopup, which is created in setupPager only after the game types have
     * loaded; until then a tap does nothing.
     */
    private void onSortClick(View v) {
        if (gameListPopup == null) {
            return;
        }
        gameListPopup.showAtAnchor(findViewById(R.id.divider));
    }

    @Override
    public void showGameTypes(List<GameTypeEntity> data) {
        List<Integer> gameTypeSort = UserPrefs.getInstance().getGameSort();
        // With no saved order, or an empty one, the list keeps the order it arrived in.
        if (gameTypeSort != null && gameTypeSort.size() > 0) {
            Collections.sort(data, (entity1, entity2) -> compareByRecommendOrder(gameTypeSort, entity1, entity2));
        }

        recommendFragment = new MatchRecommendFragment();
        setupPager(data);
    }

    /**
     * Ids sort by their position in the saved order; ids absent from it (games added since) come
     * after, in server order.
     */
    private static int compareByRecommendOrder(List<Integer> gameTypeSort, GameTypeEntity entity1, GameTypeEntity entity2) {
        // With a saved order of [3, 1], ids 1, 2 and 3 get keys 1, MAX_VALUE and 0, so the sorted
        // list becomes 3, 1, 2.
        int index1 = gameTypeSort.indexOf(entity1.getId());
        int index2 = gameTypeSort.indexOf(entity2.getId());
        return Integer.compare(index1 != -1 ? index1 : Integer.MAX_VALUE, index2 != -1 ? index2 : Integer.MAX_VALUE);
    }

    public void setupPager(List<GameTypeEntity> list) {
        // The popup is built from the same sorted list as the tabs, so its order matches the
        // pages.
        gameListPopup = new GameListPopup(list, MatchFragment.this, getContext());
        TitledFragmentStatePagerAdapter adapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager());
        // The recommend page is always index 0, which onHiddenChanged relies on when it checks the
        // current page.
        adapter.addFragment(getString(R.string.common_recommend), recommendFragment);
        for (GameTypeEntity entity : list) {
            adapter.addFragment(entity.getName(), MatchListFragment.newInstance(entity.getId()));
        }
        mViewPager.setAdapter(adapter);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (recommendFragment != null) {
            // When the whole fragment is hidden, the recommend page's onPause is called directly.
            // When it is shown again, that page is marked visible only if it is the current page,
            // index 0. Both do nothing before showGameTypes has created the page.
            if (hidden) {
                recommendFragment.onPause();
            } else {
                if (mViewPager.getCurrentItem() == 0) {
                    recommendFragment.setUserVisibleHint(true);
                }
            }
        }
    }
}
