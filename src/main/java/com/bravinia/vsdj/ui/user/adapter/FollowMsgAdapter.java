/*
 * Binds follow notifications to list rows, showing the message text and marking unread items.
 */
package com.bravinia.vsdj.ui.user.adapter;

import android.graphics.Color;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.FollowMsgEntity;

public class FollowMsgAdapter extends BaseQuickAdapter<FollowMsgEntity, BaseViewHolder> {

    public FollowMsgAdapter() {
        super(R.layout.user_item_msg_follow);
    }

    @Override
    protected void convert(BaseViewHolder helper, FollowMsgEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, FollowMsgEntity item) {
        // Unread rows show the marker and a blue #1A8FF8 action label. Read rows hide the marker
        // while keeping its space, and grey the label to #999999.
        helper.setText(R.id.tv_title, item.getContent())
                .setVisible(R.id.iv_unread, !item.isRead())
                .setTextColor(R.id.tv_immediately, Color.parseColor(item.isRead() ? "#999999": "#1A8FF8"));
    }
}
