/*
 * Immutable holder for one chat message: the constructor takes every value once and the getters
 * return them unchanged, with no setters to alter them afterwards.
 */
package com.bravinia.vsdj.model;

public class ChatMessageModel {
    /**
     * An int code for who sent the message; the class gives its values no meaning, so code reading
     * getSenderType must agree on what each code stands for.
     */
    private int senderType;
    private String id;
    private String nickName;
    private String messageContent;
    private String level;
    private String vip;

    public ChatMessageModel(int senderType, String id, String nickName, String messageContent, String level, String vip) {
        this.senderType = senderType;
        this.id = id;
        this.nickName = nickName;
        this.messageContent = messageContent;
        this.level = level;
        this.vip = vip;
    }

    public int getSenderType() {
        return senderType;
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
