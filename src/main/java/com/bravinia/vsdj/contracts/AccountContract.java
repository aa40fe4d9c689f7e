/*
 * Account presenters send each request through ApiClient, compose it with the view's callback
 * transformer, and subscribe a ResponseObserver whose onSuccess calls back into the view. Every
 * login flow funnels into login(), which reports onLoginSucceeded; register and the password
 * changes funnel into action(), which reports onActionSucceeded. WeChat login chains three
 * requests with flatMap. QQ login is callback-driven: startLogin must run first, because
 * onComplete reads the Tencent instance and Activity that it stores.
 */
package com.bravinia.vsdj.contracts;

import android.app.Activity;

import com.google.gson.Gson;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import io.reactivex.Observable;

import org.json.JSONObject;

/**
 * 账号：登录、注册、验证码和密码。
 */
public interface AccountContract {

    /**
     * All callbacks default to no-ops, so each screen overrides only the results it uses.
     */
    interface AccountView extends RequestContract.RequestView {

        /**
         * 验证码发送成功
         */
        default void onVerifyCodeSent() {
        }

        /**
         * Receives the data field of the login response.
         */
        default void onLoginSucceeded(UserDetailsEntity entity) {
        }

        /**
         * 注册或修改密码成功
         */
        default void onActionSucceeded() {
        }
    }

    /**
     * Also the QQ login listener: the screen forwards its activity results to this presenter.
     */
    class Presenter extends RequestContract.Presenter<AccountView> implements IUiListener {

        private static final String WECHAT_APP_ID = "YOUR_WECHAT_APP_ID";
        private static final String WECHAT_APP_SECRET = "YOUR_WECHAT_APP_SECRET";
        /** WeChat's OAuth server: the vsdj.wechat_api_url setting, by default WeChat's own. */
        private static final String WECHAT_API_URL = System.getProperty("vsdj.wechat_api_url", "https://api.weixin.qq.com");

        /**
         * Set by startLogin and read by onComplete. Both stay null until startLogin runs.
         */
        private Tencent tencent;
        private Activity activity;

        public void loginByPassword(String phone, String password) {
            login(ApiClient.getInstance().login(phone, password));
        }

        public void loginByVerifyCode(String phone, String code) {
            // Passes "login" as the code's purpose, the same purpose the screen should have used
            // with sendVerifyCode.
            login(ApiClient.getInstance().loginByMobile(phone, code, "login"));
        }

        /**
         * 发送验证码，type 为验证码用途，如 "login"、"register"
         */
        public void sendVerifyCode(String phone, String type) {
            ApiClient.getInstance()
                    .sendSms(phone, type)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            // Uses the attached view directly, so the result goes to whatever view
                            // is attached when the response arrives.
                            Presenter.this.view.onVerifyCodeSent();
                        }
                    });
        }

        /**
         * 注册
         */
        public void register(String phone, String password, String code) {
            // ApiClient takes the code before the password, the reverse of this method's own
            // parameter order.
            action(ApiClient.getInstance().register(phone, code, password));
        }

        /**
         * 找回密码
         */
        public void findPassword(String phone, String password, String confirmPassword, String code) {
            // Same reordering: here the code goes before both passwords.
            action(ApiClient.getInstance().findPassword(phone, code, password, confirmPassword));
        }

        /**
         * 修改密码
         */
        public void modifyPassword(String phone, String password, String confirmPassword, String code) {
            // Calls resetPassword, not findPassword; the arguments are in the same reordered
            // layout.
            action(ApiClient.getInstance().resetPassword(phone, code, password, confirmPassword));
        }

        /**
         * The code WeChat returned is exchanged for a token, the token for the user info, and the
         * user info for a login.
         */
        public void loginWithWeChat(String code) {
            // If any step fails, the later flatMap steps never run, and the error reaches
            // login()'s observer.
            login(ApiClient.getInstance()
                    .getWeChatAccessToken(WECHAT_API_URL + "/sns/oauth2/access_token",
                            WECHAT_APP_ID, WECHAT_APP_SECRET, code, "authorization_code")
                    .flatMap(token -> ApiClient.getInstance()
                            .getWeChatUserInfo(WECHAT_API_URL + "/sns/userinfo",
                                    token.getAccess_token(), token.getOpenid()))
                    .flatMap(userInfo -> ApiClient.getInstance()
                            .loginByWeChat(new Gson().toJson(userInfo), userInfo.getOpenid())));
        }

        /**
         * QQ answers through onComplete, onError or onCancel below.
         */
        public void startLogin(Tencent tencent, Activity activity) {
            this.tencent = tencent;
            this.activity = activity;
            tencent.login(activity, "all", this);
        }

        /**
         * QQ login succeeded: keep its token, then fetch the QQ user info and log in with it.
         */
        @Override
        public void onComplete(Object response) {
            // The cast and each getString can throw (for example, when a key is missing). The
            // catch below reports all of these to the view.
            try {
                JSONObject json = (JSONObject) response;
                // Kept in a local so the inner listener can still use it after this method
                // returns.
                String openId = json.getString("openid");
                tencent.setOpenId(openId);
                // expires_in is passed on as the string QQ returned, without parsing.
                tencent.setAccessToken(json.getString("access_token"), json.getString("expires_in"));
                new UserInfo(activity, tencent.getQQToken()).getUserInfo(new IUiListener() {
                    @Override
                    public void onComplete(Object userInfo) {
                        // The QQ profile object is sent as its toString text, together with the
                        // openid saved above.
                        login(ApiClient.getInstance().loginByQq(userInfo.toString(), openId));
                    }

                    @Override
                    public void onError(UiError uiError) {
                        // Sends profile-fetch errors through the same path as login errors.
                        Presenter.this.onError(uiError);
                    }

                    // If the profile fetch is cancelled, the view gets no callback.
                    @Override
                    public void onCancel() {
                    }
                });
            } catch (Exception e) {
                view.failure(e);
            }
        }

        @Override
        public void onError(UiError uiError) {
            // Only the error message is kept; the error code is dropped.
            view.failure(new Exception(uiError.errorMessage));
        }

        @Override
        public void onCancel() {
        }

        /**
         * Every login variant ends here, so every one of them reports through onLoginSucceeded.
         */
        private void login(Observable<BasicResponseEntity<UserDetailsEntity>> observable) {
            observable
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<UserDetailsEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<UserDetailsEntity> result) {
                            Presenter.this.view.onLoginSucceeded(result.getData());
                        }
                    });
        }

        /**
         * Uses the raw BasicResponseEntity because these requests return no data that the view
         * reads.
         */
        private void action(Observable<BasicResponseEntity> observable) {
            observable
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onActionSucceeded();
                        }
                    });
        }
    }
}
