// Stand-in for the IM kit's RongIM (io.rong.imkit), part of an IM SDK whose server can't be had
// and which no registry serves. It hands on to this app's RongIMClient, whose in-process chat
// rooms need no set-up, so init only takes its arguments.
package io.rong.imkit;

import android.app.Application;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

public class RongIM {

    private static final RongIM INSTANCE = new RongIM();

    public static void init(Application application, String appKey, boolean enablePush) {
    }

    public static RongIM getInstance() {
        return INSTANCE;
    }

    public void connect(String token, RongIMClient.ConnectCallback callback) {
        RongIMClient.getInstance().connect(token, callback);
    }

    public void setOnReceiveMessageListener(RongIMClient.OnReceiveMessageListener listener) {
        RongIMClient.getInstance().setOnReceiveMessageListener(listener);
    }

    /** The user info attached to the messages this app sends. */
    public void setCurrentUserInfo(UserInfo userInfo) {
        RongIMClient.getInstance().setCurrentUserInfo(userInfo);
    }

    public void logout() {
        RongIMClient.getInstance().logout();
    }
}
