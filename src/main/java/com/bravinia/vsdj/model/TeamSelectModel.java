/*
 * A selectable team row for a multi-type adapter; the item type is set by the constructor, and the
 * selected flag can change later.
 */
package com.bravinia.vsdj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class TeamSelectModel implements MultiItemEntity {
    private int itemType;
    private String name;
    private String logo;
    private String subLogo;
    private boolean selected;

    /**
     * Name-only form; logo and subLogo stay null.
     */
    public TeamSelectModel(int itemType, String name) {
        this.itemType = itemType;
        this.name = name;
    }

    public TeamSelectModel(int itemType, String name, String logo, String subLogo) {
        this.itemType = itemType;
        this.name = name;
        this.logo = logo;
        this.subLogo = subLogo;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getName() {
        return name;
    }

    public String getLogo() {
        return logo;
    }

    public String getSubLogo() {
        return subLogo;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * selected starts false, and setting it on one row does not change any other row's flag.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
