package com.bravinia.vsdj.event;

public class UserInfoEvent {
    private int id;
    private String name;
    private String iconUrl;
    private String imageUrl;

    /**
     * Leaves id at 0 and every string null, so readers should check fields before using them.
     */
    public UserInfoEvent() {
    }

    public UserInfoEvent(int id, String name, String iconUrl, String imageUrl) {
        this.id = id;
        this.name = name;
        this.iconUrl = iconUrl;
        this.imageUrl = imageUrl;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public String getImageUrl() {
        return imageUrl;
    }
}
