/*
 * Binds like notifications to list rows. Each row shows a title that combines the like count with
 * the kind of content liked, the content text, the count and the formatted creation time.
 */
package com.bravinia.vsdj.ui.user.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.LikeMsgEntity;

public class LikeMsgAdapter extends BaseQuickAdapter<LikeMsgEntity, BaseViewHolder> {

    public LikeMsgAdapter() {
        super(R.layout.user_item_msg_like);
    }

    @Override
    protected void convert(BaseViewHolder helper, LikeMsgEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(BaseViewHolder helper, LikeMsgEntity item) {
        // For example, num 3 with type_id "2" builds "3人赞了您的帖子".
        helper.setText(R.id.tv_title, item.getNum() + "人赞了您的" + getTypeName(item.getType_id()));
        helper.setText(R.id.tv_comment_content, item.getContent());
        helper.setText(R.id.tv_like_number, item.getNum());
        helper.setText(R.id.tv_date, DateFormatUtils.format(item.getCreate_time(), 1));
    }

    /**
     * Type ids "1" and "2" map to fixed labels, and any other id is shown as is. A null id throws
     * NullPointerException from the String switch.
     */
    private String getTypeName(String typeId) {
        switch (typeId) {
            case "1":
                return "资讯";
            case "2":
                return "帖子";
            default:
                return typeId;
        }
    }
}
