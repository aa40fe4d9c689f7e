/*
 * Loads one article's details through ApiClient and passes the response data to the view. Loading
 * and failure states go through the view's callback transformer and ResponseObserver.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.NewsDetailEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 资讯详情。
 */
public interface ArticleDetailsContract {

    interface ArticleDetailsView extends RequestContract.RequestView {

        void onArticleDetailLoaded(NewsDetailEntity entity);
    }

    class Presenter extends RequestContract.Presenter<ArticleDetailsView> {

        /**
         * An article is identified by both infoId and classifyId; both are sent unchanged.
         */
        public void loadArticleDetail(int infoId, int classifyId) {
            ApiClient.getInstance()
                    .getNewsDetail(infoId, classifyId)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<NewsDetailEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<NewsDetailEntity> result) {
                            // The view receives the data field, with no null check.
                            Presenter.this.view.onArticleDetailLoaded(result.getData());
                        }
                    });
        }
    }
}
