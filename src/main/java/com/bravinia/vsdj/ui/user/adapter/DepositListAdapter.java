/*
 * Binds deposit options to rows, showing each option's name in the CNY amount field and its number
 * in the diamond amount field.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.DepositAmountEntity;

public class DepositListAdapter extends BaseQuickAdapter<DepositAmountEntity, BaseViewHolder> {

    public DepositListAdapter() {
        super(R.layout.user_item_deposit_amount);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositAmountEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DepositAmountEntity item) {
        helper.setText(R.id.tv_cny_amount, item.getName());
        // getNum is passed through String.valueOf, so the count is set as text.
        helper.setText(R.id.tv_diamond_amount, String.valueOf(item.getNum()));
    }
}
