/*
 * Holds one shipping address: the recipient's name, phone, street detail and a default flag. The
 * flag is stored as the int is_used but is read and written only as a boolean.
 */
package com.bravinia.vsdj.data.entities;

import java.io.Serializable;

/**
 * Shipping address. It travels between screens as a Serializable extra.
 */
public class AddressEntity implements Serializable {

    private int id;
    private String realname;
    private String phone;
    private String detail_address;
    // 1 = the default address
    private int is_used;

    /**
     * id has no setter, so it keeps whatever value the object was built with.
     */
    public int getId() {
        return id;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getDetail_address() {
        return detail_address;
    }

    public void setDetail_address(String detail_address) {
        this.detail_address = detail_address;
    }

    /**
     * Only 1 reads as default. Any other value reads as not default, including the 0 an unset
     * field holds.
     */
    public boolean isDefaultAddress() {
        return is_used == 1;
    }

    /**
     * Writes only 0 or 1, so a value set here comes back unchanged from isDefaultAddress.
     */
    public void setDefaultAddress(boolean defaultAddress) {
        this.is_used = defaultAddress ? 1 : 0;
    }
}
