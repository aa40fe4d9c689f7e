/*
 * Holds two screen helpers. One converts dp to pixels using a stored application context. The
 * other works around Android 8.0's orientation check: isTranslucentOrFloating tells whether an
 * activity is affected, and fixOrientation clears its manifest orientation.
 */
package com.veldanor.lib_common_module.utils;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.TypedArray;

import java.lang.reflect.Field;

public class DensityUtils {

    /**
     * Set by init in Application.onCreate; dpToPx reads the screen density from it.
     */
    private static Context appContext;

    public static void init(Context context) {
        // Keeps the application context rather than the one passed in, so no activity is held past
        // its lifetime.
        appContext = context.getApplicationContext();
    }

    /**
     * Rounded to the nearest pixel, e.g. 2 dp at density 2.75 gives 6.
     */
    public static int dpToPx(float dp) {
        // Before init, appContext is null and this throws a NullPointerException. The 0.5 is added
        // before truncating to int.
        return (int) (dp * appContext.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * True when the activity's theme makes its window translucent or floating (a dialog). Android
     * 8.0 refuses a fixed orientation for such an activity.
     */
    public static boolean isTranslucentOrFloating(Activity activity) {
        // The attributes must be in ascending id order.
        TypedArray a = activity.obtainStyledAttributes(
                new int[]{android.R.attr.windowIsFloating, android.R.attr.windowIsTranslucent});
        // Indexes 0 and 1 follow the order of the array above. An attribute the theme does not set
        // reads as false.
        boolean result = a.getBoolean(0, false) || a.getBoolean(1, false);
        // Returns the array to the system's pool, so it must not be read after this.
        a.recycle();
        return result;
    }

    /**
     * Drops the orientation the manifest gives the activity, so Android 8.0 does not throw for a
     * translucent or floating one. The activity info has no public setter, hence the reflection; a
     * failure is printed and changes nothing.
     */
    public static void fixOrientation(Activity activity) {
        try {
            Field field = Activity.class.getDeclaredField("mActivityInfo");
            field.setAccessible(true);
            ActivityInfo info = (ActivityInfo) field.get(activity);
            // Writes into the ActivityInfo the activity already holds, so later orientation checks
            // for this activity see UNSPECIFIED.
            info.screenOrientation = ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
