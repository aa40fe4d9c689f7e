/*
 * Offers two ways to style the status bar. applyStatusBar lays the screen beneath a transparent
 * bar, so views at the top then need addStatusBarPadding. setStatusBarColor keeps the screen below
 * a bar of one color and needs no padding.
 */
package com.veldanor.lib_common_module.utils;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

public class StatusBarUtils {

    /**
     * Lays the screen out under a transparent status bar with dark icons (on Android 6.0 and
     * above). A view at the top keeps clear of the bar through addStatusBarPadding.
     */
    public static void applyStatusBar(Activity activity) {
        Window window = activity.getWindow();
        // The translucent flag must be cleared and the bar-background flag set, or the window
        // ignores setStatusBarColor.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        // LAYOUT_FULLSCREEN lets content extend under the bar. LAYOUT_STABLE keeps the insets the
        // same when bars show or hide.
        int flags = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Dark icons exist only from API 23. Below that, the icons stay light on the
            // transparent bar.
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        // Replaces all the decor's system UI flags at once, so any flags set earlier are dropped.
        window.getDecorView().setSystemUiVisibility(flags);
    }

    /**
     * A status bar of one color above the screen, which is laid out below it.
     */
    public static void setStatusBarColor(Activity activity, int color) {
        Window window = activity.getWindow();
        // Uses the same flag pair as applyStatusBar. This method sets no layout flags of its own.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /**
     * Pads the view's top by the status bar height, and grows a fixed height by as much, so its
     * content sits below the bar. Call it once per view.
     */
    public static void addStatusBarPadding(View view) {
        int statusBarHeight = getStatusBarHeight(view.getResources());
        ViewGroup.LayoutParams params = view.getLayoutParams();
        // Only a fixed height grows, because MATCH_PARENT (-1) and WRAP_CONTENT (-2) fail the
        // test. For example, a height of 168 px with a 72 px bar becomes 240 px with 72 px more
        // top padding, leaving the content its 168 px.
        if (params != null && params.height > 0) {
            params.height += statusBarHeight;
            view.setLayoutParams(params);
        }
        // Adds to the existing top padding, so a second call pads twice.
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }

    private static int getStatusBarHeight(Resources resources) {
        // Looked up by name in the framework's resources. 0 means not found, and then nothing is
        // added.
        int id = resources.getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? resources.getDimensionPixelSize(id) : 0;
    }
}
