/*
 * Posts a comment or a reply through ApiClient and returns the stored comment to the view.
 * ReplyRequestView is a separate interface, so a host can open the reply input without being a
 * full CommentView.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 发表评论和回复。
 */
public interface CommentContract {

    interface CommentView extends RequestContract.RequestView {

        /**
         * Receives the comment as the server returned it after posting.
         */
        void onCommentLoaded(CommentEntity comment);
    }

    /**
     * 由宿主打开对某条评论的回复
     */
    interface ReplyRequestView {

        /**
         * commentId and uid identify the comment being answered and its author; both are later
         * passed as commentId and commentUid.
         */
        void onReplyRequested(int commentId, int uid, String userName);
    }

    class Presenter extends RequestContract.Presenter<CommentView> {

        /**
         * commentUid and commentId are 0 for a comment on the article itself. The posted comment
         * comes back through onCommentLoaded.
         */
        public void submitComment(String content, int infoId, int classifyId, int commentUid, int commentId) {
            // ApiClient takes commentUid and commentId before infoId and classifyId, a different
            // order from this method's parameters.
            ApiClient.getInstance()
                    .addComment(content, commentUid, commentId, infoId, classifyId)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<CommentEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<CommentEntity> result) {
                            Presenter.this.view.onCommentLoaded(result.getData());
                        }
                    });
        }
    }
}
