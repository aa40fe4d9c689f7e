/*
 * Holds one comment notification: the sender's nickname and avatar, the text, an int creation time
 * and a read flag that can be flipped locally.
 */
package com.bravinia.vsdj.data.entities;

public class CommentMsgEntity {

    private int id;
    private String nickname;
    private String avatar;
    private String content;
    /**
     * create_time is an int here, while SystemMsgEntity keeps its create_time as a String.
     */
    private int create_time;
    /**
     * read() is the only writer of this field, so nothing here turns a message back to unread.
     */
    private int is_read;

    public int getId() {
        return id;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getContent() {
        return content;
    }

    public int getCreate_time() {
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
