/*
 * Hosts the news tabs: a fixed recommend tab followed by one NewsListFragment per game type, shown
 * in a ViewPager that is linked to a TabLayout. initData sets up the pager and tab style and asks
 * the presenter for the game types. showGameTypes reorders them by the user's saved game order and
 * builds a fresh pager adapter. The same path runs when a list of game types arrives on the event
 * bus, which usesEventBus enables. onFirstShow applies the status bar style on every show but adds
 * top padding to the tabs only on the first one.
 */
package com.bravinia.vsdj.ui.news.fragments;

import android.app.Activity;
import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.veldanor.lib_common_module.utils.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.GameTypeContract;
import com.bravinia.vsdj.data.entities.GameTypeEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;

import java.util.Collections;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class NewsFragment extends BaseRequestFragment<GameTypeContract.Presenter> implements GameTypeContract.GameTypeView {

    private TabLayout mTabLayout;
    private ViewPager mViewPager;

    private TitledFragmentStatePagerAdapter pagerAdapter;

    public static Fragment newInstance() {
        return new NewsFragment();
    }

    @Override
    protected void onFirstShow(Activity activity, boolean isFirstShow) {
        StatusBarUtils.applyStatusBar(activity);
        if (isFirstShow){
            // Padding is added only once, so repeated shows do not stack extra space above the
            // tabs.
            StatusBarUtils.addStatusBarPadding(findViewById(R.id.tab_layout));
        }
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mTabLayout =  findViewById(R.id.tab_layout);
        mViewPager =  findViewById(R.id.view_pager);

        mTabLayout.setupWithViewPager(mViewPager);
        TabLayoutUtils.applyTabStyleWithColor(mTabLayout, 16, "#333333");
        // Keeps two pages on each side of the current one alive, so nearby game tabs are not
        // rebuilt on every swipe.
        mViewPager.setOffscreenPageLimit(2);

        presenter.loadGameTypes();
    }

    @Override
    public void showGameTypes(List<GameTypeEntity> gameTypes) {
        // A null or empty saved order leaves the server order untouched.
        List<Integer> gameSorts = UserPrefs.getInstance().getGameSort();
        if (gameSorts != null && gameSorts.size() > 0) {
            // Orders tabs by position in the saved list, e.g. saved [5, 2] puts id 5 before id 2;
            // games missing from it follow in the server order.
            Collections.sort(gameTypes, (o1, o2) -> {
                int index1 = gameSorts.indexOf(o1.getId());
                int index2 = gameSorts.indexOf(o2.getId());
                // An unlisted id ranks at gameSorts.size(), e.g. 2 for the saved list [5, 2],
                // which puts it after every listed id; Collections.sort is stable, so equal ranks
                // keep their order.
                return Integer.compare(index1 != -1 ? index1 : gameSorts.size(), index2 != -1 ? index2 : gameSorts.size());
            });
        }

        // A new adapter is built on each call, so a second list replaces all tabs instead of
        // adding to them.
        pagerAdapter = new TitledFragmentStatePagerAdapter(getChildFragmentManager());
        // The recommend tab always comes first and uses game id -1 with no league id.
        pagerAdapter.addFragment(getString(R.string.common_recommend), NewsListFragment.newInstance(-1,null));
        for (GameTypeEntity typeEntity : gameTypes) {
            NewsListFragment newsFragment = NewsListFragment.newInstance(typeEntity.getId(), null);
            pagerAdapter.addFragment(typeEntity.getName(), newsFragment);
        }
        mViewPager.setAdapter(pagerAdapter);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(List<GameTypeEntity> gameTypeEntities) {
        showGameTypes(gameTypeEntities);
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.news_fragment_news;
    }
}
