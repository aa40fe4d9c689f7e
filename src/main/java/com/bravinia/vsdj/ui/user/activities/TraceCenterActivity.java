/*
 * Hosts four trace lists as tabs of a ViewPager, with the tab strip driven by the pager.
 * createIntent records which page to open. initData reads that choice back, builds the pager
 * adapter with one titled fragment per record kind, links the tabs to the pager and then jumps to
 * the chosen page.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.bravinia.vsdj.ui.user.fragments.BettingTraceFragment;
import com.bravinia.vsdj.ui.user.fragments.ConvertTraceFragment;
import com.bravinia.vsdj.ui.user.fragments.DepositTraceFragment;
import com.bravinia.vsdj.ui.user.fragments.TransactionTraceFragment;

public class TraceCenterActivity extends BaseActivity {

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    /**
     * Callers pass a page key, which is stored under LAUNCH_PAGE; TRACE_BETTING is the only key
     * initData recognises.
     */
    public static Intent createIntent(Context context, String type) {
        return new Intent(context, TraceCenterActivity.class).putExtra("LAUNCH_PAGE", type);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_trace_center;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // TRACE_BETTING selects index 4. Any other value, including a missing extra, selects 0,
        // which is the deposit trace tab.
        int launchPage = "TRACE_BETTING".equals(getIntent().getStringExtra("LAUNCH_PAGE")) ? 4: 0;

        TitleBar.setTitle(this, R.string.user_trace_center);

        // Fragments are added in tab order, so insertion order fixes each tab's index and title.
        TitledFragmentStatePagerAdapter adapter = new TitledFragmentStatePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.user_deposit_trace), new DepositTraceFragment());
        adapter.addFragment(getString(R.string.user_convert_trace), new ConvertTraceFragment());
        adapter.addFragment(getString(R.string.user_transaction_trace), new TransactionTraceFragment());
        adapter.addFragment(getString(R.string.user_my_betting), new BettingTraceFragment());

        mViewPager.setAdapter(adapter);
        // Linked after setAdapter so the tab layout can build its tabs from the adapter's page
        // titles.
        mTabLayout.setupWithViewPager(mViewPager);
        // Set last so the linked tabs follow the pager to the chosen page.
        mViewPager.setCurrentItem(launchPage);
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
