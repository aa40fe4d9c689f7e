/*
 * Base for list-row models. Subclasses inherit a row type id and name, plus two divider flags that
 * start as shown.
 */
package com.bravinia.vsdj.model;

/**
 * What a list row needs besides its data: the row type the adapter picks a layout by, the title
 * of a section row, and whether its divider lines show.
 */
public class BaseEntity {

    /**
     * Stays 0 until set, so a row whose type is never set reports type 0.
     */
    private int itemTypeId;
    private String itemTypeName;
    /**
     * Both dividers default to shown, so a row must turn one off explicitly.
     */
    private boolean itemHasTopDivider = true;
    private boolean itemHasBottomDivider = true;

    public int getItemTypeId() {
        return itemTypeId;
    }

    public void setItemTypeId(int itemTypeId) {
        this.itemTypeId = itemTypeId;
    }

    public String getItemTypeName() {
        return itemTypeName;
    }

    public void setItemTypeName(String itemTypeName) {
        this.itemTypeName = itemTypeName;
    }

    public boolean isItemHasTopDivider() {
        return itemHasTopDivider;
    }

    public void setItemHasTopDivider(boolean itemHasTopDivider) {
        this.itemHasTopDivider = itemHasTopDivider;
    }

    public boolean isItemHasBottomDivider() {
        return itemHasBottomDivider;
    }
}
