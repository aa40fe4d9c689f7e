/*
 * Collects an application with a name, mobile number, wx number, detail address and up to three
 * images. Tapping an image slot stores that slot's request code in selectedImageIndex, checks the
 * camera and storage permissions, and opens the Matisse picker. onActivityResult maps the request
 * code back to the slot, shows the picked image and uploads it through the presenter. Apply
 * validates the text fields and the presenter's image count before calling submit. onSubmitted
 * shows a toast and leaves the screen.
 */
package com.bravinia.vsdj.ui.user.activities;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.UriUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SuperAccountContract;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.ui.WebActivity;
import com.bravinia.vsdj.ui.core.BaseRequestActivity;
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;
import com.bravinia.vsdj.ui.user.widget.GlideImageLoader;
import com.bravinia.vsdj.ui.user.widget.TitleBar;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class SuperAccountActivity extends BaseRequestActivity<SuperAccountContract.Presenter> implements SuperAccountContract.SuperAccountView {
    @BindView(R.id.et_name)
    EditText mEtName;
    @BindView(R.id.iv_first)
    ImageView mIvFirst;
    @BindView(R.id.iv_second)
    ImageView mIvSecond;
    @BindView(R.id.iv_third)
    ImageView mIvThird;
    @BindView(R.id.but_apply)
    Button mButApply;
    @BindView(R.id.et_wx_number)
    EditText mEtWxNumber;
    @BindView(R.id.et_mobile_number)
    EditText mEtMobileNumber;
    @BindView(R.id.et_address_details)
    EditText mEtAddressDetails;

    // Request codes for the three image slots
    private int firstImageRequestCode = 1;
    private int secondImageRequestCode = 2;
    private int thirdImageRequestCode = 3;
    /**
     * Request code of the last tapped slot, 0 until any slot is tapped. selectImage reads it,
     * including when the method is run again after the permissions are granted.
     */
    private int selectedImageIndex;

    @Override
    protected int getContentLayoutId() {
        return R.layout.user_activity_super_account;
    }

    @Override
    protected RequestContract.RequestView createRequestCallback() {
        return new ProgressRequestCallback(this);
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        TitleBar.setTitle(this, R.string.user_super_account_apply);
        TextView tvAction = findViewById(R.id.tv_action);
        tvAction.setText(R.string.user_rule);
        tvAction.setOnClickListener(this::onRuleClick);
        mIvFirst.setOnClickListener(this::onFirstImageClick);
        mIvSecond.setOnClickListener(this::onSecondImageClick);
        mIvThird.setOnClickListener(this::onThirdImageClick);
        mButApply.setOnClickListener(this::onApplyClick);
    }

    private void onRuleClick(View view) {
        // Opens the rules page in WebActivity, passing the page address under the "params_url"
        // extra.
        startActivity(new Intent(this, WebActivity.class).putExtra("params_url", "http://api.example/index/article/article?classify_id=4"));
    }

    private void onFirstImageClick(View view) {
        selectedImageIndex = firstImageRequestCode;
        selectImage();
    }

    private void onSecondImageClick(View view) {
        selectedImageIndex = secondImageRequestCode;
        selectImage();
    }

    private void onThirdImageClick(View view) {
        selectedImageIndex = thirdImageRequestCode;
        selectImage();
    }

    private void onApplyClick(View view) {
        apply();
    }

    /**
     * The 1 here matches the request code passed to requestPermissions below. Once both
     * permissions are granted, EasyPermissions calls this method again, and selectedImageIndex
     * still names the slot that was tapped.
     */
    @AfterPermissionGranted(1)
    private void selectImage() {
        String[] perms = {Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        if (EasyPermissions.hasPermissions(this, perms)) {
            // selectedImageIndex is passed as the last argument, and onActivityResult expects the
            // codes 1 to 3 to tell which slot the picked image belongs to.
            Matisse.from(this)
                    .choose(MimeType.ofAll())
                    .bN(true)
                    .hZ(1)
                    .ib(getResources().getDimensionPixelSize(R.dimen.user_grid_expected_size))
                    .ia(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                    .ac(0.85f)
                    .a(new GlideImageLoader())
                    .ic(selectedImageIndex);
        } else {
            // If either permission is missing, both are requested with a rationale string. The
            // answer comes back through onRequestPermissionsResult.
            EasyPermissions.requestPermissions(this, getString(R.string.user_permissions_camera_and_write_external_storage), 1, perms);
        }
    }

    private void apply() {
        String name = mEtName.getText().toString();
        String mobile = mEtMobileNumber.getText().toString();
        String wxNumber = mEtWxNumber.getText().toString();
        String address = mEtAddressDetails.getText().toString();
        // Rules are listed in field order, and the last one checks presenter.getImageCount()
        // against 1, so images count toward the form too. On success submitApply runs; otherwise
        // the ToastErrorHandler receives the error message.
        Validator.of(
                new Validator.NotEmptyRule(name, getString(R.string.user_error_consignee_empty)),
                new Validator.PhoneRule(mobile, getString(R.string.user_error_mobile_number)),
                new Validator.NotEmptyRule(wxNumber, getString(R.string.user_error_wx_number_empty)),
                new Validator.NotEmptyRule(address, getString(R.string.user_error_please_fill_details_address)),
                new Validator.LengthRule(presenter.getImageCount(), 1, "请选择图片"))
                .validate(() -> submitApply(name, mobile, wxNumber, address), new ToastErrorHandler(this));
    }

    /**
     * Only the four text values are sent here. The images reach the presenter earlier, through
     * uploadImage in showImage.
     */
    private void submitApply(String name, String mobile, String wxNumber, String address) {
        presenter.submit(name, mobile, wxNumber, address);
    }

    /**
     * Displays the picked image cropped to fill its slot. It then resolves the uri with
     * UriUtils.resolve and hands the result, together with this activity, to
     * presenter.uploadImage.
     */
    private void showImage(ImageView iv, Uri uri) {
        iv.setImageURI(uri);
        iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
        presenter.uploadImage(UriUtils.resolve(this, uri), this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks are ignored. Only the first returned uri is used.
        if (resultCode == RESULT_OK) {
            List<Uri> uris = Matisse.e(data);
            Uri uri = uris.get(0);
            // The request code selects the slot; for example, tapping the third image gives code
            // 3, which lands in mIvThird. Any other code is ignored.
            if (requestCode == firstImageRequestCode) {
                showImage(mIvFirst, uri);
            } else if (requestCode == secondImageRequestCode) {
                showImage(mIvSecond, uri);
            } else if (requestCode == thirdImageRequestCode) {
                showImage(mIvThird, uri);
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding the result to EasyPermissions is what lets it re-run the
        // @AfterPermissionGranted(1) method.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onImageUploaded() {

    }

    @Override
    public void onSubmitted() {
        Toast.makeText(this, R.string.user_apply_successful, Toast.LENGTH_SHORT).show();
        // After the success toast, onBackPressed leaves the form.
        onBackPressed();
    }

    @Override
    protected int getBackgroundColor() {
        return Color.WHITE;
    }
}
