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
    public CommentEntity comment;
    public String sortOrder = "desc";
    public ProgressRequestCallback requestLifecycle;

    @Override
    public void loadFirstPage() {
        pageIndex = 1;
        ApiClient.getInstance().getCommentDetail(comment.getId(), comment.getInfoId(), comment.getClassifyId(), pageIndex, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver<BasicResponseEntity<CommentDetailEntity>>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity<CommentDetailEntity> entity) {
                        int total = entity.getData().getReply().getTotal();
                        List<CommentEntity> list = new LinkedList<>();
                        // Header row showing the total number of replies
                        CommentEntity entity1 = new CommentEntity();
                        entity1.setTotalCount(total);
                        entity1.setItemTypeName(String.format("全部回复(%d)", total));
                        entity1.setItemTypeId(1);
                        entity1.setItemHasTopDivider(false);
                        list.add(entity1);
                        list.addAll(entity.getData().getReply().getData());
                        ((ReplyListContract.ReplyListView) view).showRefreshData(list);
                        comment.setTotalCount(total);
                        comment.setId(entity.getData().getComment().getId());
                        comment.setInfoId(entity.getData().getComment().getInfoId());
                        comment.setClassifyId(entity.getData().getComment().getClassifyId());
                        comment.setIs_praise(entity.getData().getComment().getIs_praise());

                        view.addComment(comment);
                    }
                });
    }

    @Override
    public void loadNextPage() {
        pageIndex++;
        ApiClient.getInstance().getChildComments(comment.getInfoId(), comment.getClassifyId(), pageIndex, 10, comment.getId())
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity entity) {
                        onPageLoaded((BasicListResponseEntity<CommentEntity>) entity);
                    }

                    public void onPageLoaded(BasicListResponseEntity<CommentEntity> entity) {
                        ((ReplyListContract.ReplyListView) view).appendData(entity.getData().getData());
                        if (!entity.getData().isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void removeReply(int replyId, int submitType, int position) {
        ApiClient.getInstance().praiseComment(comment.getInfoId(), comment.getClassifyId(), replyId, submitType)
                .compose(RequestTransformers.withCallback(requestLifecycle))
                .subscribe(new ResponseObserver<BasicResponseEntity>(this, requestLifecycle) {
                    @Override
                    public void onSuccess(BasicResponseEntity entity) {
                        view.showCommentDeleted(position);
                    }
                });
    }

    public void postReply(String content, int submitType, int replyToUserId) {
        ApiClient.getInstance().addComment(content,replyToUserId,submitType,comment.getInfoId(),comment.getClassifyId())
                .compose(RequestTransformers.withCallback(requestLifecycle))
                .subscribe(new ResponseObserver<BasicResponseEntity<CommentEntity>>(this, requestLifecycle) {
                    @Override
                    public void onSuccess(BasicResponseEntity<CommentEntity> entity) {
                        CommentEntity data = entity.getData();
                        view.updateComment(data);
                    }
                });

    }
}
