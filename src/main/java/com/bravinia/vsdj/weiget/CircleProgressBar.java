/*
 * Draws a circular progress indicator. It has a ring, an optional fill inside the ring, a coloured
 * arc that sweeps clockwise from the top in proportion to progress/max, and the whole-number
 * percentage in the centre. setMax and setProgress update plain fields, and onDraw reads those
 * fields on each pass. Call setMax before setProgress, because setProgress compares the new value
 * with the current max when it decides whether to request a redraw.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

public class CircleProgressBar extends View {

    /**
     * One Paint is reused for every shape, so each drawing step below sets its own colour, style
     * and stroke width before it draws.
     */
    private Paint paint = new Paint();

    /**
     * 圆环的颜色
     */
    private int ringColor = Color.LTGRAY;

    /**
     * 进度条颜色
     */
    private int progressColor = Color.parseColor("#1A8FF8");

    /**
     * 进度条内侧颜色
     */
    private int innerColor = Color.TRANSPARENT;

    /**
     * 画笔的宽度
     */
    private float strokeWidth = dpToPx(5);

    /**
     * 中间百分比的字的颜色*
     */
    private int textColor = Color.LTGRAY;

    /**
     * 中间百分比的字的大小*
     */
    private float textSize = spToPx(14);

    /**
     * 最大值*
     */
    private int max = 100;

    /**
     * 当前进度*
     */
    private int progress;


    public CircleProgressBar(Context context) {
        this(context,null);
    }

    public CircleProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs,0);
    }

    public CircleProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The radius comes from the width alone, minus half the stroke, so the stroke stays inside
        // the view horizontally. For example, a width of 200 and a 15 px stroke give centre 100
        // and radius (int) 92.5 = 92.
        int width = this.getWidth();
        int height = this.getHeight();
        int centre_x = width/2;
        int centre_y = height/2;
        int radius = (int) (centre_x - strokeWidth / 2);

        //************* 画圆形圆环 *****************
        paint.setColor(ringColor);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(strokeWidth);
        paint.setAntiAlias(true);

        canvas.drawCircle(centre_x, centre_y, radius, paint);


        paint.setColor(innerColor);
        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);

        // The fill radius is the ring radius less half the stroke, so the fill reaches the ring's
        // inner edge rather than its centre line: 92 - 7.5 = 84.5 in the example above.
        canvas.drawCircle(centre_x, centre_y, radius-strokeWidth/2, paint);

        //********** 画圆弧(进度条) *************
        paint.setStrokeWidth(strokeWidth);//圆弧的宽度
        paint.setColor(progressColor);//圆弧的颜色

        // The arc's bounding box uses the same radius as the ring, so the arc lies exactly over
        // the ring.
        RectF rect = new RectF(centre_x-radius, centre_y-radius, centre_x+radius, centre_y+radius);

        paint.setStyle(Paint.Style.STROKE);

        // The start angle 270 is 12 o'clock. The sweep uses integer maths, so progress 33 of 100
        // gives 118 degrees; a max of 0 draws no arc.
        canvas.drawArc(rect, 270, max == 0 ? 0 : 360*progress/max, false, paint);

        //********** 画百分比文字 *****************
        paint.setStrokeWidth(0);
        paint.setColor(textColor);
        paint.setTextSize(textSize);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        // The float ratio is truncated to an int, so progress 1 of max 3 gives 33.33 and is shown
        // as 33%.
        int percent = (int)(((float)progress / (float)max) * 100);
        float textWidth = paint.measureText(percent + "%" );
        // The text is centred horizontally by its measured width. Adding half the text size to the
        // centre y places the baseline so the glyphs sit roughly around the middle.
        canvas.drawText(percent + "%", centre_x - textWidth / 2, centre_y + textSize / 2, paint);
    }

    /********************************
     * 方法  名：setMax
     * 功    能: 设置最大值
     ********************************/
    public synchronized void setMax(int max) {
        // Zero is accepted, and the arc step then draws no sweep. No redraw is requested here, so
        // the new max appears only after something else invalidates the view, such as setProgress.
        if(max < 0) throw new IllegalArgumentException("最大值不能小于0");

        this.max = max;

    }

    /********************************
     * 方法  名：setProgress
     * 功    能:  设置进度
     ********************************/
    public void setProgress(int progress) {
        if(progress < 0) throw  new IllegalArgumentException("设置进度不能小于0");

        if(progress > max) this.progress = progress;

        if(progress <= max) {
            this.progress = progress;
            // postInvalidate is used, so this method can be called from a thread other than the UI
            // thread.
            postInvalidate();
        }
    }

    /**
     * Converts dp to whole pixels using the display density. The field initializers use it; they
     * run after the View constructor has stored the context, so getContext() is already valid.
     */
    private int dpToPx(int dp){
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getContext().getResources().getDisplayMetrics()));

    }
    private int spToPx(int sp){
        return (int) (TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getContext().getResources().getDisplayMetrics()));
    }

}
