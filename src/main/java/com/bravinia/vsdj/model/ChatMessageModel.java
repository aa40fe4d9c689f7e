package com.bravinia.vsdj.model;

/**
 * One chat line. Every field is set only in the constructor; there are no setters.
 */
public class ChatMessageModel {
    private int rank;
    private String id;
    private String nickName;
    private String messageContent;
    private String level;
    private String vip;

    /**
     * Arguments are positional, and four neighbouring Strings can be swapped without a compile
     * error.
     */
    public ChatMessageModel(int rank, String id, String nickName, String messageContent, String level, String vip) {
        this.rank = rank;
        this.id = id;
        this.nickName = nickName;
        this.messageContent = messageContent;
        this.level = level;
        this.vip = vip;
    }

    public int getRank() {
        return rank;
    }

    public String getNickName() {
        return nickName;
    }

    public String getMessageContent() {
        return messageContent;
    }

    public String getLevel() {
        return level;
    }

    public String getVip() {
        return vip;
    }
}
