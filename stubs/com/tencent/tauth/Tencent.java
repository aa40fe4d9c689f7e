// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which no registry serves. QQ is not
// installed here, so sign-in and share answer onCancel (on the main thread) and no result ever
// comes back through onActivityResultData.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

public class Tencent {

    private final QQToken qqToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /** QQ sign-in. */
    public void login(Activity activity, String scope, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }

    /** Nothing to keep: sign-in never succeeds here. */
    public void setOpenId(String openId) {
    }

    /** Nothing to keep: sign-in never succeeds here. */
    public void setAccessToken(String accessToken, String expiresIn) {
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        new Handler(Looper.getMainLooper()).post(listener::onCancel);
    }

    /** Hands a QQ result from onActivityResult to the listener; true when it was one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
