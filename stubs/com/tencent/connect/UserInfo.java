// Stand-in for the QQ SDK's UserInfo (com.tencent.connect), which no registry serves. QQ cannot be
// reached here: the user-info request answers (on the main thread) the user info of the signed-in
// answer a test has set in Tencent, for that answer's token, and onCancel otherwise.
package com.tencent.connect;

import android.content.Context;

import com.tencent.connect.auth.QQToken;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;

public class UserInfo {

    private final QQToken token;

    public UserInfo(Context context, QQToken token) {
        this.token = token;
    }

    public void getUserInfo(IUiListener listener) {
        Tencent.answer(listener, Tencent.userInfo(token));
    }
}
