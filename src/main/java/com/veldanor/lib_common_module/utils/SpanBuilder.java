/*
 * Fluent wrapper around a SpannableStringBuilder. setRange stores a start and end that the methods
 * without a range use. The Range variants take their own bounds and leave the stored range as it
 * is. Each call adds one span and returns the same builder. build returns the underlying builder
 * rather than a copy, so later calls still change it.
 */
package com.veldanor.lib_common_module.utils;

import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import androidx.annotation.ColorInt;

import com.veldanor.lib_common_module.widget.CustomSpan;

public class SpanBuilder {

    public static SpanBuilder of(CharSequence source) {
        return new SpanBuilder(source);
    }

    private SpannableStringBuilder spannable;
    /**
     * Both default to 0, so styling before setRange attaches an empty span at position 0.
     */
    private int start;
    private int end;

    private SpanBuilder(CharSequence source) {
        spannable = new SpannableStringBuilder(source);
    }

    public SpanBuilder setRange(int start, int end) {
        this.start = start;
        this.end = end;
        return this;
    }

    //颜色
    public SpanBuilder backgroundColor(@ColorInt int color) {
        spannable.setSpan(new BackgroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    public SpanBuilder customSpan(int backgroundColor, int textColor) {
        // Unlike the other spans, this one is set with the SPAN_COMPOSING flag.
        spannable.setSpan(new CustomSpan(backgroundColor, textColor), start, end, Spannable.SPAN_COMPOSING);
        return this;
    }

    public SpanBuilder foregroundColor(@ColorInt int color) {
        spannable.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    //比例
    public SpanBuilder relativeSize(float ratio) {
        return relativeSizeRange(ratio, start, end);
    }

    public SpanBuilder relativeSizeRange(float ratio, int start, int end) {
        spannable.setSpan(new RelativeSizeSpan(ratio), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    //字体粗体
    public SpanBuilder bold() {
        return boldRange(start, end);
    }

    public SpanBuilder boldRange(int start, int end) {
        spannable.setSpan(new StyleSpan(Typeface.BOLD), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    //图片
    public SpanBuilder image(Drawable drawable) {
        return imageRange(drawable, start, end);
    }

    public SpanBuilder imageRange(Drawable drawable, int start, int end) {
        // This sets the passed drawable's bounds to its intrinsic size, because ImageSpan draws
        // within those bounds. A drawable with no intrinsic size reports -1 and so gets empty
        // bounds.
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        spannable.setSpan(new ImageSpan(drawable), start, end, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return this;
    }

    //生成Spannable
    public SpannableStringBuilder build() {
        return spannable;
    }

}
