/*
 * Binds deposit records to list rows: the holder position as the order number, the formatted
 * creation time, the purchase kind, the amount with a yuan sign and a status string resource.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.DepositTraceEntity;

public class DepositTraceAdapter extends BaseQuickAdapter<DepositTraceEntity, BaseViewHolder> {

    public DepositTraceAdapter() {
        super(R.layout.user_item_trace_deposit);
    }

    @Override
    protected void convert(BaseViewHolder helper, DepositTraceEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, DepositTraceEntity item) {
        // Type 1 selects the diamond string resource and any other type selects the member one.
        // Both go through the setText overload that takes a string resource id.
        helper.setText(R.id.tv_order, String.valueOf(helper.getAdapterPosition()))
                .setText(R.id.tv_date, DateFormatUtils.format(item.getCreate_time(), 1))
                .setText(R.id.tv_type, item.getType() == 1 ? R.string.user_diamond: R.string.user_member)
                .setText(R.id.tv_amount, "￥" + item.getTotal_fee())
                .setText(R.id.tv_state, getStatusTextRes(item.getStatus()));
    }

    /**
     * "1" maps to awaiting payment and "2" to success. Anything else, including null, maps to
     * failure, since equals is called on the literals and never on status.
     */
    private int getStatusTextRes(String status) {
        if ("1".equals(status)) {
            return R.string.user_wait_payment;
        } else if ("2".equals(status)) {
            return R.string.user_successful;
        } else {
            return R.string.user_failure;
        }
    }
}
