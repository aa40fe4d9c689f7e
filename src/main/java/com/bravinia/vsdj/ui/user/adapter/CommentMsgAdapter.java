/*
 * Binds comment notifications to list rows: the commenter's nickname inside a quoted title, the
 * comment text, a relative time label, an unread marker and a circular avatar loaded through
 * Glide.
 */
package com.bravinia.vsdj.ui.user.adapter;

import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.glide.GlideRequestFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentMsgEntity;

public class CommentMsgAdapter extends BaseQuickAdapter<CommentMsgEntity, BaseViewHolder> {

    public CommentMsgAdapter() {
        super(R.layout.user_item_msg_comment);
    }

    @Override
    protected void convert(BaseViewHolder helper, CommentMsgEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, CommentMsgEntity item) {
        // The unread marker uses setVisible, which hides the view with INVISIBLE, so the row keeps
        // its layout space whether the item is read or not.
        helper.setText(R.id.tv_title, String.format("“%s”评论：", item.getNickname()))
                .setText(R.id.tv_comment_content, item.getContent())
                .setText(R.id.tv_date_desc, DateFormatUtils.relativeTimeLabel(item.getCreate_time()))
                .setVisible(R.id.iv_unread, !item.isRead());

        ImageView avatar = helper.getView(R.id.iv_avatar);
        // The Glide request is tied to the avatar view, and circleCrop crops the loaded image to a
        // circle before it is set.
        GlideRequestFactory.requestsFor(avatar).load(item.getAvatar()).circleCrop().into(avatar);
    }
}
