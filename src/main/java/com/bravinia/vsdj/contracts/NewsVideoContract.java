/*
 * Pages through a category's short video list and toggles praise on single items through the
 * ApiClient singleton. loadFirstPage stores the category and resets the page, loadNextPage reads
 * both and moves the page on, and togglePraise works per item. loadFirstPage must therefore run
 * before loadNextPage, or the next page is asked for category 0. Pages hold 15 items, and a page
 * whose has_more flag is false also tells the view there is no more data. Only the first page
 * reports progress through withCallback(view).
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.BasicListResponseEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

public interface NewsVideoContract {
    interface NewsVideoView extends RefreshAndLoadMoreContract.RefreshAndLoadMoreView<ArticleEntity> {
          void onPraiseStateChanged(int position);
    }
    class Presenter extends RequestContract.Presenter<NewsVideoView> {

        /**
         * The last page asked for. It is 1 after a refresh and moves up with each load more.
         */
        private int currentPage;
        /**
         * The category from the last refresh, reused by every later page.
         */
        private int classifyId;

        public void loadFirstPage(int classifyId) {
            // A refresh always starts over at page 1 and replaces the list, and the 15-item page
            // size must match loadNextPage.
            this.currentPage = 1;
            this.classifyId = classifyId;
            ApiClient.getInstance().getSmallVideoList(currentPage, 15, classifyId)
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<NewsRecommendEntity> response) {
                              BasicListResponseEntity.PageDataEntity<ArticleEntity> page = response.getData().getData();
                              // The first page replaces whatever the view showed.
                              view.showRefreshData(page.getData());
                              // A last page marks the list as finished even on a refresh, e.g. a
                              // category with 10 items.
                              if (!page.isHas_more())
                                  view.onNoMoreData();
                          }
                      });
        }

        public void loadNextPage() {
            // currentPage advances before the request and goes back if it fails, so the next load
            // more asks for the same page; the view is not handed to the transformer.
            ApiClient.getInstance().getSmallVideoList(++currentPage, 15, classifyId)
                      .compose(RequestTransformers.defaultTransformer())
                      .subscribe(new ResponseObserver<BasicResponseEntity<NewsRecommendEntity>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<NewsRecommendEntity> response) {
                              BasicListResponseEntity.PageDataEntity<ArticleEntity> page = response.getData().getData();
                              // Later pages are appended to the list already shown.
                              view.appendData(page.getData());
                              if (!page.isHas_more())
                                  view.onNoMoreData();
                          }

                          @Override
                          public void onError(Throwable e) {
                              // The rollback happens before the base error handling, so a failed
                              // page 3 leaves currentPage at 2 and the next load asks for 3 again.
                              currentPage--;
                              super.onError(e);
                          }
                      });
        }

        public void togglePraise(int position, ArticleEntity item) {
            // An item that is already praised sends 2 and one that is not sends 1, so each tap
            // asks for the opposite of the current state.
            int type = item.isPraise() ? 2 : 1;
            // The subscription is kept in disposables and takes only a success consumer, without a
            // ResponseObserver.
            disposables.add(ApiClient.getInstance().praiseNews(item.getInfoId(), item.getClassifyId(), type)
                                    .compose(RequestTransformers.defaultTransformer())
                                    .subscribe(response->onPraiseSuccess(position, response)));
        }

        private void onPraiseSuccess(int position, BasicResponseEntity response) throws Exception {
            // Only the item's position is reported. The item's praise flag is not changed here and
            // the response body is not read.
            view.onPraiseStateChanged(position);
        }
    }
}
