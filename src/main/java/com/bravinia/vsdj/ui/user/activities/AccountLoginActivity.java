/*
 * Runs the login screen, where a phone number plus either an SMS verification code or a password
 * signs the user in, with QQ or WeChat as alternatives. initData wires the views and starts in
 * verification-code mode. The visibility of the get-code view doubles as the mode flag that the
 * toggle reads. Each login path hands its inputs to the presenter, which answers through
 * onVerifyCodeSent and onLoginSucceeded. WeChat's authorization code comes back as a TokenEvent,
 * and QQ's result comes back through onActivityResult.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.AppInstallUtils;
import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.veldanor.lib_common_module.utils.TimeCount;
import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.LogoutEvent;
import com.bravinia.vsdj.event.TokenEvent;
import com.bravinia.vsdj.cache.UserPrefs;
import com.bravinia.vsdj.contracts.AccountContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.ui.MainActivity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.widget.FormValidator;
import com.bravinia.vsdj.ui.user.widget.InputHelper;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.tauth.Tencent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号登录页面
 */
public class AccountLoginActivity extends BaseRequestActivity<AccountContract.Presenter> implements AccountContract.AccountView {


    @BindView(R.id.but_login)
    Button mButLogin;
    @BindView(R.id.iv_qq_login)
    ImageView mIvQQLogin;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.iv_we_chat_login)
    ImageView mIvWeChatLogin;
    @BindView(R.id.et_mobile_number)
    EditText mEtMobileNumber;
    @BindView(R.id.tv_account_login)
    TextView mTvAccountLogin;
    @BindView(R.id.tv_retrieve_password)
    TextView mTvRetrievePassword;
    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;
    @BindView(R.id.cb_password_visibility)
    CheckBox mCbPasswordVisibility;

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // 设置标题等数据
        TitleBar.setTitleAndRegister(this, R.string.user_login, R.string.user_register);

        // 判断手机号是否合法
        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber))
                .setCallback(this::updateVerificationButton);

        mTvGetVerificationCode.setOnClickListener(this::onVerificationCodeClick);

        mIvWeChatLogin.setOnClickListener(this::onWeChatLoginClick);

        mIvQQLogin.setOnClickListener(this::onQqLoginClick);

        // Verification-code mode is entered before the toggle listener is attached, so the
        // get-code view starts visible and the first toggle click switches to password mode.
        switchToVerificationLogin();

        mTvAccountLogin.setOnClickListener(this::onAccountLoginToggleClick);

        // The login button is enabled only while the phone field passes the phone check and the
        // second field is not empty. That one field holds either the code or the password, so this
        // single rule covers both modes.
        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber),
                new FormValidator.NotEmptyFormField(mEtPassword))
                .setCallback(this::updateLoginButton);


    }

    private void updateVerificationButton(boolean valid) {
        mTvGetVerificationCode.setEnabled(valid);
    }

    private void onVerificationCodeClick(View v) {
        requestVerificationCode();
    }

    private void onWeChatLoginClick(View v) {
        loginWithWeChat();
    }

    private void onQqLoginClick(View v) {
        // QQ login needs the QQ app; without it only the install dialog appears and no login
        // starts.
        boolean appInstalled = AppInstallUtils.isAppInstalled(this, "com.tencent.mobileqq");
        if (appInstalled) {
            Tencent tencent = Tencent.createInstance("YOUR_QQ_APP_ID", AccountLoginActivity.this);
            // A new Tencent instance is made on each click; its result returns through
            // onActivityResult, which hands it to the presenter.
            presenter.startLogin(tencent, AccountLoginActivity.this);
        } else {
            AppInstallUtils.showInstallDialog(this, "com.tencent.mobileqq");
        }

    }

    /**
     * The get-code view is shown only in verification mode, so its visibility tells which mode is
     * active. Visible means switch to password login; anything else means switch back.
     */
    private void onAccountLoginToggleClick(View v) {
        if (mTvGetVerificationCode.getVisibility() != View.VISIBLE) {
            switchToVerificationLogin();
        } else {
            switchToPasswordLogin();
        }
    }

    private void updateLoginButton(boolean valid) {
        mButLogin.setEnabled(valid);
    }

    /**
     * Shows the visibility checkbox, hides the code controls and clears whatever code was typed.
     * It then masks the field and points the login button at the password request. Setting the
     * click listener replaces the verification one, so only one login path is live at a time.
     */
    private void switchToPasswordLogin() {
        // 隐藏找回密码
        mTvRetrievePassword.setVisibility(View.GONE);
        mTvGetVerificationCode.setVisibility(View.GONE);
        mCbPasswordVisibility.setVisibility(View.VISIBLE);
        mEtPassword.setText(null);
        mEtPassword.setHint(R.string.user_hint_entry_password);
        mTvAccountLogin.setText(R.string.user_verification_code_login);
        InputHelper.setPasswordVisible(false, mEtPassword);
        InputHelper.bindPasswordToggle(mCbPasswordVisibility, mEtPassword);
        mButLogin.setOnClickListener(this::onPasswordLoginClick);
    }

    /**
     * 使用密码登录
     */
    private void onPasswordLoginClick(View v) {
        presenter.loginByPassword(mEtMobileNumber.getText().toString()
                , mEtPassword.getText().toString());
    }

    /**
     * Reverses switchToPasswordLogin: it clears the field and shows it unmasked for the code. It
     * also binds the retrieve-password link and the code-login request.
     */
    private void switchToVerificationLogin() {
        mTvRetrievePassword.setVisibility(View.VISIBLE);
        mTvGetVerificationCode.setVisibility(View.VISIBLE);
        mCbPasswordVisibility.setVisibility(View.GONE);
        mEtPassword.setText(null);
        mTvAccountLogin.setText(R.string.user_account_login);
        mEtPassword.setHint(R.string.user_hint_entry_verification_code);
        InputHelper.setPasswordVisible(true, mEtPassword);

        mTvRetrievePassword.setOnClickListener(this::onRetrievePasswordClick);
        mButLogin.setOnClickListener(this::onVerificationLoginClick);
    }

    private void onRetrievePasswordClick(View v) {
        navigateTo(RetrievePasswordActivity.class);
    }


    /**
     * 使用验证码登录
     */
    private void onVerificationLoginClick(View v) {
        // The keyboard is closed before the code login request; the password path does not do
        // this.
        SoftKeyboardUtils.hideKeyboard(AccountLoginActivity.this, mEtPassword);
        presenter.loginByVerifyCode(mEtMobileNumber.getText().toString()
                , mEtPassword.getText().toString());
    }

    /**
     * Requesting a code goes through presenter.sendVerifyCode with "login" as the second argument.
     * The onVerifyCodeSent callback below then starts the countdown.
     */
    private void requestVerificationCode() {
        String phone = mEtMobileNumber.getText().toString();
        presenter.sendVerifyCode(phone, "login");
    }

    /**
     * 使用微信登录
     */
    private void loginWithWeChat() {
        // WeChat authorization starts only when the WeChat package is installed; otherwise an
        // install dialog is shown and nothing is sent.
        boolean appInstalled = AppInstallUtils.isAppInstalled(this, "com.tencent.mm");
        if (appInstalled) {
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo";
            req.state = "app_wx_login";
            // The request goes out through the app-wide API object; the authorization code is
            // expected back through weChatOAuthCallbackEvent.
            EsportsApplication.wxApi.sendReq(req);
        } else {
            AppInstallUtils.showInstallDialog(this, "com.tencent.mm");
        }

    }

    /**
     * 验证码发送成功
     */
    @Override
    public void onVerifyCodeSent() {
        // Each successful send starts a fresh countdown on the get-code view;
        // resetVerificationCodeText restores the label when it ends.
        TimeCount timeCount = new TimeCount(mTvGetVerificationCode,
                this::resetVerificationCodeText);
        // Adding the countdown as an observer of this activity's lifecycle lets it receive the
        // activity's lifecycle events.
        getLifecycle().addObserver(timeCount);
        timeCount.start();
    }

    private void resetVerificationCodeText() {
        mTvGetVerificationCode.setText(R.string.user_get_verification_code);
    }

    /**
     * 登录成功
     */
    @Override
    public void onLoginSucceeded(UserDetailsEntity entity) {
        UserPrefs prefs = UserPrefs.getInstance();
        // The user details and the entity's rongcloud token are both saved to UserPrefs before the
        // LogoutEvent is posted and MainActivity is opened.
        prefs.saveUser(entity);
        prefs.saveCloudToken(entity.getRongcloud_token());
        EventBus.getDefault().post(new LogoutEvent());
        Intent intent = new Intent(this, MainActivity.class);
        redirectTo(intent);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_account_login;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }

    @Override
    protected boolean usesEventBus() {
        return true;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // The presenter is passed as the listener that receives the QQ login result carried by
        // this activity result.
        Tencent.onActivityResultData(requestCode, resultCode, data, presenter);
    }

    /**
     * 微信提供的权限回调
     */
    @Subscribe
    public void weChatOAuthCallbackEvent(TokenEvent event) {
        // The event's token is handed on unchanged as the WeChat authorization code.
        String authCode = event.getToken();
        presenter.loginWithWeChat(authCode);
    }
}
