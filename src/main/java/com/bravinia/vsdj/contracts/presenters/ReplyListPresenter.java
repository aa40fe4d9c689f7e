/*
 * Loads a comment's reply thread and handles praising and posting replies under it. loadFirstPage
 * fetches the comment detail, puts a header row before the first page of replies, and copies the
 * server's ids back into the shared comment field. loadNextPage then walks the inherited pageIndex
 * through the child-comment endpoint. Every request reads its ids from comment, so comment must be
 * set before any call. Praise and post report progress through requestLifecycle instead of the
 * view.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.ReplyListContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CommentDetailEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;

import java.util.LinkedList;
import java.util.List;

public class ReplyListPresenter extends ReplyListContract.Presenter {
    /**
     * Its id, infoId and classifyId go out with every request, and loadFirstPage replaces them
     * with the server's values.
     */
    public CommentEntity comment;
    public String sortOrder = "desc";
    /**
     * Progress callback used only by praiseReply and postReply.
     */
    public ProgressRequestCallback requestLifecycle;

    @Override
    public void loadFirstPage() {
        // The reset means loadNextPage always starts again from page 2 after a refresh.
        pageIndex = 1;
        // Page size 10 here matches loadNextPage, so pages line up.
        ApiClient.getInstance().getCommentDetail(comment.getId(), comment.getInfoId(), comment.getClassifyId(), pageIndex, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver<BasicResponseEntity<CommentDetailEntity>>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity<CommentDetailEntity> entity) {
                        // This one total feeds the header label, the header's count and the
                        // comment's count.
                        int total = entity.getData().getReply().getTotal();
                        List<CommentEntity> list = new LinkedList<>();
                        // Header row showing the total number of replies
                        CommentEntity header = new CommentEntity();
                        header.setTotalCount(total);
                        // With a total of 12, the label reads 全部回复(12).
                        header.setItemTypeName(String.format("全部回复(%d)", total));
                        // Item type id 1 is set only on this header; reply rows are added
                        // unchanged.
                        header.setItemTypeId(1);
                        header.setItemHasTopDivider(false);
                        list.add(header);
                        // The list the view gets is one longer than the page: the header, then the
                        // replies.
                        list.addAll(entity.getData().getReply().getData());
                        view.showRefreshData(list);
                        // The comment is updated before onCommentDetailLoaded, so the view and
                        // later requests see the server's ids and praise state.
                        comment.setTotalCount(total);
                        comment.setId(entity.getData().getComment().getId());
                        comment.setInfoId(entity.getData().getComment().getInfoId());
                        comment.setClassifyId(entity.getData().getComment().getClassifyId());
                        comment.setIs_praise(entity.getData().getComment().getIs_praise());

                        view.onCommentDetailLoaded(comment);
                    }
                });
    }

    @Override
    public void loadNextPage() {
        // The page is advanced before the request, so the first call after loadFirstPage asks for
        // page 2.
        pageIndex++;
        ApiClient.getInstance().getChildComments(comment.getInfoId(), comment.getClassifyId(), pageIndex, 10, comment.getId())
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity entity) {
                        // The raw observer hands over a BasicResponseEntity, which is cast here to
                        // the list response.
                        onPageLoaded((BasicListResponseEntity<CommentEntity>) entity);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentEntity> entity) {
                        view.appendData(entity.getData().getData());
                        // appendData always runs first; onNoMoreData follows only when has_more is
                        // false.
                        if (!entity.getData().isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void praiseReply(int replyId, int status, int position) {
        // Status is passed through as given; position only tells the view which row to toggle.
        ApiClient.getInstance().praiseComment(comment.getInfoId(), comment.getClassifyId(), replyId, status)
                .compose(RequestTransformers.withCallback(requestLifecycle))
                .subscribe(new ResponseObserver<BasicResponseEntity>(this, requestLifecycle) {
                    @Override
                    public void onSuccess(BasicResponseEntity entity) {
                        view.onPraiseToggled(position);
                    }
                });
    }

    public void postReply(String content, int commentId, int replyToUserId) {
        // Arguments go in the order content, replyToUserId, commentId, not the order of this
        // method's parameters.
        ApiClient.getInstance().addComment(content,replyToUserId,commentId,comment.getInfoId(),comment.getClassifyId())
                .compose(RequestTransformers.withCallback(requestLifecycle))
                .subscribe(new ResponseObserver<BasicResponseEntity<CommentEntity>>(this, requestLifecycle) {
                    @Override
                    public void onSuccess(BasicResponseEntity<CommentEntity> entity) {
                        view.onReplyPosted(entity.getData());
                    }
                });

    }
}
