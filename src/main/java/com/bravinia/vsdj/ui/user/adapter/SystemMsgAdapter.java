/*
 * Binds each system message row with its title, content, creation time and an unread dot.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.SystemMsgEntity;

public class SystemMsgAdapter extends BaseQuickAdapter<SystemMsgEntity,BaseViewHolder> {

    public SystemMsgAdapter() {
        super(R.layout.user_item_msg_system);
    }

    @Override
    protected void convert(BaseViewHolder helper, SystemMsgEntity item) {
        bindSystemMsg(helper, item);
    }

    protected void bindSystemMsg(BaseViewHolder helper, SystemMsgEntity msg) {
        // The dot uses setVisible, so a read message keeps the dot's space and the text does not
        // shift. The creation time is formatted by DateFormatUtils with the argument 5.
        helper.setText(R.id.tv_title, msg.getTitle())
                .setText(R.id.tv_msg_content, msg.getContent())
                .setVisible(R.id.iv_unread, !msg.isRead())
                .setText(R.id.tv_date, DateFormatUtils.formatTime(msg.getCreate_time(), 5));
    }
}
