/*
 * Binds a flat comment list to two row layouts keyed by item type: type 0 is a full comment row
 * and type 2 an empty-state row. Every bind stores the entity on the holder; comment rows then run
 * the shared holder's show() and mark the like view selected from the entity.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentEntity;

public class CommentListAdapter extends BaseMultiItemQuickAdapter<CommentEntity, CommentListAdapter.CommentListItemHolder> {

    {
        addItemType(0, R.layout.news_item_comment_light);
        addItemType(2, R.layout.common_empty_wrap_light);
    }

    public CommentListAdapter() {
        super(null);
    }

    @Override
    protected void convert(CommentListItemHolder helper, CommentEntity item) {
        bindComment(helper, item);
    }

    protected void bindComment(CommentListItemHolder helper, CommentEntity comment) {
        helper.item = comment;
        helper.itemStyle = 1;
        // show() runs only for type 0, the layout that carries the comment views; type 2 rows only
        // keep the item.
        if (helper.getItemViewType() == 0) {
            helper.show();
            helper.getView(R.id.like).setSelected(comment.isLiked());
        }
    }

    class CommentListItemHolder extends CommentViewHolder {

        public CommentListItemHolder(View view) {
            super(view);
        }
    }
}
