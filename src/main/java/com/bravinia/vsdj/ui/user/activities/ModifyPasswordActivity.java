/*
 * Changes a password using a mobile number and an SMS code. Two FormValidator groups enable
 * controls as the input changes: the code button follows whether the number is a valid phone
 * entry, and the submit button follows whether all four fields are non-empty. Submitting first
 * checks that both passwords match and shows a toast on a mismatch, then sends the number, both
 * passwords and the code to the presenter. After the presenter reports the code as sent, a
 * countdown runs on the code button.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.TimeCount;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.AccountContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.widget.FormValidator;
import com.bravinia.vsdj.ui.user.widget.InputHelper;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;

public class ModifyPasswordActivity extends BaseRequestActivity<AccountContract.Presenter>
        implements AccountContract.AccountView {
    @BindView(R.id.but_modify)
    Button mButModify;

    @BindView(R.id.et_password)
    EditText mEtPassword;

    @BindView(R.id.et_mobile_number)
    EditText mEtMobileNumber;

    @BindView(R.id.et_verification_code)
    EditText mEtVerificationCode;

    @BindView(R.id.et_confirm_password)
    EditText mEtConfirmPassword;

    @BindView(R.id.tv_get_verification_code)
    TextView mTvGetVerificationCode;

    @BindView(R.id.cb_password_visibility)
    CheckBox mCbPasswordVisibility;

    @BindView(R.id.cb_confirm_password_visibility)
    CheckBox mCbConfirmPasswordVisibility;

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_alter_password);

        //绑定校验手机号输入是否有效
        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber))
                .setCallback(this::setVerifyCodeButtonEnabled);
        // The click handler does not recheck the number; it relies on the validator above to keep
        // the button disabled while the number is invalid.
        mTvGetVerificationCode.setOnClickListener(this::onVerificationCodeClick);

        //绑定校验表单输入是否为空
        FormValidator.of(
                new FormValidator.NotEmptyFormField(mEtMobileNumber),
                new FormValidator.NotEmptyFormField(mEtVerificationCode),
                new FormValidator.NotEmptyFormField(mEtPassword),
                new FormValidator.NotEmptyFormField(mEtConfirmPassword))
                .setCallback(this::setSubmitEnabled);
        // The submit button's enabled state comes only from the emptiness check; the passwords are
        // compared later, on click.
        mButModify.setOnClickListener(this::onModifyClick);


        //绑定明文/密文切换 CheckBox
        InputHelper.bindPasswordToggle(mCbPasswordVisibility, mEtPassword);
        // Each visibility CheckBox toggles only its own password field.
        InputHelper.bindPasswordToggle(mCbConfirmPasswordVisibility, mEtConfirmPassword);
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
     * 验证码按钮点击事件
     */
    private void onVerificationCodeClick(View view) {
        requestVerificationCode();
    }

    /**
     * 设置提交按键可用
     *
     * @param enabled 是否可用
     */
    private void setSubmitEnabled(boolean enabled) {
        mButModify.setEnabled(enabled);
    }

    /**
     * 提交按键点击事件
     */
    private void onModifyClick(View view) {
        modifyPassword();
    }

    /**
     * 修改密码
     */
    private void modifyPassword() {
        String password = mEtPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();
        // The mismatch message is read before validation so the rule can carry it to the
        // ToastErrorHandler.
        String error = getString(R.string.user_error_passwords_different);
        // EqualRule compares the two entries. Only when it passes does submitNewPassword run;
        // otherwise the handler shows the error and nothing is sent.
        Validator.of(new Validator.EqualRule(password, confirmPassword, error))
                .validate(
                        () -> submitNewPassword(password, confirmPassword),
                        new ToastErrorHandler(this));
    }

    /**
     * 提交密码信息
     *
     * @param password        密码
     * @param confirmPassword 再输入一遍密码
     */
    private void submitNewPassword(String password, String confirmPassword) {
        String mobileNumber = mEtMobileNumber.getText().toString();
        String code = mEtVerificationCode.getText().toString();
        // The confirmation is sent alongside the password, though by this point both hold the same
        // text.
        presenter.modifyPassword(mobileNumber, password, confirmPassword, code);
    }

    /**
     * 请求修改密码的验证码
     */
    private void requestVerificationCode() {
        //request verification code
        String mobileNumber = mEtMobileNumber.getText().toString();
        // The number is sent as typed, together with the update_password purpose string. Nothing
        // more happens on this screen until onVerifyCodeSent.
        presenter.sendVerifyCode(mobileNumber, "update_password");
    }

    @Override
    public void onVerifyCodeSent() {
        TimeCount countDown = new TimeCount(mTvGetVerificationCode, this::resetVerificationCodeText);
        // TimeCount gets the code button and resetVerificationCodeText. It is added as a lifecycle
        // observer of this activity before start begins the countdown.
        getLifecycle().addObserver(countDown);
        countDown.start();
    }

    private void resetVerificationCodeText() {
        mTvGetVerificationCode.setText(R.string.user_get_verification_code);
    }

    @Override
    public void onActionSucceeded() {
        // Only a toast is shown; the screen stays open after a successful change.
        Toast.makeText(this, R.string.user_password_update_succeeded, Toast.LENGTH_SHORT).show();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_modify_password;
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
