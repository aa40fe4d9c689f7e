/*
 * Hosts the match section's four tabbed pages, each built for the same game id, in a ViewPager
 * driven by a TabLayout. initData builds the pager adapter, styles and links the tabs, then
 * attaches a league filter popup to the first tab. The first tab's label acts as a toggle: on that
 * tab it opens the popup under the tab bar and flips its arrow, and on any other tab it switches
 * to the first one. Dismissing the popup restores the down arrow.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentPagerAdapter;
import com.veldanor.lib_common_module.utils.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.dialog.LeagueListPopup;

/**
 * 主赛事列表fragment
 */
public class MatchListFragment extends BaseFragment {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;
    @BindView(R.id.view_pager)
    ViewPager mViewPager;
    @BindView(R.id.tab_layout_divider)
    View mTabLayoutDivider;

    /**
     * Holds the pages in the order they are added, which fixes both the tab titles and their
     * positions.
     */
    private TitledFragmentPagerAdapter pagerAdapter;
    /**
     * Built with the game id in setupFilterPopup and opened only from the first tab's label.
     */
    private LeagueListPopup filterPopup;

    static Fragment newInstance(int gameId) {
        MatchListFragment fragment = new MatchListFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", gameId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // Requires creation through newInstance, which stores "game_id"; otherwise getArguments()
        // is null.
        int gameId = getArguments().getInt("game_id");
        pagerAdapter = new TitledFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addFragment(getString(R.string.match_all), MatchTypeListFragment.newInstance(gameId, null));
        pagerAdapter.addFragment(getString(R.string.match_electric_competition), ElectricCompetitionFragment.newInstance(gameId));
        // Tab order is all (0), electric competition (1), data (2) and forecasts (3). The filter
        // popup is tied to tab 0.
        pagerAdapter.addFragment("数据", MatchLeagueDataFragment.newInstance(gameId));
        pagerAdapter.addFragment("预测", ForecastFragment.newInstance(gameId));

        mTabLayoutDivider.setVisibility(View.GONE);
        TabLayoutUtils.addTabDividers(mTabLayout);
        TabLayoutUtils.applyTabStyle(mTabLayout, 14);
        mTabLayout.setSelectedTabIndicatorColor(Color.TRANSPARENT);
        mViewPager.setAdapter(pagerAdapter);
        // A limit of 3 with four pages keeps every page alive, so switching tabs never recreates
        // them.
        mViewPager.setOffscreenPageLimit(3);
        // Linking after setAdapter lets the tabs be built from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
        setupFilterPopup(gameId);

    }

    private void setupFilterPopup(int gameId) {
        // The popup is created before the checks below, so it exists even when the early return
        // skips wiring its trigger.
        filterPopup = new LeagueListPopup(getContext(), gameId);
        TabLayout.Tab tab = mTabLayout.getTabAt(0);
        // Without a custom view on tab 0 there is no label to hook, so the popup gets no trigger
        // and no arrow.
        if (tab == null || tab.getCustomView() == null) {
            return;
        }
        // The cast assumes that the first tab's custom view is a TextView.
        TextView textView = (TextView) tab.getCustomView();
        updateArrowIcon(textView, true);

        // 赛事列表筛选器
        filterPopup.setOnDismissListener(() -> updateArrowIcon(textView, true));
        // 设置赛事列表筛选器
        textView.setOnClickListener(v -> {
            // Example: on tab 2, a tap only moves the pager to tab 0, and a second tap then opens
            // the popup and shows the up arrow.
            if (mTabLayout.getSelectedTabPosition() == 0) {
                filterPopup.showAsDropDown(mTabLayout);
                updateArrowIcon(textView, false);
            } else {
                mViewPager.setCurrentItem(0);
            }
        });
    }

    private void updateArrowIcon(TextView textView, boolean down) {
        // When down is true the down arrow is used, and the popup's dismiss listener passes true
        // to restore it after the popup closes.
        Drawable drawable = getResources().getDrawable(down ? R.drawable.ic_more_down : R.drawable.ic_more_up);
        int w = drawable.getMinimumWidth();
        int h = drawable.getMinimumHeight();
        // setCompoundDrawables draws with the drawable's own bounds, so they are first set to its
        // minimum size; with empty bounds the icon would not show.
        drawable.setBounds(0, 0, w, h);
        // 10dp is converted to pixels by screen density, for example 30px at a density of 3.
        textView.setCompoundDrawablePadding((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, getResources().getDisplayMetrics()));
        textView.setCompoundDrawables(null, null, drawable, null);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_view_pager;
    }
}
