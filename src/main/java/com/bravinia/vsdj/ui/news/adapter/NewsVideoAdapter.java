/*
 * Binds video article rows with title, comment count and praise count. It registers clicks on the
 * like, comment-count and comment views. togglePraise changes an item's praise state in place and
 * rebinds that row, so the like view's selected state and count stay in step.
 */
package com.bravinia.vsdj.ui.news.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.entities.ArticleEntity;

public class NewsVideoAdapter extends BaseQuickAdapter<ArticleEntity, BaseViewHolder> {

    public NewsVideoAdapter() {
        super(R.layout.news_item_news_video);
    }

    @Override
    protected void convert(BaseViewHolder helper, ArticleEntity item) {

        bindVideo(helper, item);
    }

    protected void bindVideo(BaseViewHolder helper, ArticleEntity video) {
        helper.setText(R.id.tv_title, video.getTitle())
                .setText(R.id.tv_comment_num, video.getCommentNum())
                .setText(R.id.tv_like_num, String.valueOf(video.getPraiseCount()))
                .addOnClickListener(R.id.tv_like_num, R.id.tv_comment_num, R.id.tv_comment);
        // The selected state is set on every bind so a reused row drops a previous item's praise
        // look.
        helper.getView(R.id.tv_like_num).setSelected(video.isPraise());
    }

    /**
     * Flips the praise flag and moves the count one step in the new direction before rebinding: 10
     * unpraised becomes 11 praised, and a second call returns to 10. When getItem yields null
     * nothing changes.
     */
    public void togglePraise(int position) {
        ArticleEntity video = getItem(position);
        if (video != null) {
            video.setPraise(!video.isPraise());
            video.setPraiseCount(video.getPraiseCount() + (video.isPraise() ? 1 : -1));
            notifyItemChanged(position);
        }
    }
}
