/*
 * Drives a password-reset form: a phone number, a verification code, and a new password typed
 * twice. Two FormValidator groups keep the controls in step with the input. The get-code label is
 * enabled only while the phone field passes its phone check. The modify button is enabled only
 * while the phone is valid and the other three fields are non-empty. Pressing modify first checks
 * that the two passwords are equal, then sends phone, passwords and code to
 * presenter.findPassword. The presenter reports back through onVerifyCodeSent, which starts a
 * countdown, and onActionSucceeded, which shows a toast and closes the screen.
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
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;
import com.bravinia.vsdj.ui.user.widget.FormValidator;
import com.bravinia.vsdj.ui.user.widget.InputHelper;
import com.bravinia.vsdj.ui.user.widget.TitleBar;

public class RetrievePasswordActivity extends BaseRequestActivity<AccountContract.Presenter> implements AccountContract.AccountView {
    /**
     * These fields are filled by RetrievePasswordActivity_ViewBinding and set to null again by its
     * unbind.
     */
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
    protected int getContentLayoutId() {
        return R.layout.user_activity_retrieve_password;
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        // Requests made from this screen report their progress and errors through a
        // ProgressRequestCallback bound to this activity.
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_retrieve_password);
        // This first group watches only the phone field, so the get-code label reacts to the phone
        // number alone.
        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber))
                .setCallback(this::setGetCodeEnabled);
        mTvGetVerificationCode.setOnClickListener(this::onGetCodeClick);
        // The phone field belongs to both groups, so one edit to it can toggle both the get-code
        // label and the modify button.
        FormValidator.of(new FormValidator.PhoneFormField(mEtMobileNumber),
                new FormValidator.NotEmptyFormField(mEtVerificationCode),
                new FormValidator.NotEmptyFormField(mEtPassword),
                new FormValidator.NotEmptyFormField(mEtConfirmPassword))
                .setCallback(this::setModifyEnabled);
        mButModify.setOnClickListener(this::onModifyClick);
        // Each checkbox toggles the visibility of its own password field only.
        InputHelper.bindPasswordToggle(mCbPasswordVisibility, mEtPassword);
        InputHelper.bindPasswordToggle(mCbConfirmPasswordVisibility, mEtConfirmPassword);
    }

    private void setGetCodeEnabled(boolean enabled) {
        mTvGetVerificationCode.setEnabled(enabled);
    }

    private void onGetCodeClick(View v) {
        requestVerificationCode();
    }

    private void setModifyEnabled(boolean enabled) {
        mButModify.setEnabled(enabled);
    }

    private void onModifyClick(View v) {
        submitModify();
    }

    private void submitModify() {
        String password = mEtPassword.getText().toString();
        String confirmPassword = mEtConfirmPassword.getText().toString();
        // The request goes out only when both entries match. For example, "abc123" and "abc124"
        // fail the EqualRule, and the mismatch message goes to the ToastErrorHandler instead.
        Validator.of(new Validator.EqualRule(password, confirmPassword, "两次密码不一致"))
                .validate(() -> requestModify(password, confirmPassword), new ToastErrorHandler(this));
    }

    private void requestModify(String password, String passwordConfirmation) {
        String code = mEtVerificationCode.getText().toString();
        String phone = mEtMobileNumber.getText().toString();
        // Arguments are passed in the order phone, password, confirmation, code.
        presenter.findPassword(phone, password, passwordConfirmation, code);
    }

    private void requestVerificationCode() {
        String phone = mEtMobileNumber.getText().toString();
        // The "find_password" tag tells the presenter which kind of code to send for this phone.
        presenter.sendVerifyCode(phone, "find_password");
    }

    @Override
    public void onVerifyCodeSent() {
        // Count down on the "get code" button until a new code may be requested
        TimeCount countDownTimer = new TimeCount(mTvGetVerificationCode, this::resetGetCodeText);
        // The timer is added as an observer of this activity's lifecycle before it starts. A fresh
        // TimeCount is created for every code that is sent.
        getLifecycle().addObserver(countDownTimer);
        countDownTimer.start();
    }

    private void resetGetCodeText() {
        // Called by the TimeCount when the countdown ends, to put the original label back.
        mTvGetVerificationCode.setText(R.string.user_get_verification_code);
    }

    @Override
    public void onActionSucceeded() {
        // Shows the success toast, then finish closes the screen and returns to the previous one.
        Toast.makeText(this, "修改成功", Toast.LENGTH_SHORT).show();
        finish();
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
