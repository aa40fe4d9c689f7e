/*
 * Defines the feedback screen's callbacks and a presenter that fetches the feedback categories and
 * posts one feedback entry, both through the ApiClient singleton. Each request is composed with
 * RequestTransformers.withCallback(view) and subscribed with a ResponseObserver tied to this
 * presenter, so a view must be attached before either method runs. Successful results go to
 * FeedbackView.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.FeedbackTypeEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

public interface FeedbackContract {
    interface FeedbackView extends RequestContract.RequestView {
        void showFeedbackTypes(List<FeedbackTypeEntity.ListBean> data);
        void onFeedbackSubmitted();
    }

    class Presenter extends RequestContract.Presenter<FeedbackView>{
        /**
         * Fills the category picker. It reads the list inside the response's data object.
         */
        public void loadFeedbackTypes(){
            ApiClient.getInstance().getFeedbackTypeList()
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<FeedbackTypeEntity>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<FeedbackTypeEntity> response) {
                              // A missing data object skips the view call, so whatever types were
                              // shown before stay on screen.
                              if (response.getData() != null) {
                                  view.showFeedbackTypes(response.getData().getList());
                              }
                          }
                      });
        }

        /**
         * type is passed to the server as given, alongside the feedback text.
         */
        public void submitFeedback(int type, String content){
            ApiClient.getInstance().addFeedback(type, content)
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity response) {
                              // The response body is not read; any successful response counts as
                              // submitted.
                              view.onFeedbackSubmitted();
                          }
                      });
        }
    }
}
