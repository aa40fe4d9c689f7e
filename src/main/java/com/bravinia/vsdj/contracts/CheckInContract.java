/*
 * Loads the check-in status and performs the daily check-in, both against the fixed task id. The
 * two flows report through separate callbacks on the attached view.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.CheckInEntity;
import com.bravinia.vsdj.data.entities.CheckInResultEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;

/**
 * 每日签到。
 */
public interface CheckInContract {

    interface CheckInView extends RequestContract.RequestView {

        /**
         * signRank receives checkin_num and totalSign receives continue_day, as mapped in
         * loadCheckInInfo.
         */
        void onCheckInInfoLoaded(int signRank, int totalSign, boolean signIn);

        /**
         * Argument order: reward coins, growth points, then the current streak length.
         */
        void onCheckInSuccess(int coin, int growup, int checkInDays);
    }

    class Presenter extends RequestContract.Presenter<CheckInView> {

        /**
         * 签到任务的id
         */
        private static final String CHECK_IN_TASK_ID = "1";

        /**
         * The given view drives the progress of the request, and the reward goes to the attached
         * view.
         */
        public void checkIn(RequestContract.RequestView requestView) {
            ApiClient.getInstance()
                    .checkIn(CHECK_IN_TASK_ID)
                    .compose(RequestTransformers.withCallback(requestView))
                    .subscribe(new ResponseObserver<BasicResponseEntity<CheckInResultEntity>>(this, requestView) {
                        @Override
                        public void onSuccess(BasicResponseEntity<CheckInResultEntity> result) {
                            CheckInResultEntity data = result.getData();
                            // Walks the nested reward objects with no null checks, so a missing
                            // award or checkin_give throws inside onSuccess.
                            CheckInResultEntity.AwardBean.CheckinGiveBean give = data.getAward().getCheckin_give();
                            // The streak comes from checkin_data.day_info.continue_day, not from
                            // the reward object.
                            Presenter.this.view.onCheckInSuccess(give.getCheckin_give_coin(),
                                    give.getCheckin_give_growup(),
                                    data.getCheckin_data().getDay_info().getContinue_day());
                        }
                    });
        }

        /**
         * Composes the default transformer rather than the view-callback transformer that checkIn
         * uses.
         */
        public void loadCheckInInfo() {
            ApiClient.getInstance()
                    .getCheckInRecord(CHECK_IN_TASK_ID)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(new ResponseObserver<BasicResponseEntity<CheckInEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<CheckInEntity> result) {
                            CheckInEntity data = result.getData();
                            // is_checkin is compared with 1. For example, 1 gives true, while 0 or
                            // any other value gives false.
                            Presenter.this.view.onCheckInInfoLoaded(data.getDay_info().getCheckin_num(),
                                    data.getDay_info().getContinue_day(),
                                    data.getDay_info().getIs_checkin() == 1);
                        }
                    });
        }
    }
}
