/*
 * Holds one follow notification: a String id, its text and a read flag.
 */
package com.bravinia.vsdj.data.entities;

public class FollowMsgEntity {

    private String id;
    private String content;
    /**
     * is_read is the only field that can change after the object is built. Once read() runs,
     * isRead stays true.
     */
    private int is_read;

    public String getId() {
        return id;
    }

    public String getContent() {
        return content;
    }

    /**
     * Only 1 counts as read.
     */
    public boolean isRead() {
        return is_read == 1;
    }

    /**
     * Marks this message read locally; the server is told separately.
     */
    public void read() {
        this.is_read = 1;
    }
}
