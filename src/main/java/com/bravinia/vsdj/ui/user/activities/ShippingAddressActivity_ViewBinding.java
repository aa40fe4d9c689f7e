/*
 * Binds the single RecyclerView of ShippingAddressActivity from its layout and clears it on
 * unbind. A second unbind throws.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bravinia.vsdj.R;

public class ShippingAddressActivity_ViewBinding implements Unbinder {
  private ShippingAddressActivity target;

  public ShippingAddressActivity_ViewBinding(ShippingAddressActivity target, View source) {
    this.target = target;

    target.mRlvShippingAddress = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRlvShippingAddress'", RecyclerView.class);
  }

  @Override
  public void unbind() {
    ShippingAddressActivity target = this.target;
    // The target being null means unbind already ran once, so this call fails.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRlvShippingAddress = null;
  }
}
