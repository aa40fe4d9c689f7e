/*
 * Starts an automatic layout transition on rootView for the next layout change, only where SDK_INT
 * is at least N_MR1. On older devices the change is applied without animation.
 */
package com.veldanor.lib_common_module.utils;

import android.os.Build;
import android.view.ViewGroup;

import androidx.transition.TransitionManager;

public class TransitionUtils {

    public static void beginDelayedTransition(ViewGroup rootView){
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N_MR1){ //API 25
            TransitionManager.beginDelayedTransition(rootView);
        }
    }
}
