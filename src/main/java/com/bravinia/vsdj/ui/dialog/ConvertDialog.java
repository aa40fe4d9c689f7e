/*
 * Bottom-sheet dialog that converts a user-entered number of diamonds through ConvertPresenter,
 * acting as that presenter's request view. The convert button checks that the field is non-empty,
 * then hands the parsed count to the presenter. The presenter's showLoading, failure and complete
 * callbacks disable the button, re-enable it and report the error, or close the dialog and
 * broadcast a RefreshEvent.
 */
package com.bravinia.vsdj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.presenters.ConvertPresenter;
import com.bravinia.vsdj.event.RefreshEvent;
import com.bravinia.vsdj.ui.user.validation.ToastErrorHandler;
import com.bravinia.vsdj.ui.user.validation.Validator;

import org.greenrobot.eventbus.EventBus;

public class ConvertDialog extends Dialog implements RequestContract.RequestView {

    private TextView btnConvert;
    private EditText etDiamondCount;
    /**
     * Attached to this view in the constructor, before any convert request can be made.
     */
    private ConvertPresenter convertPresenter = new ConvertPresenter();
    private int availableDiamonds;

    public ConvertDialog(Context context, String availableDiamonds) {
        super(context);
        convertPresenter.attach(this);

        // The balance arrives as text, and a null string yields 0, so the "convert all" box then
        // fills in 0.
        this.availableDiamonds = (availableDiamonds != null) ? Integer.parseInt(availableDiamonds) : 0;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.user_dialog_convert);

        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            WindowManager.LayoutParams params = window.getAttributes();
            params.width = WindowManager.LayoutParams.MATCH_PARENT;
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.common_AnimBottom);
            window.setAttributes(params);
        }

        etDiamondCount = findViewById(R.id.dialog_et_diamond_number);
        CheckBox cbConvertAll = findViewById(R.id.dialog_cb_convert_all);
        btnConvert = findViewById(R.id.dialog_but_convert);

        cbConvertAll.setOnCheckedChangeListener(this::onConvertAllChanged);
        btnConvert.setOnClickListener(this::onConvertClicked);
    }

    private void onConvertAllChanged(CompoundButton buttonView, boolean checked) {
        // Checking the box fills the field with the whole balance, for example "250". Unchecking
        // it clears the field, leaving the count to be typed.
        etDiamondCount.setText(checked ? String.valueOf(availableDiamonds) : null);
    }

    private void onConvertClicked(View view) {
        submitConvert();
    }

    private void submitConvert() {
        String diamondCount = etDiamondCount.getText().toString();

        // doConvert runs only when the field is non-empty. Otherwise ToastErrorHandler reports the
        // rule's message and nothing is sent.
        Validator.of(new Validator.NotEmptyRule(diamondCount, "请输入兑换数量"))
                .validate(() -> doConvert(diamondCount), new ToastErrorHandler(getContext()));
    }

    private void doConvert(String diamondCount) {
        convertPresenter.convert(Integer.parseInt(diamondCount));
    }

    @Override
    public void showLoading() {
        // Disabling the button while a request runs stops a second conversion from being submitted
        // before the first one answers.
        btnConvert.setEnabled(false);
    }

    @Override
    public void failure(Throwable throwable) {
        btnConvert.setEnabled(true);
        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void complete() {
        // The dialog closes before the toast appears, and the RefreshEvent lets any EventBus
        // subscribers update after the conversion.
        dismiss();
        btnConvert.setEnabled(true);
        EventBus.getDefault().post(new RefreshEvent());
        Toast.makeText(getContext(), "兑换成功", Toast.LENGTH_SHORT).show();
    }

}
