/*
 * Builds a tabbed message center. Four message fragments, each titled from a string resource, go
 * into a pager adapter in the order comment, like, system, follow, and the tab layout mirrors the
 * pager. The back icon and the title in the header are looked up by id rather than through bound
 * fields.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.veldanor.lib_common_module.adapter.TitledFragmentStatePagerAdapter;
import com.google.android.material.tabs.TabLayout;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.user.fragments.CommentMsgFragment;
import com.bravinia.vsdj.ui.user.fragments.FollowMsgFragment;
import com.bravinia.vsdj.ui.user.fragments.LikeMsgFragment;
import com.bravinia.vsdj.ui.user.fragments.SystemMsgFragment;

/**
 * 消息中心
 */
public class MessageCenterActivity extends BaseActivity {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    @Override
    protected void initData(Bundle savedInstanceState) {
        findViewById(R.id.iv_backtrack).setOnClickListener(this::onBackClick);
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.user_message_center);

        TitledFragmentStatePagerAdapter adapter
                = new TitledFragmentStatePagerAdapter(getSupportFragmentManager());
        adapter.addFragment(getString(R.string.user_comment), new CommentMsgFragment());
        adapter.addFragment(getString(R.string.user_like), new LikeMsgFragment());
        adapter.addFragment(getString(R.string.user_system), new SystemMsgFragment());
        adapter.addFragment(getString(R.string.user_follow), new FollowMsgFragment());
        // The adapter is set before setupWithViewPager so the tabs are created from its page
        // titles. The order of the addFragment calls fixes the tab order.
        mViewPager.setAdapter(adapter);
        mTabLayout.setupWithViewPager(mViewPager);
    }

    private void onBackClick(View view) {
        // The back icon acts exactly like the system back action.
        onBackPressed();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_message_center;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
