/*
 * Shows one form for both adding and editing a shipping address. The mode depends on whether the
 * starting intent carries an AddressEntity under EXT_ADDRESS_ENTITY. In either mode, the save
 * button reads the name, phone and detail fields and validates them, and only then calls the
 * presenter's add or update. The presenter answers through onAddressAdded or onAddressUpdated,
 * each of which posts an event and leaves the screen.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import butterknife.BindView;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.AckEvent;
import com.bravinia.vsdj.event.UserInfoEvent;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.ShippingAddressContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.data.entities.AddressEntity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;
import com.bravinia.vsdj.ui.user.widget.TitleBar;

import org.greenrobot.eventbus.EventBus;

public class AddEditAddressActivity extends BaseRequestActivity<ShippingAddressContract.Presenter>
        implements ShippingAddressContract.ShippingAddressView {

    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.et_mobile_number)
    EditText mEtMobileNumber;
    @BindView(R.id.but_save_address)
    Button mButSaveAddress;
    @BindView(R.id.et_address_details)
    EditText mEtAddressDetails;

    /**
     * Non-null only in edit mode; its id is what the update request and the UserInfoEvent refer
     * to.
     */
    private AddressEntity editingAddress;

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        // A missing extra gives null, which selects add mode.
        editingAddress = (AddressEntity) getIntent().getSerializableExtra("EXT_ADDRESS_ENTITY");
        if (editingAddress != null) {
            setupEditMode();
        } else {
            setupAddMode();
        }
    }

    /**
     * 初始化添加模式
     */
    private void setupAddMode() {
        TitleBar.setTitle(this, R.string.user_add_address);
        mButSaveAddress.setOnClickListener(this::onAddSaveClick);
    }

    private void onAddSaveClick(View v) {
        submitNewAddress();
    }

    /**
     * 初始化编辑模式
     */
    private void setupEditMode() {

        TitleBar.setTitle(this, R.string.user_edit_address);

        // Edit mode fills the three fields from the entity, so saving without changes resubmits
        // the stored values.
        mEtName.setText(editingAddress.getRealname());
        mEtMobileNumber.setText(editingAddress.getPhone());
        mEtAddressDetails.setText(editingAddress.getDetail_address());

        mButSaveAddress.setOnClickListener(this::onEditSaveClick);
    }

    private void onEditSaveClick(View v) {
        submitAddressUpdate();
    }

    private void submitNewAddress() {
        String realName = mEtName.getText().toString();
        String mobilePhone = mEtMobileNumber.getText().toString();
        String addressDetail = mEtAddressDetails.getText().toString();

        // The lambda captures the values read here, so the presenter receives exactly the strings
        // that were validated.
        validateAndSubmit(realName, mobilePhone, addressDetail,
                () -> saveNewAddress(mobilePhone, realName, addressDetail));
    }

    private void saveNewAddress(String mobilePhone, String realName, String addressDetail) {
        presenter.addAddress(mobilePhone, realName, addressDetail);
    }

    private void submitAddressUpdate() {
        String realName = mEtName.getText().toString();
        // The numeric address id is converted to a string for the update request.
        String addressId = String.valueOf(editingAddress.getId());
        String mobilePhone = mEtMobileNumber.getText().toString();
        String addressDetail = mEtAddressDetails.getText().toString();

        validateAndSubmit(realName, mobilePhone, addressDetail,
                () -> updateAddress(addressId, mobilePhone, realName, addressDetail));
    }

    private void updateAddress(String addressId, String mobilePhone, String realName, String addressDetail) {
        presenter.updateAddress(addressId, mobilePhone, realName, addressDetail);
    }

    private void validateAndSubmit(String realName, String mobilePhone, String addressDetail
            , Validator.SuccessCallback callback) {
        // The callback runs only when the Validator finds all three rules met; otherwise the
        // failure goes to ToastErrorHandler with that rule's message.
        Validator.of(new Validator.NotEmptyRule(realName, getString(R.string.user_error_please_fill_consignee_name))
                , new Validator.PhoneRule(mobilePhone, getString(R.string.user_error_mobile_number))
                , new Validator.NotEmptyRule(addressDetail, getString(R.string.user_error_please_fill_details_address)))
                .validate(callback, new ToastErrorHandler(this));
    }

    @Override
    public void onAddressUpdated() {
        // Reads the fields again and posts them with the edited address's id, so subscribers
        // receive the new values.
        String realName = mEtName.getText().toString();
        String mobilePhone = mEtMobileNumber.getText().toString();
        String addressDetail = mEtAddressDetails.getText().toString();

        // 传递值
        EventBus.getDefault().post(new UserInfoEvent(editingAddress.getId(), realName, addressDetail, mobilePhone));
        onBackPressed();
    }

    @Override
    public void onAddressAdded() {
        // A new address produces only a data-less AckEvent, unlike an update, which carries the
        // values.
        Toast.makeText(this, R.string.user_add_address_success, Toast.LENGTH_SHORT).show();
        EventBus.getDefault().post(new AckEvent());
        onBackPressed();
    }

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_add_edit_address;
    }

    @Override
    protected int getHeaderLayoutId() {
        return R.layout.user_layout_title_bar;
    }
}
