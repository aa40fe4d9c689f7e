/*
 * Binds the nine view fields of AccountLoginActivity to views found by id in a given root, and
 * clears them again. The constructor looks up each id and casts the view to the field's type.
 * unbind sets every field to null and works only once, since a second call finds no target and
 * throws.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class AccountLoginActivity_ViewBinding implements Unbinder {
  private AccountLoginActivity target;

  public AccountLoginActivity_ViewBinding(AccountLoginActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails with an exception when an id is missing or has the wrong view
    // type, so the layout must contain all nine views.
    target.mButLogin = Utils.findRequiredViewAsType(source, R.id.but_login, "field 'mButLogin'", Button.class);
    target.mIvQQLogin = Utils.findRequiredViewAsType(source, R.id.iv_qq_login, "field 'mIvQQLogin'", ImageView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mIvWeChatLogin = Utils.findRequiredViewAsType(source, R.id.iv_we_chat_login, "field 'mIvWeChatLogin'", ImageView.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    target.mTvAccountLogin = Utils.findRequiredViewAsType(source, R.id.tv_account_login, "field 'mTvAccountLogin'", TextView.class);
    target.mTvRetrievePassword = Utils.findRequiredViewAsType(source, R.id.tv_retrieve_password, "field 'mTvRetrievePassword'", TextView.class);
    target.mTvGetVerificationCode = Utils.findRequiredViewAsType(source, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
    target.mCbPasswordVisibility = Utils.findRequiredViewAsType(source, R.id.cb_password_visibility, "field 'mCbPasswordVisibility'", CheckBox.class);
  }

  @Override
  public void unbind() {
    AccountLoginActivity target = this.target;
    // A null target means unbind already ran; this check makes a repeat call an error instead of a
    // silent no-op.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mButLogin = null;
    target.mIvQQLogin = null;
    target.mEtPassword = null;
    target.mIvWeChatLogin = null;
    target.mEtMobileNumber = null;
    target.mTvAccountLogin = null;
    target.mTvRetrievePassword = null;
    target.mTvGetVerificationCode = null;
    target.mCbPasswordVisibility = null;
  }
}
