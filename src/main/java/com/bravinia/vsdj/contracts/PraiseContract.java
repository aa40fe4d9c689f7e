/*
 * Sends like or unlike requests for a news item or for one of its comments, and tells the attached
 * view when the server accepts one. Both methods turn the boolean into the API flag, true into 1
 * and false into 2. Both use the default transformer, which is not given the view. Both report
 * through the same successful() callback, so the view cannot tell which request finished.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 点赞。
 */
public interface PraiseContract {


    interface PraiseView extends RequestContract.RequestView {

        void successful();
    }


    class Presenter extends RequestContract.Presenter<PraiseView> {

        /**
         * Example: praise(7, 3, false) sends praiseNews(7, 3, 2).
         */
        public void praise(int infoId, int classifyId, boolean isPraise) {
            ApiClient.getInstance()
                    .praiseNews(infoId, classifyId, isPraise ? 1 : 2)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            // The view field is read only when the response arrives, so attach()
                            // must have been called before then.
                            Presenter.this.view.successful();
                        }
                    });

        }

        /**
         * The same 1/2 flag mapping as praise(), with the article's ids and the comment id.
         */
        public void praiseReply(int infoId, int classifyId, int commentId, boolean isPraise) {
            ApiClient.getInstance()
                    .praiseComment(infoId, classifyId, commentId, isPraise ? 1 : 2)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.successful();
                        }
                    });
        }


    }
}
