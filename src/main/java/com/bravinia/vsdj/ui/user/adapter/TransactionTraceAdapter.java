/*
 * Renders transaction history rows, each with a row number, formatted time, remark, currency label
 * and signed amount.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.TransactionTraceEntity;

public class TransactionTraceAdapter extends BaseQuickAdapter<TransactionTraceEntity,BaseViewHolder> {

    public TransactionTraceAdapter() {
        super(R.layout.user_item_trace_transaction);
    }

    @Override
    protected void convert(BaseViewHolder helper, TransactionTraceEntity item) {
        bindTrace(helper, item);
    }

    protected void bindTrace(BaseViewHolder helper, TransactionTraceEntity trace) {
        // The row number is the holder's position as text. An opt of "1" gives a plus sign and any
        // other value, including null, gives a minus, so num 20 shows "+20" or "-20".
        helper.setText(R.id.tv_order, String.valueOf(helper.getPosition()))
                .setText(R.id.tv_date, DateFormatUtils.formatTime(trace.getCreate_time(), 1))
                .setText(R.id.tv_type, trace.getMark())
                .setText(R.id.tv_currency,currencyName(trace.getType()))
                .setText(R.id.tv_number, "1".equals(trace.getOpt()) ? "+" + trace.getNum() : "-" + trace.getNum());
    }

    /**
     * Type codes "1" to "4" map to fixed labels; any other code is shown as it came.
     */
    private String currencyName(String type) {
        switch (type) {
            case "1":
                return "钻石";
            case "2":
                return "金币";
            case "3":
                return "成长值";
            case "4":
                return "等级";
            default:
                return type;
        }
    }
}
