// Stand-in for the BRVAH 2.x adapter library (com.chad.library), which no registry serves: only what this app calls.
package com.chad.library.adapter.base.entity;

/**
 * An item of a multi-type list: its type picks the row layout.
 */
public interface MultiItemEntity {
    int getItemType();
}
