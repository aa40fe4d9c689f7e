/*
 * Pairs one comment (detail, exposed as getComment) with a page of its child comments
 * (children_comment, exposed as getReply); both are null until set.
 */
package com.bravinia.vsdj.data.entities;

public class CommentDetailEntity {
    private BasicListResponseEntity.PageDataEntity<CommentEntity> children_comment;

    private CommentEntity detail;

    public BasicListResponseEntity.PageDataEntity<CommentEntity> getReply() {
        return children_comment;
    }

    public void setReply(BasicListResponseEntity.PageDataEntity<CommentEntity> children_comment) {
        this.children_comment = children_comment;
    }

    public CommentEntity getComment() {
        return detail;
    }

    public void setComment(CommentEntity detail) {
        this.detail = detail;
    }
}
