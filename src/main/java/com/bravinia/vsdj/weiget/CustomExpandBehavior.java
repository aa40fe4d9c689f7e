/*
 * CoordinatorLayout behaviour that moves a view opposite to any AppBarLayout sibling: whenever the
 * app bar's top changes, the child is translated by the negated top.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

public class CustomExpandBehavior extends CoordinatorLayout.Behavior {
    public CustomExpandBehavior(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean layoutDependsOn(CoordinatorLayout parent, View child, View dependency) {
        return dependency instanceof AppBarLayout;
    }

    @Override
    public boolean onDependentViewChanged(CoordinatorLayout parent, View child, View dependency) {
        // An app bar scrolled up so its top is -50 gives the child a translationY of 50.
        child.setTranslationY(-dependency.getTop());
        return true;
    }
}
