/*
 * Draws two opposing bars on one track. A blue bar grows from the left edge by left/maxValue of
 * the width, and a red bar grows from the right edge by right/maxValue; a thin bottom strip and a
 * white slanted pointer are drawn over them. setValues chooses the mode and the scale,
 * setLeftRight stores the values and invalidates, and onDraw rebuilds every shape from the shared
 * Path and Paint on each pass.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

public class EconomicComparisonView extends View {

    private int left;
    private int right;
    /**
     * Holds twice the value passed to setMax. The default of 100 makes values read as percentages.
     */
    private long maxValue = 100;
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public EconomicComparisonView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public EconomicComparisonView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 蓝色
        paint.setColor(Color.parseColor("#1A8FF8"));
        drawLeftBar(canvas, paint, (float) left / maxValue);
        // 红色
        paint.setColor(Color.parseColor("#FD6C6C"));
        drawRightBar(canvas, paint, (float) right / maxValue);
        // 底下线条
        path.reset();
        paint.setColor(Color.parseColor("#AAFFFFFF"));
        // A 3 px strip across the full width at the bottom edge, drawn in semi-transparent white.
        path.addRect(0, getHeight() -3,  getWidth(), getHeight(), Path.Direction.CW);
        canvas.drawPath(path, paint);
        // 指针
        drawPointer(canvas);
    }

    /**
     * Set by setValues; it selects which pointer shape drawPointer builds.
     */
    private boolean reversed;
    private void drawPointer(Canvas canvas) {
        path.reset();
        // In reversed mode the pointer is a thin slanted marker at the end of the left bar, 10 px
        // to its right at the top and 10 px to its left at the bottom.
        if(reversed){
            int width = (int)(getWidth() * ((float) left / maxValue));
            path.reset();
            path.moveTo(width, 0);
            path.lineTo(width + 10, 0);
            path.lineTo(width, getHeight());
            path.lineTo(width - 10, getHeight());
        }else{
            int width = (int)(getWidth() * ((float) left / maxValue));
            // gapWidth is the gap between the two bars. The pointer spans it, with the top edge 10
            // px further right and the bottom 10 px further left.
            int gapWidth = getWidth() - width - (int) (getWidth() * ((float) right / maxValue));
            // With width 200, maxValue 100, left 30 and right 50, the left bar ends at 60 and the
            // right bar starts at 100, so the gap is 40. The pointer then runs from 60–110 at the
            // top to 50–100 at the bottom.
            path.moveTo(width, 0);
            path.lineTo(width + gapWidth + 10, 0);
            path.lineTo(width + gapWidth, getHeight());
            path.lineTo(width - 10, getHeight());
        }
        path.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(path, paint);

    }

    private void drawLeftBar(Canvas canvas, Paint paint, float value) {
        int height = getHeight();
        int radius = height >> 1;
        int width = (int) (getWidth() * value);
        path.reset();
        // The plain rectangle covers the rounded right end of the round rect, so only the bar's
        // left end is rounded.
        path.addRect(width - radius, 0, width, height, Path.Direction.CW);
        path.addRoundRect(new RectF(0, 0, width, height), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    private void drawRightBar(Canvas canvas, Paint paint, float value) {
        int height = getHeight();
        int radius = height >> 1;
        int left = (int) (getWidth() - getWidth() * value);
        path.reset();
        // This rectangle squares off the left end of the right bar in the same way, leaving only
        // its outer end rounded.
        path.addRect(left, 0, left + radius, height, Path.Direction.CW);
        path.addRoundRect(new RectF(left, 0, getWidth(), height), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    public void setLeftRight(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }

    public void setValues(int value1, int value2, boolean reverse){
        if(reverse){
            // setMax doubles its argument, so maxValue becomes about value1 + value2 and the two
            // bars split the width between them. For example, 30 and 70 give maxValue 100, a 30%
            // blue bar and a 70% red bar meeting at the pointer. Without reverse, the previous
            // maxValue is kept.
            setMax( (value1 + value2) / 2);
        }
        this.reversed = reverse;
        setLeftRight(value1,value2);
    }

    /**
     * Sets the scale without redrawing, so call it before setLeftRight.
     */
    public void setMax(int max) {
        this.maxValue = max * 2;
    }
}
