/*
 * Holds one transaction log entry. Every field, including create_time, type and num, is a String,
 * and this class parses none of them.
 */
package com.bravinia.vsdj.data.entities;

public class TransactionTraceEntity {

    private String create_time;
    private String mark;
    private String type;
    private String opt;
    /**
     * num is a String, so any sum of entries needs parsing first. An absent num is null.
     */
    private String num;

    public String getCreate_time() {
        return create_time;
    }

    public String getMark() {
        return mark;
    }

    public String getType() {
        return type;
    }

    public String getOpt() {
        return opt;
    }

    public String getNum() {
        return num;
    }
}
