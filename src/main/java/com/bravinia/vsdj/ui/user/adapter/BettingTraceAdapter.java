/*
 * Binds betting records to rows of the betting trace list: the creation time formatted by
 * DateFormatUtils, the option name, odds, stake, a status label and the winnings.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.BettingTraceEntity;

public class BettingTraceAdapter extends BaseQuickAdapter<BettingTraceEntity, BaseViewHolder> {

    public BettingTraceAdapter() {
        super(R.layout.user_item_trace_betting);
    }

    @Override
    protected void convert(BaseViewHolder helper, BettingTraceEntity item) {
        // convert delegates to bindItem, which is protected so a subclass can override how a row
        // is filled.
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, BettingTraceEntity item) {
        helper.setText(R.id.tv_date, DateFormatUtils.format(item.getCreate_time(), 1))
                .setText(R.id.tv_type, item.getOption_name())
                .setText(R.id.tv_odds, item.getOdds())
                .setText(R.id.tv_bet, String.valueOf(item.getCoin()))
                .setText(R.id.tv_state, getStatusText(item.getStatus()))
                .setText(R.id.tv_obtain, item.getWin());
    }

    /**
     * Maps status codes "1", "2" and "3" to fixed Chinese labels and returns any other code
     * unchanged, so an unknown code shows as its raw value. A null status throws
     * NullPointerException, because a switch on a String dereferences it.
     */
    private String getStatusText(String status) {
        switch (status) {
            case "1":
                return "待开奖";
            case "2":
                return "未中奖";
            case "3":
                return "中奖";
            default:
                return status;
        }
    }
}
