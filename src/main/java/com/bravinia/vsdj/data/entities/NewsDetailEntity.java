/*
 * Holds one ArticleEntity, a page of CommentEntity items and two further ArticleEntity lists, each
 * null until its setter runs.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class NewsDetailEntity {


    /**
     * Fields are snake_case while accessors are camelCase, so getCommentList reads comment_list,
     * and anything binding by accessor name sees commentList instead.
     */
    private BasicListResponseEntity.PageDataEntity<CommentEntity> comment_list;

    private ArticleEntity info;

    private List<ArticleEntity> next_items;

    private List<ArticleEntity> pre_items;

    public BasicListResponseEntity.PageDataEntity<CommentEntity> getCommentList() {
        return comment_list;
    }

    public void setCommentList(BasicListResponseEntity.PageDataEntity<CommentEntity> commentList) {
        this.comment_list = commentList;
    }

    public ArticleEntity getInfo() {
        return info;
    }

    public void setInfo(ArticleEntity info) {
        this.info = info;
    }

    public List<ArticleEntity> getNextItems() {
        return next_items;
    }

    public void setNextItems(List<ArticleEntity> nextItems) {
        this.next_items = nextItems;
    }

    public List<ArticleEntity> getPreItems() {
        return pre_items;
    }

    public void setPreItems(List<ArticleEntity> preItems) {
        this.pre_items = preItems;
    }
}
