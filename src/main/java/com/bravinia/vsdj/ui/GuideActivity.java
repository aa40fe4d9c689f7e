/*
 * Shows a three-page swipeable introduction and, from its last page, sends the user on to the main
 * screen or to login. The pager gets three GuideFragment pages whose position arguments 0 to 2
 * match their pager order. Each page uses that number to pick one string from R.array.guide and
 * one image from guideImages. The activity also listens to the pager so it can fade the indicator
 * and enable the button only on page 2.
 */
package com.bravinia.vsdj.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.veldanor.lib_common_module.adapter.TitledFragmentPagerAdapter;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.ui.core.BaseActivity;
import com.bravinia.vsdj.ui.core.BaseFragment;
import com.bravinia.vsdj.ui.user.activities.LoginActivity;
import com.bravinia.vsdj.weiget.ViewPagerBottomIndicatorView;

public class GuideActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ImageView guideButton;
    private ViewPagerBottomIndicatorView indicatorView;

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        guideButton = findViewById(R.id.but_guide);
        indicatorView = findViewById(R.id.view_indicator);

        ViewPager mViewPager = findViewById(R.id.view_pager);
        mViewPager.addOnPageChangeListener(this);

        TitledFragmentPagerAdapter mAdapter = new TitledFragmentPagerAdapter(getSupportFragmentManager());
        mAdapter.addFragment("", GuideFragment.newInstance(0));
        mAdapter.addFragment("", GuideFragment.newInstance(1));
        mAdapter.addFragment("", GuideFragment.newInstance(2));
        mViewPager.setAdapter(mAdapter);
        indicatorView.attachToPager(mViewPager);
    }

    /**
     * Only swipes that start from page 1 change the indicator. A quarter of the way toward page 2
     * (offset 0.25) gives alpha 0.75, and swiping back raises it toward 1.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (position == 1) {
            indicatorView.setAlpha(1 - positionOffset);
        }

    }

    /**
     * Tapping the button does nothing except on page 2, the only page that gets a listener; the
     * alpha animates to 1 there and to 0 on the other pages, over 300 ms.
     */
    @Override
    public void onPageSelected(int i) {
        if (i == 2) {
            guideButton.setOnClickListener(this::navigateAfterGuide);
        } else {
            guideButton.setOnClickListener(null);
        }
        guideButton.animate().alpha(i == 2 ? 1 : 0).setDuration(300).start();
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Sets the guide flag before choosing a target, so SplashActivity skips the guide afterwards;
     * logged-in users go to MainActivity and everyone else to LoginActivity.
     */
    private void navigateAfterGuide(View view) {

        UserPrefs.getInstance().setGuideShown();

        if (UserPrefs.getInstance().isLoggedIn()) {
            redirectTo(new Intent(this, MainActivity.class));
        } else {
            redirectTo(new Intent(this, LoginActivity.class));
        }
    }

    public static class GuideFragment extends BaseFragment {

        private int[] guideImages = new int[]{
                R.drawable.ic_guide_first,
                R.drawable.ic_guide_second,
                R.drawable.ic_guide_third
        };

        /**
         * Keeps the position in the arguments so that a fragment the framework recreates still
         * knows its page; getInt would give 0 if the key were missing.
         */
        static Fragment newInstance(int i) {
            Fragment mFragment = new GuideFragment();
            Bundle mBundle = new Bundle();
            mBundle.putInt("position", i);
            mFragment.setArguments(mBundle);
            return mFragment;
        }

        @Override
        protected int getLayoutId() {
            return R.layout.fragment_guide;
        }

        @Override
        protected void initData(Bundle savedInstanceState) {
            Bundle mBundle = getArguments();
            int position = mBundle.getInt("position");

            String[] mData = getResources().getStringArray(R.array.guide);
            TextView mTextView = findViewById(R.id.tv_guide);
            mTextView.setText(mData[position]);

            ImageView imageView = findViewById(R.id.iv_guide);
            imageView.setImageResource(guideImages[position]);
        }
    }

}
