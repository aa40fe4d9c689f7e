/*
 * Draws a two-sided comparison from the centre. The left value is a bar extending right from the
 * centre and the right value a bar extending left, both over a light grey full-width track, with a
 * thin bottom strip and a fixed white pointer at the centre. Only the larger side is coloured: red
 * for left, blue for right, and blue on a tie; the other side is grey. setMax only stores the
 * scale, so call it before setLeftRight, which requests the redraw.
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

public class ProgressComparedView extends View {

    private int left;
    private int right;
    private int arrowWidth = 10;
    private int max = 100;
    private Path path = new Path();
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ProgressComparedView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ProgressComparedView(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // 绘制背景
        drawBackground(canvas);

        // When left is above right, the right-extending bar is red; otherwise it is grey.
        paint.setColor(Color.parseColor(left > right ? "#FD6C6C" : "#CCCCCC"));
        drawRightFill(canvas,paint, (float) left / max);


        paint.setColor(Color.parseColor(left <= right ? "#1A8FF8" : "#CCCCCC"));
        drawLeftFill(canvas, paint, (float) right / max);

        // 底下线条
        path.reset();
        paint.setColor(Color.parseColor("#AADDDDDD"));
        // The strip is inset by half the height at each end, so it lines up with the rounded ends
        // of the track.
        path.addRect(getHeight() >> 1, getHeight() - 3, getWidth() - (getHeight() >> 1), getHeight(), Path.Direction.CW);
        canvas.drawPath(path, paint);

        // 指针
        path.reset();
        // The pointer is a slanted quadrilateral through the centre, arrowWidth to the right at
        // the top and arrowWidth to the left at the bottom.
        path.moveTo(getWidth() >> 1, 0);
        path.lineTo((getWidth() >> 1) + arrowWidth, 0);
        path.lineTo(getWidth() >> 1, getHeight());
        path.lineTo((getWidth() >> 1) - arrowWidth, getHeight());
        path.close();
        paint.setColor(Color.WHITE);
        canvas.drawPath(path,paint);

    }

    private void drawBackground(Canvas canvas) {
        paint.setColor(Color.parseColor("#EFF1F4"));
        paint.setStrokeCap(Paint.Cap.ROUND);
        // Percent 1 fills each half completely, which forms the background track.
        drawLeftFill(canvas, paint, 1);
        drawRightFill(canvas, paint, 1);
    }

    /**
     * 左方进度条
     * @param canvas
     * @param paint
     * @param percent
     */
    private void drawLeftFill(Canvas canvas, Paint paint, float percent) {
        int centre = getWidth() >> 1;
        int height = getHeight();
        int radius = height >> 1;
        // For width 400 and percent 0.25, the centre is 200 and the bar runs from 150 to 200.
        float progress = centre - (centre * percent);
        path.reset();
        // The square rectangle covers the round rect's centre-side end, so only the outer end is
        // rounded and the two halves meet flat.
        path.addRect(centre - radius, 0, centre,height, Path.Direction.CW);
        path.addRoundRect(new RectF((int)progress, 0, centre, height),  radius, radius, Path.Direction.CW);
        canvas.drawPath(path,paint);

    }

    /**
     * 右方进度条
     * @param canvas
     * @param paint
     * @param percent
     */
    private void drawRightFill(Canvas canvas, Paint paint, float percent) {
        int centre = getWidth() >> 1;
        int height = getHeight();
        int radius = height >> 1;
        // Mirrors drawLeftFill: width 400 and percent 0.25 give a bar from 200 to 250.
        float progress = centre + centre * percent;
        path.reset();
        path.addRect(centre, 0, centre + radius, height, Path.Direction.CW);
        path.addRoundRect(new RectF(centre, 0, (int)progress, height), radius, radius, Path.Direction.CW);
        canvas.drawPath(path, paint);
    }

    public void setMax(int max){
        this.max = max;
    }
    public void setLeftRight(int left, int right) {
        this.left = left;
        this.right = right;
        invalidate();
    }
}
