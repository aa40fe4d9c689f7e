/*
 * Loading view for a StateLayout whose image background is a frame animation. attach must run
 * first to capture that drawable; after that, bindMessage starts or stops it.
 */
package com.bravinia.vsdj.weiget;

import and.fast.statelayout.StateLayout;

import android.graphics.drawable.AnimationDrawable;

import com.bravinia.vsdj.R;

public class LoadingState extends and.fast.statelayout.LoadingState {

    private AnimationDrawable mAdLoading;

    public LoadingState() {
        super(R.layout.layout_state_loading);
    }

    @Override
    public void attach(StateLayout layout) {
        super.attach(layout);
        mAdLoading = (AnimationDrawable) layout.findViewById(R.id.iv_loading).getBackground();
    }

    @Override
    public void bindMessage(CharSequence message, boolean animate) {
        // The animation only changes when its running state differs from the flag. The message
        // text itself is never shown.
        if (!mAdLoading.isRunning() && animate){
            mAdLoading.start();
        }else if ( mAdLoading.isRunning() && !animate){
            mAdLoading.stop();
        }
    }

}
