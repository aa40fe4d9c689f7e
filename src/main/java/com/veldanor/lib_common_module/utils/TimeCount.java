/*
 * A 60-second countdown shown on a TextView. Each one-second tick disables the view and writes the
 * whole seconds left. Finishing re-enables the view and notifies the listener. When registered
 * with a Lifecycle, it cancels itself on destroy.
 */
package com.veldanor.lib_common_module.utils;

import android.os.CountDownTimer;
import android.widget.TextView;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

/**
 * 带倒计时的TextView
 */

public class TimeCount extends CountDownTimer implements LifecycleObserver {
    private TextView mTextView;
    private OnFinishListener finishListener;

    public interface OnFinishListener {
        void onFinished();
    }

    public TimeCount(TextView mTextView, OnFinishListener onFinishListener) {
        super(60000, 1000);//參數1指倒計時的總毫秒數，參數二指倒計時的時間間隔，1000表示1秒
        this.mTextView = mTextView;
        this.finishListener = onFinishListener;
    }

    /**
     * 讀秒時的介面顯示
     */
    @Override
    public void onTick(long millisUntilFinished) {
        mTextView.setEnabled(false);
        // Integer division rounds down, so 59999 ms left shows "59".
        mTextView.setText(String.valueOf(millisUntilFinished / 1000));
    }

    /**
     * 完成讀秒後的介面顯示
     */
    @Override
    public void onFinish() {
        // The text from the last tick stays; only the enabled state changes here.
        this.mTextView.setEnabled(true);
        if (this.finishListener != null) {
            finishListener.onFinished();
        }
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    public void destroy() {
        this.cancel();
    }
}
