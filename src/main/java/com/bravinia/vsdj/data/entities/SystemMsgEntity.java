/*
 * Holds one system notice: a String id, a title, the content, a String create_time and a read flag
 * that read() can set.
 */
package com.bravinia.vsdj.data.entities;

public class SystemMsgEntity {

    private String id;
    private String title;
    private String content;
    /**
     * create_time is a String here, while CommentMsgEntity and LikeMsgEntity use an int, so time
     * handling differs per message type.
     */
    private String create_time;
    private int is_read;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getCreate_time() {
        return create_time;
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
