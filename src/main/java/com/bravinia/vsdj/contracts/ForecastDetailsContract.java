/*
 * Declares the forecast details screen and a presenter that loads one forecast and sends a vote on
 * it through the ApiClient singleton. Loading reports its progress to the attached view. Voting
 * reports progress to a view passed by the caller, but its success still goes to the attached
 * view. Both results arrive through ResponseObserver.onSuccess.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.ForecastDetailsEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

public interface ForecastDetailsContract {

    interface ForecastDetailsView extends RequestContract.RequestView {
        void showForecastDetails(ForecastDetailsEntity data);
        void onForecastVoted();
    }

    class Presenter extends RequestContract.Presenter<ForecastDetailsView> {
        public void loadForecastDetails(int forecastId) {
            ApiClient.getInstance().getForecastDetails(forecastId)
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<ForecastDetailsEntity>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<ForecastDetailsEntity> response) {
                              // The data object is handed over without a null check, so the view
                              // must cope with a null forecast.
                              view.showForecastDetails(response.getData());
                          }
                      });
        }

        /**
         * v takes over the loading and error callbacks for this one request, which lets a
         * different screen or dialog show progress while the presenter's view gets the result.
         */
        public void voteForecast(int forecastId, boolean agree, int choice, RequestContract.RequestView v) {
            // The vote goes out through followUser with agree turned into 1 or 0. For example,
            // agree true with choice 2 for forecast 9 sends (9, 1, 2).
            ApiClient.getInstance().followUser(forecastId, agree ? 1 : 0, choice)
                      .compose(RequestTransformers.withCallback(v))
                      .subscribe(new ResponseObserver<BasicResponseEntity>(this, v) {
                          @Override
                          public void onSuccess(BasicResponseEntity response) {
                              view.onForecastVoted();
                          }
                      });
        }
    }
}
