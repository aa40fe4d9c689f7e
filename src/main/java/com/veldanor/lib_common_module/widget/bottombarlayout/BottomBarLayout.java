/*
 * Builds a horizontal tab bar from Builder descriptions, giving every tab an equal share of the
 * width. Each tab's click calls setCurrentItem with the index fixed when the tab was added, so
 * taps and calls from code take one path. That path sets every tab's checked state and only then
 * reports to the single listener.
 */
package com.veldanor.lib_common_module.widget.bottombarlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * A row of equally wide tabs. Exactly one is checked; a tap checks it, and every check (a tap or
 * setCurrentItem) tells the listener.
 */
public class BottomBarLayout extends LinearLayout {

    /**
     * Called after every tab's checked state is already set, so the listener sees the final state
     * and never a half-updated bar.
     */
    public interface OnTabCheckListener {
        void onTabChecked(BottomBarItem tab, int index);
    }

    /**
     * Holds the tabs in the order they were added, so a position in this list is the index that
     * setCurrentItem and the listener use. It matches the child view order only while nothing else
     * is added to the layout.
     */
    private final List<BottomBarItem> items = new ArrayList<>();
    private OnTabCheckListener onTabCheckListener;

    public BottomBarLayout(Context context) {
        this(context, null);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
    }

    /**
     * Tabs take their index in the order they are added.
     */
    public void addItem(Builder builder) {
        // Read before the add: the first tab gets 0 and the second gets 1, and the click lambda
        // keeps that value for good.
        int index = items.size();
        BottomBarItem item = new BottomBarItem(getContext(), builder);
        item.setOnClickListener(v -> setCurrentItem(index));
        items.add(item);
        // A width of 0 with a weight of 1 gives every tab an equal share: three tabs in a
        // 360-pixel bar get 120 pixels each.
        addView(item, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
    }

    public void setOnTabCheckListener(OnTabCheckListener listener) {
        onTabCheckListener = listener;
    }

    /**
     * Checks the tab at index, unchecks the others and tells the listener, also when that tab was
     * already checked.
     */
    public void setCurrentItem(int index) {
        // An index outside the list unchecks every tab. With a listener set, items.get then throws
        // IndexOutOfBoundsException.
        for (int i = 0; i < items.size(); i++) {
            items.get(i).setChecked(i == index);
        }
        if (onTabCheckListener != null) {
            onTabCheckListener.onTabChecked(items.get(index), index);
        }
    }

    /**
     * One tab: its title, and the icon and title color when unchecked and when checked.
     */
    public static class Builder {
        /**
         * The fields have no access modifier, so only code in this package reads them. An unset
         * title stays null, and unset colors and icons stay 0.
         */
        String title;
        int normalColor;
        int checkedColor;
        int normalIcon;
        int checkedIcon;

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setNormalColor(int normalColor) {
            this.normalColor = normalColor;
            return this;
        }

        public Builder setCheckedColor(int checkedColor) {
            this.checkedColor = checkedColor;
            return this;
        }

        public Builder setNormalIcon(int normalIcon) {
            this.normalIcon = normalIcon;
            return this;
        }

        public Builder setCheckedIcon(int checkedIcon) {
            this.checkedIcon = checkedIcon;
            return this;
        }
    }
}
