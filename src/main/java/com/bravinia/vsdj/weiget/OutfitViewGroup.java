/*
 * Flow layout that places children left to right and wraps to a new row when the next child,
 * margins included, would pass the available width, with a fixed 10 px gap between rows. onMeasure
 * and onLayout repeat the same wrapping walk: the first totals the height and the second positions
 * children. A change to the wrapping rule must therefore be made in both. GONE children are
 * skipped, and the layout-params overrides ensure every child carries margins.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

public class OutfitViewGroup extends ViewGroup {
    private int verticalSpacing = 10;

    public OutfitViewGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured width is always the spec's size, whatever its mode; only the height is
        // computed.
        int sizeWidth = MeasureSpec.getSize(widthMeasureSpec);
        int modeWidth = MeasureSpec.getMode(widthMeasureSpec);
        int sizeHeight = MeasureSpec.getSize(heightMeasureSpec);
        int modeHeight = MeasureSpec.getMode(heightMeasureSpec);
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int paddingBottom = getPaddingBottom();
        int selfWidth = paddingLeft + paddingRight;
        int selfHeight = paddingTop + paddingBottom;
        int childCount = getChildCount();
        // lineWidth starts at the horizontal padding, so padding counts toward each row's width.
        int lineWidth = selfWidth;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            int childWidth = 0;
            int childHeight = 0;
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            measureChild(view, widthMeasureSpec, heightMeasureSpec);
            childWidth += view.getMeasuredWidth();
            childHeight += view.getMeasuredHeight();
            // Children get MarginLayoutParams from the generateLayoutParams methods below.
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            childWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            childHeight += layoutParams.topMargin + layoutParams.bottomMargin;
            // Example with width 300, no padding and three children 120 wide and 40 high. The row
            // holds 120, then 240; the third child would make 360, so a new row starts and the
            // height becomes 10 + 40 = 50. The last row then adds 40, giving a measured height of
            // 90.
            if ((lineWidth += childWidth) <= sizeWidth) {
                if (childHeight <= lineHeight) continue;
                lineHeight = childHeight;
                continue;
            }
            // Starting a row adds the gap and the finished row's height. The last row is added
            // only after the loop.
            selfHeight += verticalSpacing;
            lineWidth = selfWidth + childWidth;
            selfHeight+=lineHeight;
            lineHeight = childHeight;
        }
        setMeasuredDimension(sizeWidth, selfHeight + lineHeight);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int leftPadding = getPaddingLeft();
        int rightPadding = getPaddingRight();
        int topPadding = getPaddingTop();
        int bottomPadding = getPaddingBottom();
        int selfWidth = leftPadding + rightPadding;
        int childCount = getChildCount();
        int childTop = topPadding;

        int lineWidth = selfWidth;
        int childLeft = leftPadding;
        int lineHeight = 0;
        for (int i = 0; i < childCount; i++) {
            View view = getChildAt(i);
            if (view.getVisibility() == View.GONE) {
                continue;
            }
            int childWidth = view.getMeasuredWidth();
            int childHeight = view.getMeasuredHeight();
            MarginLayoutParams layoutParams = (MarginLayoutParams) view.getLayoutParams();
            childWidth += layoutParams.leftMargin + layoutParams.rightMargin;
            childHeight += layoutParams.topMargin + layoutParams.bottomMargin;
            // Compares against the laid-out width, where onMeasure used the spec width; the two
            // match when the parent gives the measured width.
            if ((lineWidth += childWidth) <= right - left) {
                if (childHeight > lineHeight)
                    lineHeight = childHeight;
                layoutChild(view, childLeft + layoutParams.leftMargin, childTop + layoutParams.topMargin);
                childLeft += childWidth;
                // 另起一行
            } else {

                // The new row starts below the tallest child of the previous row plus the gap, at
                // the left padding.
                childTop += lineHeight + verticalSpacing;
                childLeft = leftPadding;
                lineWidth = selfWidth + childWidth;
                layoutChild(view, childLeft + layoutParams.leftMargin, childTop + layoutParams.topMargin);
                childLeft += childWidth;
                lineHeight = childHeight;
            }
        }
    }

    /**
     * Places the child at its measured size. The caller has already added the margins to left and
     * top.
     */
    private void layoutChild(View child, int left, int top) {
        int r = left + child.getMeasuredWidth();
        int b = top + child.getMeasuredHeight();
        child.layout(left, top, r, b);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }
}
