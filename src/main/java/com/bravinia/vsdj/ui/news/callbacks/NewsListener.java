package com.bravinia.vsdj.ui.news.callbacks;

/**
 * Callbacks from a news list: an item expanded or collapsed, selected or deselected, and data
 * finished loading.
 */
public interface NewsListener {

    void onItemToggled(boolean isExpanded, int position);

    void onItemSelectionChanged(int position, boolean selected);

    void onDataLoaded();

}
