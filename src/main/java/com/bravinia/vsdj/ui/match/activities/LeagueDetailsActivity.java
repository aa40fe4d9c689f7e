/*
 * Shows one league as swipeable tabs for news, games, an optional integral tab and gambling, each
 * fragment built from the game id and league id in the launch intent. newIntent writes the three
 * extras that initData and initToolbar read back, so their keys must match. The toolbar shows the
 * match name, a back button that finishes the activity and a share button that opens a dialog.
 */
package com.bravinia.vsdj.ui.match.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentPagerAdapter;
import com.veldanor.lib_common_module.utils.TabLayoutUtils;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.dialog.ShareDialog;
import com.bravinia.vsdj.ui.match.fragments.GamblingFragment;
import com.bravinia.vsdj.ui.match.fragments.IntegralFragment;
import com.bravinia.vsdj.ui.match.fragments.MatchTypeListFragment;
import com.bravinia.vsdj.ui.news.fragments.NewsListFragment;

public class LeagueDetailsActivity extends BaseActivity {

    @BindView(R.id.iv_backtrack) ImageView mBack;
    @BindView(R.id.tv_title) TextView mTitle;
    @BindView(R.id.tv_action) TextView mAction;
    @BindView(R.id.tab_layout) TabLayout mTabLayout;
    @BindView(R.id.view_pager) ViewPager mViewPager;
    @BindView(R.id.iv_action) ImageView mImageAction;

    @Override
    protected int getContentLayoutId() {
        return R.layout.match_activity_league_details;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        initToolbar();
        TabLayoutUtils.addTabDividers(mTabLayout);
        // Defaults to -1 when the intent lacks the extra; the league id is null in that case.
        int gameId = getIntent().getIntExtra("game_id", -1);
        String leagueId = getIntent().getStringExtra("league_id");
        var adapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.match_news), NewsListFragment.newInstance(gameId, leagueId));
        adapter.addFragment(getString(R.string.match_game), MatchTypeListFragment.newInstance(gameId, leagueId));
        // Tab order, and so each fragment's position, depends on this: game id 3 gives four tabs
        // with integral third, while any other id gives three tabs with gambling third.
        if (gameId == 3) {
            adapter.addFragment(getString(R.string.match_integral), IntegralFragment.newInstance(gameId, leagueId));
        }
        // The second argument is always passed as null from here.
        adapter.addFragment(getString(R.string.match_gambling), GamblingFragment.newInstance(gameId, null, leagueId));
        TabLayoutUtils.applyTabStyle(mTabLayout, 14);
        mViewPager.setAdapter(adapter);
        // Runs after setAdapter so the tabs are created from the adapter's page titles.
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void initToolbar() {
        mTitle.setText(getIntent().getStringExtra("match_name"));
        // The text action is hidden and the image action is used for sharing instead.
        mAction.setVisibility(View.GONE);
        //分享
        mImageAction.setVisibility(View.VISIBLE);
        mImageAction.setImageDrawable(getResources().getDrawable(R.drawable.common_ic_share));

        mBack.setOnClickListener(this::onBackClick);
        mImageAction.setOnClickListener(this::onShareClick);
    }

    private void onBackClick(View view) {
        finish();
    }

    private void onShareClick(View view){
        ShareDialog shareDialog = new ShareDialog(this);
        // The share content comes only from string resources, so it is the same for every league.
        ShareDialog.ShareParams shareParams = new ShareDialog.ShareParams(
                getString(R.string.common_share_title),
                getString(R.string.common_share_url),
                getString(R.string.common_share_desc),
                getString(R.string.common_share_image));
        shareDialog.show(shareParams);
    }

    public static Intent newIntent(Context context, int gameId,String leagueId, String matchName) {
        Intent intent = new Intent(context, LeagueDetailsActivity.class);
        intent.putExtra("game_id", gameId);
        intent.putExtra("match_name", matchName);
        intent.putExtra("league_id", leagueId);
        return intent;
    }

}
