// Stand-in for the IM SDK's Message (io.rong.imlib.model), part of an IM SDK whose server can't
// be had and which no registry serves: a message to a chat room. The sender and the time are
// filled in when it is sent.
package io.rong.imlib.model;

public class Message {

    private final String targetId;
    private final MessageContent content;
    private String senderUserId;
    private long sentTime;

    private Message(String targetId, MessageContent content) {
        this.targetId = targetId;
        this.content = content;
    }

    /** A message for the chat room targetId (chat rooms are the only conversations here). */
    public static Message obtain(String targetId, Conversation.ConversationType type, MessageContent content) {
        // This stub drops the type, unlike the SDK's Message, which keeps it as its conversation
        // type.
        return new Message(targetId, content);
    }

    public String getTargetId() {
        return targetId;
    }

    public MessageContent getContent() {
        return content;
    }

    public String getSenderUserId() {
        return senderUserId;
    }

    public void setSenderUserId(String senderUserId) {
        this.senderUserId = senderUserId;
    }

    public long getSentTime() {
        return sentTime;
    }

    public void setSentTime(long sentTime) {
        this.sentTime = sentTime;
    }
}
