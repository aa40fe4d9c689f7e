/*
 * Requests the user's details or a logout and passes each result to the view's optional callbacks.
 * logout uses the default transformer without the view, whereas loadUserDetails passes the view to
 * withCallback. Both deliver success to the attached view.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.UserDetailsEntity;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 用户的presenter和view。
 */
public interface UserContract {


    interface UserView extends RequestContract.RequestView {

        default void showUserDetails(UserDetailsEntity userDetails) {
        }

        default void onLoggedOut() {
        }
    }


    class Presenter extends RequestContract.Presenter<UserView> {


        public void logout() {
            ApiClient.getInstance()
                    .logout()
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onLoggedOut();
                        }
                    });
        }

        public void loadUserDetails() {

            ApiClient.getInstance()
                    .getUserInfo()
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<UserDetailsEntity>>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity<UserDetailsEntity> result) {
                            // The payload goes to the view exactly as getData returns it, with no
                            // null check.
                            Presenter.this.view.showUserDetails(result.getData());
                        }
                    });
        }


    }
}
