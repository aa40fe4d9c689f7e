/*
 * Splits comment work between two views. Paged lists go to a list view bound to an inner
 * CommentListPresenter; likes go to the attached view. loadComments records the article,
 * bindListView must run before any refresh, and refreshComments or refresh then fetches the first
 * page.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.contracts.presenters.CommentListPresenter;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CommentEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 评论列表和评论点赞。
 */
public interface CommentListContract {

    interface CommentListView extends CommentContract.CommentView, PraiseContract.PraiseView {
    }

    class Presenter extends RequestContract.Presenter<CommentListView> {

        /**
         * Pages of comments go to the list view bound here, not to the attached view.
         */
        private CommentListPresenter listPresenter = new CommentListPresenter();

        /**
         * Set by loadComments and reused by refreshComments and praiseComment. Both stay 0 until
         * loadComments runs.
         */
        private int infoId;
        private int classifyId;
        /**
         * Newest-first by default. Changed only by refreshComments.
         */
        private boolean desc = true;

        public void bindListView(RefreshAndLoadMoreContract.RefreshAndLoadMoreView<CommentEntity> listView) {
            listPresenter.attach(listView);
        }

        /**
         * Only stores the article. Call refresh to load its comments.
         */
        public void loadComments(int infoId, int classifyId) {
            this.infoId = infoId;
            this.classifyId = classifyId;
            // Passes the current sort order along, so a later plain refresh keeps it.
            listPresenter.setQuery(infoId, classifyId, desc);
        }

        /**
         * Reloads from the first page in the given order.
         */
        public void refreshComments(boolean desc) {
            this.desc = desc;
            // The query is reset before refreshing, so the new order applies from the first page.
            listPresenter.setQuery(infoId, classifyId, desc);
            listPresenter.refresh();
        }

        public void refresh() {
            // Reloads using whatever query was last set.
            listPresenter.refresh();
        }

        public void loadMore() {
            listPresenter.loadMore();
        }

        /**
         * like true sends 1 and false sends 2, as in PraiseContract.
         */
        public void praiseComment(int commentId, boolean like) {
            // For example, like = true sends 1 and like = false sends 2.
            ApiClient.getInstance()
                    .praiseComment(infoId, classifyId, commentId, like ? 1 : 2)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            // Reports only success; the view is not told which comment changed.
                            Presenter.this.view.successful();
                        }
                    });
        }
    }
}
