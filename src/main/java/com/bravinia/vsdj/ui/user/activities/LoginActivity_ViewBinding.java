/*
 * Fills and clears LoginActivity's three button fields. The constructor looks up each one by id in
 * the given view as a Button, and unbind sets them back to null.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class LoginActivity_ViewBinding implements Unbinder {
    private LoginActivity activity;

    public LoginActivity_ViewBinding(LoginActivity activity, View view) {
        this.activity = activity;
        activity.mButQqLogin = Utils.findRequiredViewAsType(view, R.id.but_qq_login, "field 'mButQqLogin'", Button.class);
        activity.mBtnWeChatLogin = Utils.findRequiredViewAsType(view, R.id.btn_we_chat_login, "field 'mBtnWeChatLogin'", Button.class);
        activity.mButMobileNumberLogin = Utils.findRequiredViewAsType(view, R.id.but_mobile_number_login, "field 'mButMobileNumberLogin'", Button.class);
    }

    @Override
    public void unbind() {
        LoginActivity activity = this.activity;
        // A second unbind fails here, because the first call already dropped the activity
        // reference.
        if (activity == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.activity = null;

        activity.mButQqLogin = null;
        activity.mBtnWeChatLogin = null;
        activity.mButMobileNumberLogin = null;
    }
}
