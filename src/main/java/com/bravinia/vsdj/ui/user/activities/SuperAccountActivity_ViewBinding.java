/*
 * Binds SuperAccountActivity's eight input, image and button views from its layout by resource id,
 * and clears them on unbind. Each lookup throws if its id is missing or the view has a different
 * class. unbind works only once; a repeated call throws because the target is already null.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class SuperAccountActivity_ViewBinding implements Unbinder {
  private SuperAccountActivity target;

  public SuperAccountActivity_ViewBinding(SuperAccountActivity target, View source) {
    // Kept so unbind can null the same activity's fields. The fields are bound in an order
    // different from their declaration order, which has no effect since each lookup is
    // independent.
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mIvFirst = Utils.findRequiredViewAsType(source, R.id.iv_first, "field 'mIvFirst'", ImageView.class);
    target.mIvThird = Utils.findRequiredViewAsType(source, R.id.iv_third, "field 'mIvThird'", ImageView.class);
    target.mIvSecond = Utils.findRequiredViewAsType(source, R.id.iv_second, "field 'mIvSecond'", ImageView.class);
    target.mButApply = Utils.findRequiredViewAsType(source, R.id.but_apply, "field 'mButApply'", Button.class);
    target.mEtWxNumber = Utils.findRequiredViewAsType(source, R.id.et_wx_number, "field 'mEtWxNumber'", EditText.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    target.mEtAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'mEtAddressDetails'", EditText.class);
  }

  @Override
  public void unbind() {
    SuperAccountActivity target = this.target;
    // A null target means the bindings were already cleared, so this second call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every bound field releases the activity's references to the inflated views.
    target.mEtName = null;
    target.mIvFirst = null;
    target.mIvThird = null;
    target.mIvSecond = null;
    target.mButApply = null;
    target.mEtWxNumber = null;
    target.mEtMobileNumber = null;
    target.mEtAddressDetails = null;
  }
}
