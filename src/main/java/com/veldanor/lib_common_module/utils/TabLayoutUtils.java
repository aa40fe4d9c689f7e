/*
 * Styles Material TabLayout tabs. addTabDividers draws vertical dividers on the strip that holds
 * the tab views. applyTabStyleWithColor registers a selection listener that rewrites a tab's
 * TextView on select and unselect. applyTabStyle calls it with a default selected color.
 */
package com.veldanor.lib_common_module.utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.veldanor.lib_common_module.R;
import com.google.android.material.tabs.TabLayout;

public class TabLayoutUtils {

    public static void addTabDividers(TabLayout tabLayout) {
        // Relies on the TabLayout's first child being the LinearLayout that holds the tab views;
        // otherwise the cast throws.
        LinearLayout linearLayout = (LinearLayout) tabLayout.getChildAt(0);
        linearLayout.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        linearLayout.setDividerDrawable(ContextCompat.getDrawable(tabLayout.getContext(), R.drawable.common_shape_tab_divider_vertical));
        linearLayout.setDividerPadding( tabLayout.getResources().getDimensionPixelSize(R.dimen.x16));
    }

    public static void applyTabStyle(TabLayout tabLayout, int normalTxtSize) {
            applyTabStyleWithColor(tabLayout, normalTxtSize, "#1A8FF8");
    }

    public static void applyTabStyleWithColor(TabLayout tabLayout, int normalTxtSize, String focusTxtColor) {
        // Styling happens only in the selection callbacks, so tabs keep their default look until
        // they are first selected or unselected. Reselecting a tab changes nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                try {
                    updateTabView(true, tab);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                try {
                    updateTabView(false, tab);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }

            // Reuses the tab's custom view, which must be a TextView, or creates a new TextView
            // and installs it. A custom view of another type throws ClassCastException, which the
            // callers catch and print. A selected tab gets 1.1 times the size, bold and
            // focusTxtColor, so 14 becomes 15.4 sp. An unselected tab goes back to normalTxtSize,
            // normal weight and #333333.
            private void updateTabView(boolean isSelected, TabLayout.Tab tab) {
                Context context = tabLayout.getContext();
                View customView = tab.getCustomView();
                TextView textView = customView == null ? new TextView(context) : (TextView) customView;
                textView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                textView.setGravity(Gravity.CENTER);
                float textSize = normalTxtSize;
                if (isSelected) {
                    textSize = (float) (normalTxtSize * 1.1);
                }
                textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, textSize);
                // An unparsable focusTxtColor makes Color.parseColor throw
                // IllegalArgumentException, which ends up in the same catch.
                textView.setTextColor(isSelected ? Color.parseColor(focusTxtColor) : Color.parseColor("#333333"));
                textView.setText(tab.getText());
                textView.setTypeface(Typeface.defaultFromStyle(isSelected ? Typeface.BOLD : Typeface.NORMAL));
                if (customView == null) {
                    tab.setCustomView(textView);
                }
            }
        });
    }
}
