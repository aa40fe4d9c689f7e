/*
 * Builds its two child views in code, reading the title, icons and colors from the Builder it
 * keeps, and starts unchecked. setChecked is the only state change, and it swaps the icon resource
 * and the title color together.
 */
package com.veldanor.lib_common_module.widget.bottombarlayout;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One tab of a BottomBarLayout: a 24 dp icon over an 11 sp title, both taken from its Builder.
 */
public class BottomBarItem extends LinearLayout {

    /**
     * Kept because setChecked reads the icon and color pairs from it on every change.
     */
    private final BottomBarLayout.Builder builder;
    private final ImageView iconView;
    private final TextView titleView;

    BottomBarItem(Context context, BottomBarLayout.Builder builder) {
        super(context);
        this.builder = builder;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // 24 dp converted to pixels for this screen. For example, density 3 gives 72 px.
        int iconSize = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24,
                getResources().getDisplayMetrics());
        iconView = new ImageView(context);
        addView(iconView, new LayoutParams(iconSize, iconSize));
        titleView = new TextView(context);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 11);
        titleView.setText(builder.title);
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        // Starts in the normal look. A caller must call setChecked(true) for the selected tab.
        setChecked(false);
    }

    public void setChecked(boolean checked) {
        iconView.setImageResource(checked ? builder.checkedIcon : builder.normalIcon);
        titleView.setTextColor(checked ? builder.checkedColor : builder.normalColor);
    }
}
