// Stand-in for the QQ SDK's QQToken (com.tencent.connect.auth), which no registry serves: the token
// of a QQ sign-in, as Tencent.setAccessToken keeps it.
package com.tencent.connect.auth;

public class QQToken {

    private String accessToken;

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }
}
