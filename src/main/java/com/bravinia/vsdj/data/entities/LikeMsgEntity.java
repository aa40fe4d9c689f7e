/*
 * Holds one like notification: a String num, a type_id, the liked content and an int create_time.
 */
package com.bravinia.vsdj.data.entities;

public class LikeMsgEntity {

    /**
     * num is a String, not an int, so parse it before any arithmetic.
     */
    private String num;
    private String type_id;
    private String content;
    private int create_time;

    public String getNum() {
        return num;
    }

    public String getType_id() {
        return type_id;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
        return create_time;
    }
}
