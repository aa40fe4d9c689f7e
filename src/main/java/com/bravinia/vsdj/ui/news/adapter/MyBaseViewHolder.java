/*
 * Base holder for the news rows. It keeps the bound entity in the public item field and holds
 * optional top and bottom divider views, whose visibility applyDividers sets from the flags on a
 * BaseEntity.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.model.BaseEntity;

public class MyBaseViewHolder<T> extends BaseViewHolder {
    public T item;
    public final View topDivider;
    public final View bottomDivider;

    public MyBaseViewHolder(View view) {
        super(view);
        // Binds any ButterKnife-annotated fields before the divider lookups.
        ButterKnife.bind(this, view);
        // Either divider is null when the layout lacks its id, so applyDividers checks each before
        // use.
        topDivider = view.findViewById(R.id.divider_top);
        bottomDivider = view.findViewById(R.id.divider_bottom);
    }


    /**
     * show divider
     *
     * @param baseEntity item entity
     */
    public void applyDividers(BaseEntity baseEntity) {
        int topDividerVisibility = baseEntity.isItemHasTopDivider() ? View.VISIBLE : View.GONE;
        if (topDivider != null) {
            topDivider.setVisibility(topDividerVisibility);
        }
        int bottomDividerVisibility = baseEntity.isItemHasBottomDivider() ? View.VISIBLE : View.GONE;
        if (bottomDivider != null) {
            bottomDivider.setVisibility(bottomDividerVisibility);
        }
    }
}
