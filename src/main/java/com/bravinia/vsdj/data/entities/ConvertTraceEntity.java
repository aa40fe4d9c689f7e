/*
 * Holds one record of the fields named below, each exposed through a getter and setter with no
 * checks or conversions; the amounts out_num and in_num are kept as strings.
 */
package com.bravinia.vsdj.data.entities;

public class ConvertTraceEntity {
    private int id;
    private int uid;
    private String ex_type;
    private String out_type;
    private String out_num;
    private String in_type;
    private String in_num;
    /**
     * Held as an int, so the value must fit in 32 bits; a millisecond timestamp would not.
     */
    private int create_time;

    /**
     * Leaves every field at its default: 0 for the ints and null for the strings.
     */
    public ConvertTraceEntity() {
    }

    /**
     * Fills the six descriptive fields but leaves id and uid at 0, so those must be set separately
     * when needed.
     */
    public ConvertTraceEntity(String ex_type, String out_type, String out_num, String in_type, String in_num, int create_time) {
        this.ex_type = ex_type;
        this.out_type = out_type;
        this.out_num = out_num;
        this.in_type = in_type;
        this.in_num = in_num;
        this.create_time = create_time;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getEx_type() {
        return ex_type;
    }

    public void setEx_type(String ex_type) {
        this.ex_type = ex_type;
    }

    public String getOut_type() {
        return out_type;
    }

    public void setOut_type(String out_type) {
        this.out_type = out_type;
    }

    public String getOut_num() {
        return out_num;
    }

    public void setOut_num(String out_num) {
        this.out_num = out_num;
    }

    public String getIn_type() {
        return in_type;
    }

    public void setIn_type(String in_type) {
        this.in_type = in_type;
    }

    public String getIn_num() {
        return in_num;
    }

    public void setIn_num(String in_num) {
        this.in_num = in_num;
    }

    public int getCreate_time() {
        return create_time;
    }

    public void setCreate_time(int create_time) {
        this.create_time = create_time;
    }
}
