// Stand-in for the IM SDK's Conversation (io.rong.imlib.model), part of an IM SDK whose server
// can't be had and which no registry serves. Chat rooms are the only conversations here.
package io.rong.imlib.model;

public class Conversation {

    public enum ConversationType {
        /**
         * The SDK's enum also has PRIVATE, GROUP and other types.
         */
        CHATROOM
    }
}
