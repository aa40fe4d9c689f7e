/*
 * Holds one deposit option: an int id, a name and an int num, all read-only.
 */
package com.bravinia.vsdj.data.entities;

public class DepositAmountEntity {

    private int id;
    private String name;
    private int num;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public int getNum() {
        return num;
    }
}
