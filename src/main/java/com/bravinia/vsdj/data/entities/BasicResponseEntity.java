/*
 * Generic wrapper whose type argument fixes the type of data. There are no setters here.
 */
package com.bravinia.vsdj.data.entities;

/**
 * Envelope of every API answer: {code, msg, data}. code 1 means success; any other code carries
 * the reason in msg.
 */
public class BasicResponseEntity<T> {

    /**
     * code defaults to 0, not the success value 1, so an answer without a code reads as a failure.
     */
    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }
}
