/*
 * Loads the list of game types through the ApiClient singleton and gives it to the attached view.
 * The request reports progress through RequestTransformers.withCallback(view), so the view must be
 * attached before loadGameTypes is called. The result reaches the view only on success.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.GameTypeEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

public interface GameTypeContract {
    interface GameTypeView extends RequestContract.RequestView {
        void showGameTypes(List<GameTypeEntity> types);
    }
    class Presenter extends RequestContract.Presenter<GameTypeView> {
        public void loadGameTypes() {
            ApiClient.getInstance().getGameList()
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<List<GameTypeEntity>>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<List<GameTypeEntity>> response) {
                              // The list is passed on as the server sent it, with no null or empty
                              // check.
                              view.showGameTypes(response.getData());
                          }
                      });
        }
    }
}
