/*
 * A row of bar indicators under a ViewPager: one inactive bar per page, plus one active bar added
 * after them and shifted left with translationX onto the current page's bar. attachToPager must be
 * called once, after the pager has an adapter. It reads the page count, builds the bars and
 * registers for scroll callbacks, which slide the active bar between neighbouring bars.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import com.bravinia.vsdj.R;

public class ViewPagerBottomIndicatorView extends LinearLayout implements ViewPager.OnPageChangeListener {

    private int pageCount = 0;
    /**
     * Field initializers run after the LinearLayout constructor, so getContext() is already
     * available inside dpToPx.
     */
    private float indicatorWidth = dpToPx(24);
    private float indicatorHeight = dpToPx(3);
    private float indicatorSpacing = dpToPx(4);
    private View activeIndicator;


    public ViewPagerBottomIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER_HORIZONTAL);
    }

    public void attachToPager(ViewPager pager) {
        pageCount = pager.getAdapter().getCount();
        //添加非激活点
        addIndicatorDots(pageCount);
        //添加激活点
        addActiveIndicator(pager.getCurrentItem());
        pager.addOnPageChangeListener(this);
    }

    private void addIndicatorDots(int count) {
        for (int i = 0; i < count; i++) {
            View dot = new View(getContext());
            LayoutParams lp = new LayoutParams((int) indicatorWidth, (int) indicatorHeight);
            // Each inactive bar i therefore starts at spacing + i * (width + spacing); the active
            // bar gets no margin, so it starts right after the last inactive bar.
            lp.leftMargin = (int) indicatorSpacing;
            //非激活点的shape drawable
            dot.setBackgroundResource(R.drawable.shape_guide_normal_indicator);
            addView(dot, lp);
        }
    }

    private void addActiveIndicator(int position) {
        activeIndicator = new View(getContext());
        //激活点的shape drawable
        activeIndicator.setBackgroundResource(R.drawable.shape_guide_active_indicator);
        LayoutParams lp = new LayoutParams((int) indicatorWidth, (int) indicatorHeight);
        addView(activeIndicator, lp);

        //根据当前item初始化平移
        float translationX = indicatorWidth * (pageCount - position) + indicatorSpacing * (pageCount - position-1);
        activeIndicator.setTranslationX(-translationX);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        //根据当前item计算激活点需要的平移
        float translationX = indicatorWidth * (pageCount - position) + indicatorSpacing * (pageCount - position-1);
        // positionOffset runs from 0 to 1 as the next page comes in, moving the bar one pitch
        // (width + spacing) toward the next indicator.
        float deltaTranslationX = (indicatorWidth + indicatorSpacing)*positionOffset;

        activeIndicator.setTranslationX(-translationX + deltaTranslationX);
    }

    @Override
    public void onPageSelected(int i) {

    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    private float dpToPx(int dp) {
        // The 0.5 rounds to the nearest pixel when callers cast the result to int.
        return (dp * this.getContext().getResources().getDisplayMetrics().density + 0.5f);
    }
}
