/*
 * Binds a news detail list of three row types. Type 0 is a full comment row drawn by the shared
 * holder's show(). Type 1 is a section header with the section name, dividers, a clickable sort
 * control and an ascending or descending icon. Type 2 is an empty-state row that only keeps its
 * item.
 */
package com.bravinia.vsdj.ui.news.adapter;

import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.CommentEntity;

public class NewsDetailAdapter extends BaseMultiItemQuickAdapter<CommentEntity, NewsDetailAdapter.NewsDetailHolder> {


    {
        addItemType(0, R.layout.news_item_comment_light);
        addItemType(1, R.layout.news_item_comment_section_order);
        addItemType(2, R.layout.common_empty_wrap_light);
    }

    public NewsDetailAdapter() {
        super(null);
    }


    @Override
    protected void convert(NewsDetailHolder helper, CommentEntity item) {
        bindItem(helper, item);
    }

    protected void bindItem(NewsDetailHolder helper, CommentEntity comment) {
        helper.item = comment;
        // The stored item type picks the layout, so each case only touches views present in that
        // layout.
        switch (helper.getItemViewType()) {
            case 0:
                helper.show();
                break;
            case 1:
                helper.mTitle.setText(helper.item.getItemTypeName());
                helper.applyDividers(helper.item);
                helper.addOnClickListener(R.id.order);
                bindSectionHeader(helper);
                break;
            default:
                break;
        }
    }

    public void bindSectionHeader(NewsDetailHolder helper) {
        helper.mTitle.setText(helper.item.getItemTypeName());
        // Only the exact value "asc" shows the ascending icon; any other value shows the
        // descending one, and a null sort throws here.
        if (helper.item.getSort().equals("asc")) {
            helper.orderIcon.setImageResource(R.drawable.news_ic_asc_order);
        } else {
            helper.orderIcon.setImageResource(R.drawable.news_ic_desc_order);
        }
    }

    class NewsDetailHolder extends CommentViewHolder {

        /**
         * Looked up with the same id as the sort click target; in comment rows this id may be
         * absent.
         */
        public ImageView orderIcon;

        public NewsDetailHolder(View view) {
            super(view);
            orderIcon = view.findViewById(R.id.order);
        }
    }
}
