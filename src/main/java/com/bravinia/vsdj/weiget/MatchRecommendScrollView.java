/*
 * NestedScrollView that passes every scroll-position change, after the superclass has handled it,
 * to one optional listener with the new and previous horizontal and vertical offsets.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

public class MatchRecommendScrollView extends NestedScrollView {

    public MatchRecommendScrollView(Context context) {
        super(context);
    }

    public MatchRecommendScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MatchRecommendScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private ScrollListener listener;


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener!=null){
            listener.onScroll(l,t,oldl,oldt);
        }
    }

    /**
     * Replaces any previous listener; null stops the callbacks.
     */
    public void setOnScrollChanged(ScrollListener listener){
        this.listener=listener;
    }

    public interface ScrollListener {

        void onScroll(int l, int t, int oldl, int oldt);

    }
}
