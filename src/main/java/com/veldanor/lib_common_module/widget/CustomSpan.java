/*
 * Works as a ReplacementSpan: the layout first asks getSize how much width to reserve, then calls
 * draw at that spot. The span paints the box and its text with the line's Paint and puts the
 * Paint's color back afterwards.
 */
package com.veldanor.lib_common_module.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.style.ReplacementSpan;

/**
 * Draws its text as a badge: a rounded box of one color with the text in another, e.g. a level or
 * "official" tag in front of a name. The box is a quarter of the text size wider on each side.
 */
public class CustomSpan extends ReplacementSpan {

    private final int backgroundColor;
    private final int textColor;

    public CustomSpan(int backgroundColor, int textColor) {
        this.backgroundColor = backgroundColor;
        this.textColor = textColor;
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        // Reserves the text width plus half the text size. For example, 40 px of text at size 20
        // reserves 50. fm is left untouched, so the line height does not change.
        return Math.round(paint.measureText(text, start, end) + paint.getTextSize() / 2);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y,
                     int bottom, Paint paint) {
        float padding = paint.getTextSize() / 4;
        Paint.FontMetrics metrics = paint.getFontMetrics();
        // Runs from the font's ascent to its descent around baseline y and is as wide as getSize
        // reserved before rounding.
        RectF box = new RectF(x, y + metrics.ascent, x + paint.measureText(text, start, end) + padding * 2,
                y + metrics.descent);
        int color = paint.getColor();
        paint.setColor(backgroundColor);
        canvas.drawRoundRect(box, padding, padding, paint);
        paint.setColor(textColor);
        canvas.drawText(text, start, end, x + padding, y, paint);
        // The Paint is shared with the rest of the line, so its original color is restored.
        paint.setColor(color);
    }
}
