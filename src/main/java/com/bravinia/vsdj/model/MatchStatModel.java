package com.bravinia.vsdj.model;

/**
 * One stat row pairing a hero (name, icon, level) with an item (name, icon, count) under a type
 * label. All fields are set once in the constructor.
 */
public class MatchStatModel {
    private String type;
    private String heroName;
    private String heroIcon;
    private int level;
    private String itemName;
    private String itemIcon;
    private int count;

    /**
     * Only level and count are numeric; the other five arguments are Strings and easy to
     * transpose.
     */
    public MatchStatModel(String type, String heroName, String heroIcon, int level, String itemName, String itemIcon, int count) {
        this.type = type;
        this.heroName = heroName;
        this.heroIcon = heroIcon;
        this.level = level;
        this.itemName = itemName;
        this.itemIcon = itemIcon;
        this.count = count;
    }

    public String getType() {
        return type;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getHeroIcon() {
        return heroIcon;
    }

    public int getLevel() {
        return level;
    }

    public String getItemName() {
        return itemName;
    }

    public String getItemIcon() {
        return itemIcon;
    }

    public int getCount() {
        return count;
    }
}
