/*
 * Binds conversion records to list rows. Each row shows the row position, the creation time, the
 * amount obtained with an icon for what was obtained, the conversion kind, and the amount spent
 * with its own icon.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ConvertTraceEntity;

public class ConvertTraceAdapter extends BaseQuickAdapter<ConvertTraceEntity, BaseViewHolder> {

    public ConvertTraceAdapter() {
        super(R.layout.user_item_trace_convert);
    }

    @Override
    protected void convert(BaseViewHolder helper, ConvertTraceEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, ConvertTraceEntity item) {
        // Each type field is tested with "1".equals, so a null or any value other than "1" takes
        // the second choice. With "1", in_type shows the beans icon, ex_type the first label and
        // out_type the diamond icon. Otherwise they show the jd icon, the second label and the
        // beans icon. The order cell shows the holder's position as text.
        helper.setText(R.id.tv_order, String.valueOf(helper.getPosition()))
                .setText(R.id.tv_date, DateFormatUtils.format(item.getCreate_time(), 1))
                .setText(R.id.tv_obtain, item.getIn_num())
                .setImageResource(R.id.iv_obtain, "1".equals(item.getIn_type())
                        ? R.drawable.user_ic_trace_beans: R.drawable.user_ic_trace_jd)
                .setText(R.id.tv_type, "1".equals(item.getEx_type()) ? "金豆": "商城")
                .setImageResource(R.id.iv_consumption, "1".equals(item.getOut_type())
                        ? R.drawable.user_ic_trace_diamond: R.drawable.user_ic_trace_beans)
                .setText(R.id.tv_consumption_number, item.getOut_num());
    }
}
