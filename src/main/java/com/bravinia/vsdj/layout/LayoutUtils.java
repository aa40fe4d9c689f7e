package com.bravinia.vsdj.layout;

import android.view.View;
import android.widget.LinearLayout;

public class LayoutUtils {

    /**
     * Sets the widget's height from its current width using the width:height ratio.
     */
    public static void adjustHeightByRatio(View self, View widget, int width, int height) {
        // Only acts when self is a LinearLayout, because the widget's params are cast to
        // LinearLayout.LayoutParams; otherwise nothing changes.
        if (self instanceof LinearLayout) {
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) widget.getLayoutParams();
            // Integer math truncates: width 300 at a 16:9 ratio gives 300 * 9 / 16 = 168. Before
            // layout getWidth() is 0, so the height becomes 0.
            params.height = widget.getWidth() * height / width;
            widget.setLayoutParams(params);
        }
    }

}
