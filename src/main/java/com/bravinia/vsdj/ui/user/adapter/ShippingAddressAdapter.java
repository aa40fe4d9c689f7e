/*
 * Renders each shipping address as a row with name, phone and detail text, and puts a tinted label
 * in front of the default address. convert hands each row to bindAddress. selectDefaultAddress
 * rewrites the default flags across the whole data list, so the next bind redraws every row with
 * its new state.
 */
package com.bravinia.vsdj.ui.user.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.SpanBuilder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.AddressEntity;

public class ShippingAddressAdapter extends BaseQuickAdapter<AddressEntity,BaseViewHolder> {

    public ShippingAddressAdapter() {
        super(R.layout.user_item_shipping_address);
    }

    @Override
    protected void convert(BaseViewHolder helper, AddressEntity item) {
        bindAddress(helper, item);
    }

    protected void bindAddress(BaseViewHolder helper, AddressEntity item) {
        // Taps on edit, delete and set-default go to the adapter's child click listener. The
        // set-default control is hidden on the row that is already the default.
        helper.addOnClickListener(R.id.iv_edit_address, R.id.iv_delete_address, R.id.tv_set_default)
                .setText(R.id.tv_name, item.getRealname())
                .setText(R.id.tv_mobile_number, item.getPhone())
                .setGone(R.id.tv_set_default, !item.isDefaultAddress());

        if (item.isDefaultAddress()) {
            // Two spaces pad each side of the label so its background shows as a small badge. A
            // 2-character label gives a 6-character prefix, so the span covers indices 0 to 6 and
            // the tab and address keep the plain style.
            String prefix = "  " + helper.itemView.getResources().getString(R.string.user_default) + "  ";
            CharSequence sequence = SpanBuilder.of(prefix + "\t" + item.getDetail_address())
                    .setRange(0, prefix.length())
                    .backgroundColor(Color.parseColor("#E3F7FC"))
                    .foregroundColor(Color.parseColor("#1A91F8"))
                    .relativeSize(0.9f)
                    .build();
            helper.setText(R.id.tv_details_address, sequence);
        } else {
            helper.setText(R.id.tv_details_address, item.getDetail_address());
        }

    }

    /**
     * Every flag is cleared before one is set, so only the row at position stays default; position
     * must index the current data. A full refresh is used because the old default row can be
     * anywhere in the list.
     */
    public void selectDefaultAddress(int position) {
        for (AddressEntity item : getData()) {
            item.setDefaultAddress(false);
        }
        AddressEntity currentItem = getItem(position);
        currentItem.setDefaultAddress(true);
        notifyDataSetChanged();
    }
}
