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

    target.mButModify = Utils.findRequiredViewAsType(source, R.id.but_modify, "field 'mButModify'", Button.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mEtConfirmPassword = Utils.findRequiredViewAsType(source, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mCbPasswordVisibility = Utils.findRequiredViewAsType(source, R.id.cb_password_visibility, "field 'mCbPasswordVisibility'", CheckBox.class);
    target.mCbConfirmPasswordVisibility = Utils.findRequiredViewAsType(source, R.id.cb_confirm_password_visibility, "field 'mCbConfirmPasswordVisibility'", CheckBox.class);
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
