/*
 * Event bundling an id, a name, an address detail and a phone number, all exposed through getters.
 */
package com.bravinia.vsdj.event;

public class UserInfoEvent {
    private int id;
    private String name;
    private String addressDetail;
    private String phone;

    /**
     * Leaves id at 0 and every string field null.
     */
    public UserInfoEvent() {
    }

    public UserInfoEvent(int id, String name, String addressDetail, String phone) {
        this.id = id;
        this.name = name;
        this.addressDetail = addressDetail;
        this.phone = phone;
    }

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getAddressDetail() {
        return addressDetail;
    }

    public String getPhone() {
        return phone;
    }
}
