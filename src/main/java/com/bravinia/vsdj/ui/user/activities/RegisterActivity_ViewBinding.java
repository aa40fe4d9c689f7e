/*
 * Copies eight views of the register screen from an inflated layout into the fields of a
 * RegisterActivity, and later clears them. The constructor looks up each view by resource id in
 * the given root view. The lookup throws if an id is missing, and in all but one case it also
 * throws if the view has an unexpected class. unbind detaches the activity once; a second call
 * throws because the target has already been set to null.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. It is set back to null by unbind, and that null is how a
   * repeated unbind is detected.
   */
  private RegisterActivity target;

  /**
   * The quoted field names are only used in the exception message when a required view cannot be
   * found or cast.
   */
  public RegisterActivity_ViewBinding(RegisterActivity target, View source) {
    this.target = target;

    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mButRegister = Utils.findRequiredViewAsType(source, R.id.but_register, "field 'mButRegister'", Button.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    // Unlike the other lookups this one passes no class, so it returns a plain View and no type
    // check is made.
    target.mTvRegisterProtocol = Utils.findRequiredView(source, R.id.tv_register_protocol, "field 'mTvRegisterProtocol'");
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    target.mCbRegisterProtocol = Utils.findRequiredViewAsType(source, R.id.cb_register_protocol, "field 'mCbRegisterProtocol'", CheckBox.class);
    target.mCbPasswordVisibility = Utils.findRequiredViewAsType(source, R.id.cb_password_visibility, "field 'mCbPasswordVisibility'", CheckBox.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
  }

  @Override
  public void unbind() {
    // Reads the target into a local and clears the field before nulling the views, so any later
    // unbind call fails fast instead of touching the activity again.
    RegisterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Setting every bound field to null releases the activity's references to the view tree.
    target.mEtPassword = null;
    target.mButRegister = null;
    target.mEtMobileNumber = null;
    target.mTvRegisterProtocol = null;
    target.mEtVerificationCode = null;
    target.mCbRegisterProtocol = null;
    target.mCbPasswordVisibility = null;
    target.mTvGetVerificationCode = null;
  }
}
