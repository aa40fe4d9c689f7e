/*
 * Binds a reply thread as three row types. Type 0 is a full comment row drawn by the shared
 * holder's show(), type 1 a reply section header with title, dividers and a clickable order
 * control, and type 2 an empty-state row. refreshSectionHeader and refreshLikeState update one
 * visible row in place instead of rebinding it.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentEntity;

public class ReplyListAdapter extends BaseMultiItemQuickAdapter<CommentEntity, ReplyListAdapter.ReplyListHolder> {


    {
        addItemType(0, R.layout.news_item_comment_light);
        addItemType(1, R.layout.news_item_reply_section_light);
        addItemType(2, R.layout.common_empty_wrap_light);
    }

    public ReplyListAdapter() {
        super(null);
    }


    @Override
    protected void convert(ReplyListHolder helper, CommentEntity item) {
        bindReply(helper, item);
    }

    protected void bindReply(ReplyListHolder helper, CommentEntity reply) {
        helper.item = reply;
        switch (helper.getItemViewType()) {
            case 0:
                helper.show();
                break;
            // Unlike the detail list, this header gets no order icon update, only its title,
            // dividers and click target.
            case 1:
                helper.mTitle.setText(helper.item.getItemTypeName());
                helper.applyDividers(helper.item);
                helper.addOnClickListener(R.id.order);
                break;
            default:
                break;
        }
    }

    /**
     * @param position 回复分区的位置
     */
    public void refreshSectionHeader(int position) {
        // Adapter positions count header views, so the data position is shifted by
        // getHeaderLayoutCount: with one header, data position 0 is looked up at 1. A row that is
        // not laid out yields null and is skipped.
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        // Only a ReplyListHolder gets retitled. Other holder types are left alone.
        if (viewHolder != null && viewHolder instanceof ReplyListHolder) {
            bindSectionTitle((ReplyListHolder) viewHolder);
        }
    }

    /**
     * Reads the title from the holder's stored item, so the item must already hold the new section
     * name.
     */
    public void bindSectionTitle(ReplyListHolder helper) {
        helper.mTitle.setText(helper.item.getItemTypeName());
    }

    /**
     * Redraws only the like icon and count of a visible row from its item, which must already
     * carry the changed like flag and count; offscreen rows pick up the change when next bound.
     */
    public void refreshLikeState(int position) {
        RecyclerView.ViewHolder viewHolder = getRecyclerView().findViewHolderForAdapterPosition(position + getHeaderLayoutCount());
        if (viewHolder != null && viewHolder instanceof ReplyListHolder) {
            ((ReplyListHolder) viewHolder).updateLikeState();
        }
    }

    class ReplyListHolder extends CommentViewHolder {

        public ReplyListHolder(View view) {
            super(view);
        }
    }
}
