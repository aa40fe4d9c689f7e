/*
 * Combines the praise presenter and the article details presenter behind one presenter for an
 * image list screen. Attaching a view passes it to the base presenter and to both inner
 * presenters, and the two public methods simply forward to them. This is why the view type has to
 * satisfy both inner views.
 */
package com.bravinia.vsdj.contracts;

public interface ImageListContract {

    interface ImageListView extends ArticleDetailsContract.ArticleDetailsView, PraiseContract.PraiseView {

    }

    class Presenter extends RequestContract.Presenter {

        /**
         * Each inner presenter is created with this one, so they share its lifetime but not its
         * view field until attachView runs.
         */
        private PraiseContract.Presenter praisePresenter = new PraiseContract.Presenter();

        private ArticleDetailsContract.Presenter articleDetailsPresenter = new ArticleDetailsContract.Presenter();

        @Override
        public void attach(RequestContract.RequestView view) {
            // A view that does not implement ImageListView fails here with a ClassCastException.
            attachView((ImageListView) view);
        }

        /**
         * The same view goes to all three presenters. A presenter that is skipped would have no
         * view to report its results to.
         */
        public void attachView(ImageListView v) {
            super.attach(v);
            praisePresenter.attach(v);
            articleDetailsPresenter.attach(v);
        }

        public void togglePraise(int articleId, int classifyId, boolean praise) {
            // Forwards the call unchanged, including which way the praise state should go.
            praisePresenter.praise(articleId, classifyId, praise);
        }

        public void loadArticleDetails(int infoId, int classifyId) {
            articleDetailsPresenter.loadArticleDetail(infoId, classifyId);
        }
    }
}
