// Stand-in for the FlowLayout view library (com.zhy.view.flowlayout), which no registry serves: only what this app calls.
package com.zhy.view.flowlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Checkable;

import java.util.HashSet;
import java.util.Set;

/**
 * FlowLayout of tags made by a TagAdapter. Tapping a tag selects it, tapping again unselects it;
 * a selected tag's view is selected (and checked, when it is Checkable).
 */
public class TagFlowLayout extends FlowLayout {
    private final Set<Integer> selected = new HashSet<>();

    public TagFlowLayout(Context context) {
        super(context);
    }

    public TagFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TagFlowLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(TagAdapter adapter) {
        selected.clear();
        removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            View tagView = adapter.getView(this, i, adapter.getItem(i));
            final int position = i;
            tagView.setOnClickListener(v -> toggle(v, position));
            addView(tagView);
            showSelection(tagView, false);
        }
    }

    /** Positions of the selected tags. */
    public Set<Integer> getSelectedList() {
        return new HashSet<>(selected);
    }

    private void toggle(View tagView, int position) {
        if (!selected.remove(position)) {
            selected.add(position);
        }
        showSelection(tagView, selected.contains(position));
    }

    private static void showSelection(View tagView, boolean isSelected) {
        tagView.setSelected(isSelected);
        if (tagView instanceof Checkable) {
            ((Checkable) tagView).setChecked(isSelected);
        }
    }
}
