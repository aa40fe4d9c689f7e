/*
 * Declares the view callbacks for a comment's reply list: paging, the comment's own details, a
 * posted reply, and a like toggled at a list position. The abstract presenter has a page counter
 * that starts at 1, and subclasses supply loadFirstPage and loadNextPage.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.entities.CommentEntity;

import java.util.List;

/**
 * presenter和view。
 */
public interface ReplyListContract {


    interface ReplyListView extends RequestContract.RequestView {

        void showRefreshData(List<CommentEntity> data);

        void appendData(List<CommentEntity> data);

        void onNoMoreData();

        void onCommentDetailLoaded(CommentEntity comment);

        void onReplyPosted(CommentEntity reply);

        void onPraiseToggled(int position);
    }


    abstract class Presenter extends RequestContract.Presenter<ReplyListView> {

        public int pageIndex = 1;

        public abstract void loadFirstPage();

        public abstract void loadNextPage();

    }
}
