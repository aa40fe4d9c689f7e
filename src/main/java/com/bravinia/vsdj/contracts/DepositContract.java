/*
 * Loads diamond amounts and membership offers for the attached view and starts WeChat payment
 * orders. Each load reports through its own optional callback. createWeChatOrder builds a PayReq
 * from the server's signed order and hands it to the shared WeChat API object.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.EsportsApplication;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.DepositAmountEntity;
import com.bravinia.vsdj.data.entities.MemberBenefitsEntity;
import com.bravinia.vsdj.data.entities.WeChatPayEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.tencent.mm.opensdk.modelpay.PayReq;

import java.util.List;

/**
 * 充值钻石和开通会员。
 */
public interface DepositContract {

    /**
     * Both callbacks default to no-ops, so each screen overrides only the list it shows.
     */
    interface DepositView extends RequestContract.RequestView {

        /**
         * Receives the goods list unchanged, in server order.
         */
        default void onDepositAmountsLoaded(List<DepositAmountEntity> data) {
        }

        default void onMemberBenefitsLoaded(MemberBenefitsEntity entity) {
        }
    }

    class Presenter extends RequestContract.Presenter<DepositView> {

        public void loadDepositAmounts() {
            // Loads the diamond goods list.
            ApiClient.getInstance()
                    .getGoodsList()
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<List<DepositAmountEntity>>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<List<DepositAmountEntity>> result) {
                            Presenter.this.view.onDepositAmountsLoaded(result.getData());
                        }
                    });
        }

        public void loadMemberBenefits() {
            // Loads the membership offer data.
            ApiClient.getInstance()
                    .getMemberRecharge()
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<MemberBenefitsEntity>>(this) {
                        @Override
                        public void onSuccess(BasicResponseEntity<MemberBenefitsEntity> result) {
                            Presenter.this.view.onMemberBenefitsLoaded(result.getData());
                        }
                    });
        }

        /**
         * orderType 1 buys diamonds and 2 buys membership. The order is created on platform 1
         * (Android) with pay type 1 (WeChat), then handed to WeChat to pay; the result comes back
         * from WeChat, not here.
         */
        public void createWeChatOrder(int goodId, int orderType, RequestContract.RequestView requestView) {
            ApiClient.getInstance()
                    .createWeChatPayOrder(goodId, 1, 1, orderType)
                    .compose(RequestTransformers.withCallback(requestView))
                    .subscribe(new ResponseObserver<BasicResponseEntity<WeChatPayEntity>>(this, requestView) {
                        @Override
                        public void onSuccess(BasicResponseEntity<WeChatPayEntity> result) {
                            // Each PayReq field is copied one-to-one from the server's order, so
                            // the sign stays valid for exactly these values.
                            WeChatPayEntity order = result.getData();
                            PayReq req = new PayReq();
                            req.appId = order.getAppid();
                            req.partnerId = order.getPartnerid();
                            req.prepayId = order.getPrepayid();
                            req.nonceStr = order.getNoncestr();
                            req.timeStamp = order.getTimestamp();
                            // A fixed literal, not a field from the order.
                            req.packageValue = "Sign=WXPay";
                            req.sign = order.getSign();
                            // Uses the static wxApi from EsportsApplication, which must already
                            // exist when this runs.
                            EsportsApplication.wxApi.sendReq(req);
                        }
                    });
        }
    }
}
