/*
 * Registers an account with a mobile number, an SMS code and a password. The code button is
 * enabled only while the number passes the phone check. The register button is enabled only while
 * the number passes that check, the code and password are non-empty and the protocol box is
 * checked. Tapping the protocol text opens WebActivity, a sent code starts a countdown on the code
 * button, and registering hides the keyboard before passing the three values to the presenter.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.SoftKeyboardUtils;
import com.veldanor.lib_common_module.utils.TimeCount;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.AccountContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.ui.WebActivity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.widget.FormValidator;
import com.bravinia.vsdj.ui.user.widget.InputHelper;
import com.bravinia.vsdj.ui.user.widget.TitleBar;

/**
 * Registration Activity
 */
public class RegisterActivity extends BaseRequestActivity<AccountContract.Presenter>
        implements AccountContract.AccountView {

    @BindView(R.id.but_register)
    Button mButRegister;

    @BindView(R.id.cb_register_protocol)
    CheckBox mCbRegisterProtocol;

    @BindView(R.id.cb_password_visibility)
    CheckBox mCbPasswordVisibility;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.et_mobile_number)
    EditText mEtMobileNumber;

    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;

    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;

    @BindView(R.id.tv_register_protocol)
    View mTvRegisterProtocol;

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_register);


        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber))
                .setCallback(this::setVerifyCodeButtonEnabled);
        mTvGetVerificationCode.setOnClickListener(this::onVerificationCodeClick);
        mTvRegisterProtocol.setOnClickListener(this::onProtocolClick);
        // Unlike the password change screen, this group checks the number as a phone entry rather
        // than just non-empty, and it also requires the protocol CheckBox. An unchecked box
        // therefore keeps registration disabled.
        FormValidator.of(
                new FormValidator.PhoneFormField(mEtMobileNumber),
                new FormValidator.NotEmptyFormField(mEtVerificationCode),
                new FormValidator.NotEmptyFormField(mEtPassword),
                new FormValidator.CheckBoxFormField(mCbRegisterProtocol))
                .setCallback(this::setRegisterEnabled);
        mButRegister.setOnClickListener(this::onRegisterClick);

        //明文/密文切换 CheckBox
        InputHelper.bindPasswordToggle(mCbPasswordVisibility, mEtPassword);
    }

    /**
     * 设置验证码按钮可用
     *
     * @param enabled 是否可用
     */
    private void setVerifyCodeButtonEnabled(boolean enabled) {
        mTvGetVerificationCode.setEnabled(enabled);
    }

    /**
     * 点击验证码按钮
     */
    private void onVerificationCodeClick(View view) {
        requestVerificationCode();
    }

    /**
     * 点击注册协议
     */
    private void onProtocolClick(View view) {
        // The page address travels to WebActivity under the params_url extra.
        startActivity(new Intent(view.getContext(), WebActivity.class)
                .putExtra("params_url", "http://api.esports-app.example/index/article/article?classify_id=2"));
    }

    /**
     * 设置提交按键可用
     *
     * @param enabled 是否可用
     */
    private void setRegisterEnabled(boolean enabled) {
        mButRegister.setEnabled(enabled);
    }

    /**
     * 提交按键点击事件
     */
    private void onRegisterClick(View view) {
        submitRegistration();
    }

    /**
     * 提交验证码申请
     */
    private void requestVerificationCode() {
        String mobileNumber = mEtMobileNumber.getText().toString();
        // The register purpose string distinguishes this code request from the update_password one
        // on the password change screen.
        presenter.sendVerifyCode(mobileNumber, "register");
    }

    private void submitRegistration() {
        // The soft keyboard is closed before the fields are read and the request is sent.
        SoftKeyboardUtils.hideKeyboard(this, mEtPassword);
        String password = mEtPassword.getText().toString();
        String verificationCode = mEtVerificationCode.getText().toString();
        String mobileNumber = mEtMobileNumber.getText().toString();
        // No further check happens here; the button can only be tapped while the validator group
        // above keeps it enabled.
        presenter.register(mobileNumber, password, verificationCode);
    }

    @Override
    public void onVerifyCodeSent() {
        TimeCount countDown = new TimeCount(mTvGetVerificationCode, this::resetVerificationCodeText);
        // As on the password change screen, the countdown is added as a lifecycle observer before
        // it starts, and resetVerificationCodeText is handed to it for the button label.
        getLifecycle().addObserver(countDown);
        countDown.start();
    }

    private void resetVerificationCodeText() {
        mTvGetVerificationCode.setText(R.string.user_get_verification_code);
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_register;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
