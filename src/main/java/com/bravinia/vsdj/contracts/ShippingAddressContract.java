/*
 * Runs the list, add, update, delete and set-default requests for shipping addresses and routes
 * each success to a view callback. Every view callback has an empty default, so a screen
 * implements only those it uses. loadAddresses, addAddress and updateAddress hand the presenter's
 * own view to the transformer. deleteAddress and setDefault hand a separately passed RequestView
 * to the transformer instead, yet still report success to the attached view along with the list
 * position the caller supplied.
 */
package com.bravinia.vsdj.contracts;

import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.entities.AddressEntity;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.rx.ResponseObserver;

import java.util.List;

/**
 * 收货地址, presenter和view.
 */
public interface ShippingAddressContract {

    interface ShippingAddressView extends RequestContract.RequestView {

        default void showAddresses(List<AddressEntity> addresses) {

        }

        default void onAddressAdded() {

        }

        default void onDefaultSet(int position) {

        }

        default void onAddressDeleted(int position) {

        }

        default void onAddressUpdated() {

        }
    }

    class Presenter extends RequestContract.Presenter<ShippingAddressView> {


        public void loadAddresses() {
            ApiClient
                    .getInstance()
                    .getAddressList()
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity<List<AddressEntity>>>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity<List<AddressEntity>> result) {
                            List<AddressEntity> data = result.getData();
                            // A null list and an empty list both lead to showEmpty with null text,
                            // so showAddresses is never given an empty list.
                            if (data == null || data.isEmpty()) {
                                Presenter.this.view.showEmpty(null);
                            } else {
                                Presenter.this.view.showAddresses(data);
                            }
                        }
                    });
        }

        /**
         * Success carries no data to the view; it learns only that the add went through, not the
         * new entry.
         */
        public void addAddress(String phone, String realName, String detailAddress) {
            ApiClient.getInstance()
                    .addAddress(phone, realName, detailAddress)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onAddressAdded();
                        }
                    });
        }

        /**
         * The view parameter shadows the field and goes only to the transformer. Success goes to
         * Presenter.this.view with the caller's position, so that caller can update the matching
         * row.
         */
        public void deleteAddress(String addressId, int position, RequestContract.RequestView view) {
            ApiClient.getInstance()
                    .deleteAddress(addressId)
                    .compose(RequestTransformers.withCallbackDelay(view, 300))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onAddressDeleted(position);
                        }
                    });
        }

        public void updateAddress(String addressId, String phone, String realName, String detailAddress) {
            ApiClient.getInstance()
                    .updateAddress(addressId, phone, realName, detailAddress)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onAddressUpdated();
                        }
                    });
        }


        /**
         * Sends 1 as the second argument of setAddressUsed. As in deleteAddress, the passed view
         * goes to the transformer and the attached view receives onDefaultSet(position).
         */
        public void setDefault(String addressId, int position, RequestContract.RequestView view) {
            ApiClient.getInstance()
                    .setAddressUsed(addressId, 1)
                    .compose(RequestTransformers.withCallback(view))
                    .subscribe(new ResponseObserver<BasicResponseEntity>(this) {

                        @Override
                        public void onSuccess(BasicResponseEntity result) {
                            Presenter.this.view.onDefaultSet(position);
                        }
                    });
        }

    }
}
