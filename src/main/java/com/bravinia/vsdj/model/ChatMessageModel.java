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
    private String extraInfo;

    /**
     * Arguments are positional, and four neighbouring Strings can be swapped without a compile
     * error.
     */
    public ChatMessageModel(int rank, String id, String nickName, String messageContent, String level, String extraInfo) {
        this.rank = rank;
        this.id = id;
        this.nickName = nickName;
        this.messageContent = messageContent;
        this.level = level;
        this.extraInfo = extraInfo;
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

    public String getExtraInfo() {
        return extraInfo;
    }
}
