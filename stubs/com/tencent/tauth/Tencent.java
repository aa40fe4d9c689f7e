// Stand-in for the QQ SDK's Tencent (com.tencent.tauth), which no registry serves. QQ is not
// installed here, so sign-in and share answer onCancel (on the main thread) and no result ever
// comes back through onActivityResultData; only a test's own call (answerSignedIn) has sign-in
// answer signed in instead.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.tencent.connect.auth.QQToken;

import org.json.JSONObject;

public class Tencent {

    private static JSONObject signedIn;
    private static JSONObject signedInUserInfo;

    private final QQToken qqToken = new QQToken();

    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    /**
     * For tests only: sign-in answers the login (openid, access_token, expires_in), and the user
     * info request for its token answers the user info; null answers cancelled again.
     */
    public static void answerSignedIn(JSONObject login, JSONObject userInfo) {
        signedIn = login;
        signedInUserInfo = userInfo;
    }

    /** The user info of the signed-in answer, for its token only; else null. */
    public static JSONObject userInfo(QQToken token) {
        return signedIn != null && signedIn.optString("access_token").equals(token.getAccessToken()) ? signedInUserInfo : null;
    }

    /** Answers on the main thread, as QQ does: the response, or cancelled when there is none. */
    public static void answer(IUiListener listener, JSONObject response) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (response == null) {
                listener.onCancel();
            } else {
                listener.onComplete(response);
            }
        });
    }

    /** QQ sign-in. */
    public void login(Activity activity, String scope, IUiListener listener) {
        answer(listener, signedIn);
    }

    /** Nothing to keep: the user info is found by the token. */
    public void setOpenId(String openId) {
    }

    /**
     * expiresIn is ignored and only the token string is kept, unlike the SDK, whose token also
     * keeps when it expires.
     */
    public void setAccessToken(String accessToken, String expiresIn) {
        qqToken.setAccessToken(accessToken);
    }

    public QQToken getQQToken() {
        return qqToken;
    }

    /** Share to QQ. */
    public void a(Activity activity, Bundle params, IUiListener listener) {
        answer(listener, null);
    }

    /** Hands a QQ result from onActivityResult to the listener; true when it was one. */
    public static boolean onActivityResultData(int requestCode, int resultCode, Intent data, IUiListener listener) {
        return false;
    }
}
