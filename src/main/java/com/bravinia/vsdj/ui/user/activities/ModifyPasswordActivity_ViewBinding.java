/*
 * Connects ModifyPasswordActivity's eight view fields to views found by id in the given view: the
 * submit button, four text inputs, the code button and two visibility checkboxes.
 * findRequiredViewAsType throws an exception naming the field when an id is missing or has another
 * type, so the layout must contain all eight. unbind drops the activity reference first and then
 * nulls each field.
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

public class ModifyPasswordActivity_ViewBinding implements Unbinder {
    private ModifyPasswordActivity activity;

    public ModifyPasswordActivity_ViewBinding(ModifyPasswordActivity activity, View view) {
        this.activity = activity;
        activity.mButModify = Utils.findRequiredViewAsType(view, R.id.but_modify, "field 'mButModify'", Button.class);
        activity.mEtPassword = Utils.findRequiredViewAsType(view, R.id.et_password, "field 'mEtPassword'", EditText.class);
        activity.mEtMobileNumber = Utils.findRequiredViewAsType(view, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
        activity.mEtVerificationCode = Utils.findRequiredViewAsType(view, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
        activity.mEtConfirmPassword = Utils.findRequiredViewAsType(view, R.id.et_confirm_password, "field 'mEtConfirmPassword'", EditText.class);
        activity.mTvGetVerificationCode = Utils.findRequiredViewAsType(view, R.id.tv_get_verification_code, "field 'mTvGetVerificationCode'", TextView.class);
        activity.mCbPasswordVisibility = Utils.findRequiredViewAsType(view, R.id.cb_password_visibility, "field 'mCbPasswordVisibility'", CheckBox.class);
        activity.mCbConfirmPasswordVisibility = Utils.findRequiredViewAsType(view, R.id.cb_confirm_password_visibility, "field 'mCbConfirmPasswordVisibility'", CheckBox.class);
    }

    @Override
    public void unbind() {
        ModifyPasswordActivity activity = this.activity;
        // A repeated unbind is rejected with IllegalStateException, since the reference was
        // already cleared by the first call.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        // Nulling every field removes the activity's references to the bound views, even while the
        // activity object itself lives on.
        activity.mButModify = null;
        activity.mEtPassword = null;
        activity.mEtMobileNumber = null;
        activity.mEtVerificationCode = null;
        activity.mEtConfirmPassword = null;
        activity.mTvGetVerificationCode = null;
        activity.mCbPasswordVisibility = null;
        activity.mCbConfirmPasswordVisibility = null;
    }
}
