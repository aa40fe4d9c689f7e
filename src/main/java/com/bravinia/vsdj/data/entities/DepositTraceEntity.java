/*
 * Holds one deposit record. create_time and type are ints, while total_fee and status are kept as
 * Strings with no parsing here.
 */
package com.bravinia.vsdj.data.entities;

public class DepositTraceEntity {

    private int create_time;
    private int type;
    private String total_fee;
    private String status;

    public int getCreate_time() {
        return create_time;
    }

    public int getType() {
        return type;
    }

    public String getTotal_fee() {
        return total_fee;
    }

    public String getStatus() {
        return status;
    }
}
