/*
 * Connects AddEditAddressActivity's four form views to the matching ids in a root view, and
 * disconnects them. Each lookup throws if a view is missing or has another type. unbind nulls the
 * fields and throws when called a second time.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class AddEditAddressActivity_ViewBinding implements Unbinder {
  private AddEditAddressActivity target;

  public AddEditAddressActivity_ViewBinding(AddEditAddressActivity target, View source) {
    this.target = target;

    target.mEtName = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'mEtName'", EditText.class);
    target.mEtMobileNumber = Utils.findRequiredViewAsType(source, R.id.et_mobile_number, "field 'mEtMobileNumber'", EditText.class);
    target.mButSaveAddress = Utils.findRequiredViewAsType(source, R.id.but_save_address, "field 'mButSaveAddress'", Button.class);
    target.mEtAddressDetails = Utils.findRequiredViewAsType(source, R.id.et_address_details, "field 'mEtAddressDetails'", EditText.class);
  }

  @Override
  public void unbind() {
    AddEditAddressActivity target = this.target;
    // The target is cleared on the first call, so this check turns a second unbind into an
    // IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtName = null;
    target.mEtMobileNumber = null;
    target.mButSaveAddress = null;
    target.mEtAddressDetails = null;
  }
}
