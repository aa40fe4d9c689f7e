/*
 * Event carrying an integer type and an optional message string.
 */
package com.bravinia.vsdj.event;

public class MessageEvent {
    private int type;
    private String message;

    /**
     * This constructor leaves message null.
     */
    public MessageEvent(int type) {
        this.type = type;
    }

    public MessageEvent(int type, String message) {
        this.type = type;
        this.message = message;
    }
}
