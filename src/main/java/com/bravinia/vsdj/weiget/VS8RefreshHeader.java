/*
 * Pull-to-refresh header for the SmartRefreshLayout API that shows a frame animation as its image.
 * onInitialized loads and installs the drawable, dragging starts it, and onFinish stops it and
 * returns the delay set through setFinishDelay. The header translates with the content and does
 * not support horizontal drag. Primary colors, release, animator start and state changes are left
 * empty.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;

import com.bravinia.vsdj.R;
import com.scwang.smart.refresh.layout.api.RefreshHeader;
import com.scwang.smart.refresh.layout.api.RefreshKernel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.constant.SpinnerStyle;

public class VS8RefreshHeader extends AppCompatImageView implements RefreshHeader {
    /**
     * Null until onInitialized runs; onMoving uses it without a null check, so the layout must
     * initialize the header before moving it.
     */
    private AnimationDrawable loadingDrawable;
    /**
     * Returned as-is by onFinish; it is 0 unless setFinishDelay was called.
     */
    private int finishDelay;

    public VS8RefreshHeader(Context context) {
        super(context);
    }

    @Override
    public View getView() {
        return this;
    }

    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;
    }

    @Override
    public void setPrimaryColors(int... colors) {

    }

    @Override
    public void onInitialized(RefreshKernel kernel, int height, int maxDragHeight) {
        loadingDrawable = (AnimationDrawable) getResources().getDrawable(R.drawable.anim_loading);
        setImageDrawable(loadingDrawable);
        // The padding is 20 raw pixels above and below the image, not scaled by density.
        setPadding(0, 20, 0, 20);
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Only a user drag starts the animation; movement that is not a drag leaves it as it is.
        if (isDragging) {
            if (!loadingDrawable.isRunning())
                loadingDrawable.start();
        }
    }

    @Override
    public int onFinish(RefreshLayout refreshLayout, boolean success) {
        // 完成刷新
        if (loadingDrawable != null && loadingDrawable.isRunning())
            loadingDrawable.stop();
        return finishDelay;
    }

    /**
     * Returns this so the call can be chained when the header is built.
     */
    public RefreshHeader setFinishDelay(int finishDelay) {
        this.finishDelay = finishDelay;
        return this;
    }

    @Override
    public void onReleased(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onStartAnimator(RefreshLayout refreshLayout, int height, int maxDragHeight) {

    }

    @Override
    public void onHorizontalDrag(float percent, int offset, int height) {

    }

    @Override
    public boolean isSupportHorizontalDrag() {
        return false;
    }

    @Override
    public void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState) {

    }

    @Override
    public boolean autoOpen(int duration, float dragRate, boolean animationOnly) {
        return false;
    }
}
