/*
 * Event carrying one token string, stored once by the constructor.
 */
package com.bravinia.vsdj.event;

public class TokenEvent {
    private String token;

    public TokenEvent(String token) {
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
