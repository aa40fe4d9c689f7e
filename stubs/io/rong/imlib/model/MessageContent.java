// Stand-in for the IM SDK's MessageContent (io.rong.imlib.model), part of an IM SDK whose server
// can't be had and which no registry serves: the body of a message, with the sender's user info
// attached to it when sent.
package io.rong.imlib.model;

public abstract class MessageContent {

    private UserInfo userInfo;

    public UserInfo getUserInfo() {
        return userInfo;
    }

    public void setUserInfo(UserInfo userInfo) {
        this.userInfo = userInfo;
    }
}
