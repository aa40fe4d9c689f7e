/*
 * The token and openid are read through getters. nickname and headimgurl have no getters, so they
 * are used only inside the whole object's JSON.
 */
package com.bravinia.vsdj.data.entities;

/**
 * WeChat's own OAuth answers: the access-token answer and the user-info answer share this class.
 * The user info is passed on whole, as JSON, to the login request.
 */
public class WeChatLoginEntity {

    private String access_token;
    private String openid;
    private String nickname;
    private String headimgurl;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }
}
