/*
 * Offers three ways to sign in: the mobile number button opens AccountLoginActivity, WeChat sends
 * an authorization request through the app-wide WeChat API, and QQ hands a Tencent instance to the
 * presenter. Each third-party path first checks by package name that the client app is installed,
 * and otherwise shows an install dialog. A QQ result comes back through onActivityResult to the
 * presenter, while a WeChat token arrives as a TokenEvent and is passed on to the presenter. When
 * the presenter reports success, onLoginSucceeded stores the cloud token and the user, posts an
 * event and moves on to MainActivity.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.AppInstallUtils;
import com.veldanor.lib_common_module.utils.StatusBarUtils;
import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.AccountContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.event.LogoutEvent;
import com.bravinia.vsdj.event.TokenEvent;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 登录 Activity
 */
public class LoginActivity extends BaseRequestActivity<AccountContract.Presenter>
        implements AccountContract.AccountView {

    @BindView(R.id.but_qq_login)
    Button mButQqLogin;

    @BindView(R.id.btn_we_chat_login)
    Button mBtnWeChatLogin;

    @BindView(R.id.but_mobile_number_login)
    Button mButMobileNumberLogin;

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initStatusBar() {
        StatusBarUtils.applyStatusBar(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mButMobileNumberLogin.setOnClickListener(this::onMobileLoginClick);
        mBtnWeChatLogin.setOnClickListener(this::onWeChatLoginClick);
        mButQqLogin.setOnClickListener(this::onQqLoginClick);
    }

    private void onMobileLoginClick(View v) {
        Intent intent = new Intent(this, AccountLoginActivity.class);
        redirectTo(intent);
    }

    private void onWeChatLoginClick(View v) {
        loginWithWeChat();
    }

    private void onQqLoginClick(View v) {
        // If the QQ client is missing, no Tencent instance is created and the user gets the
        // install dialog instead.
        if (AppInstallUtils.isAppInstalled(this, "com.tencent.mobileqq")) {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", this);
            // The activity goes along with the Tencent instance; the login result is routed back
            // through onActivityResult below.
            presenter.startLogin(tencent, this);
        } else {
            AppInstallUtils.showInstallDialog(this, "com.tencent.mobileqq");
        }
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    private void loginWithWeChat() {
        // The same install check guards WeChat, keyed on the WeChat package name.
        if (AppInstallUtils.isAppInstalled(this, "com.tencent.mm")) {
            com.tencent.mm.opensdk.modelmsg.SendAuth.Req request = new com.tencent.mm.opensdk.modelmsg.SendAuth.Req();
            request.scope = "snsapi_userinfo";
            request.state = "diandi_wx_login";
            // Sending the request only starts authorization; the token comes back later, and this
            // class picks it up in onEvent(TokenEvent).
            EsportsApplication.wxApi.sendReq(request);
        } else {
            AppInstallUtils.showInstallDialog(this, "com.tencent.mm");
        }
    }

    @Override
    public void onLoginSucceeded(UserDetailsEntity entity) {
        UserPrefs prefs = UserPrefs.getInstance();
        // The cloud token and then the user entity are both written through the shared UserPrefs
        // instance before MainActivity is opened.
        prefs.saveCloudToken(entity.getRongcloud_token());
        prefs.saveUser(entity);
        EventBus.getDefault().post(new LogoutEvent());
        Intent intent = new Intent(this, MainActivity.class);
        redirectTo(intent);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every activity result is forwarded to the QQ SDK with the presenter as listener, so a QQ
        // login that returns here completes in the presenter.
        Tencent.onActivityResultData(requestCode, resultCode, data, presenter);
    }

    @Subscribe
    public void onEvent(TokenEvent event) {
        // The event's token drives the WeChat branch of the presenter's login, and success comes
        // back through onLoginSucceeded.
        presenter.loginWithWeChat(event.getToken());
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_login;
    }
}
