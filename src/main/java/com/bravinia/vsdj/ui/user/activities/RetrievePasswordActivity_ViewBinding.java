package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target, View source) {
    this.target = target;

    target.mButModify = Utils.a(source, R.id.but_modify, "field 'mButModify'", Button.class);
    target.mEtPassword = Utils.a(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtMobileNumber = Utils.a(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    target.mEtVerificationCode = Utils.a(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtConfirmPassword = Utils.a(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    target.mTvGetVerificationCode = Utils.a(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mCbPasswordVisibility = Utils.a(source, R.id.cb_password_visibility, "field 'mCbPasswordVisibility'", CheckBox.class);
    target.mCbConfirmPasswordVisibility = Utils.a(source, R.id.cb_confirm_password_visibility, "field 'mCbConfirmPasswordVisibility'", CheckBox.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes unbind() one-shot, so a second
    // call throws IllegalStateException.
    RetrievePasswordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing every bound field lets the views go even while the activity object lives on.
    target.mButModify = null;
    target.mEtPassword = null;
    target.mEtMobileNumber = null;
    target.mEtVerificationCode = null;
    target.mEtConfirmPassword = null;
    target.mTvGetVerificationCode = null;
    target.mCbPasswordVisibility = null;
    target.mCbConfirmPasswordVisibility = null;
  }
}
