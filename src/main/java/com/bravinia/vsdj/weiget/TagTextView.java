/*
 * A text view with AppCompat styling. Each of its three constructors passes straight to the parent
 * and stores the given Context in mContext; beyond that it behaves like its parent.
 */
package com.bravinia.vsdj.weiget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class TagTextView  extends AppCompatTextView {

    private Context mContext;

    public TagTextView(Context context) {
        super(context);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public TagTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }
}
