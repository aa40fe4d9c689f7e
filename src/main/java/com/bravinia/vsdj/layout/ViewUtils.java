/*
 * Holds a helper that rounds a view's corners through its outline.
 */
package com.bravinia.vsdj.layout;

import android.graphics.Outline;
import android.view.View;
import android.view.ViewOutlineProvider;

public class ViewUtils {

    /**
     * Clips the view and everything drawn in it to a rounded rectangle of its own size. radius is
     * in pixels.
     */
    public static void setCornerRadius(View view, int radius) {
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Called with the view's current size each time the outline is updated, so the
                // rounding follows later resizes.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Without this, the outline would shape only the shadow and not the drawn content.
        view.setClipToOutline(true);
    }
}
