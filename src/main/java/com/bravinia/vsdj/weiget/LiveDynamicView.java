/*
 * Animated bar indicator with up to three narrow bars in the paint colour. The newest bar grows
 * upward while an ObjectAnimator runs from 0 to 100 over 250 ms. Each time onDraw sees the
 * animation end, it adds a bar, wrapping from three back to none, and restarts the animator, so
 * the loop continues while the view is drawn.
 */
package com.bravinia.vsdj.weiget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

public class LiveDynamicView extends View {

    private int color;
    private Paint paint;
    private int maxProgress = 100;
    private int progress;
    private ObjectAnimator animator;
    private int activeBars;

    public LiveDynamicView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // The superclass constructor may already have applied an XML background through
        // setBackground while paint was still null. color keeps that value here, and black is used
        // only when no colour was set.
        paint.setColor(color == 0 ? Color.BLACK : color);
    }

    @Override
    public void setBackgroundColor(int color) {
        setBackground(new ColorDrawable(color));
    }

    @Override
    public void setBackground(Drawable background) {
        // A colour background becomes the bar colour and is not drawn, since super.setBackground
        // is never called; other drawables are ignored.
        if (background instanceof ColorDrawable) {
            color = ((ColorDrawable)background).getColor();
            if (paint != null) {
                paint.setColor(color);
            }
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // The property name is matched to setPropertyProgress by reflection, so renaming that
        // setter stops the animation.
        animator = ObjectAnimator.ofInt(this, "propertyProgress", 0, maxProgress);
        animator.setDuration(250);
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        for (int i = 0; i < activeBars; i++) {
            int l = i * (width / 3);
            int r = l + width / 6;
            int t;
            // 最后一根柱子随动画进度升高
            if (i == activeBars - 1) {
                // The growing bar's top is progress pixels above the bottom; it is not scaled to
                // the view's height.
                t = height - progress;
            } else {
                // Earlier bars have fixed tops: with height 100, bar 0 tops at 50 and bar 1 at 25.
                t = height / 2 - i * height / 4;
            }
            canvas.drawRect(l, t, r, height, paint);
        }
        if (progress == maxProgress) {
            progress = 0;
            activeBars = activeBars < 3 ? activeBars + 1 : 0;
            animator.start();
        }
    }

    public void setPropertyProgress(int progress) {
        this.progress = progress;
        invalidate();
    }
}
