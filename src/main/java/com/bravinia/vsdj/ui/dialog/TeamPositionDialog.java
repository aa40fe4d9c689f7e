/*
 * Bottom-sheet picker that reuses the league dialog layout to show team positions from a
 * string-array resource on a wheel. Confirming closes the dialog and calls the caller's listener,
 * which reads the choice with getSelectedPosition.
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

import com.bravinia.vsdj.R;
import com.zyyoona7.wheel.WheelView;

import java.util.Arrays;

public class TeamPositionDialog extends Dialog {

    private WheelView wheelView;
    private View.OnClickListener mListener;

    public TeamPositionDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Reuses the league layout, so it has the same close, confirm and wheel view ids.
        setContentView(R.layout.match_dialog_league_competition);

        applyWindowStyle();

        findViewById(R.id.dialog_iv_close).setOnClickListener(this::onCloseClicked);

        wheelView = findViewById(R.id.wheel_view);
        // Positions come from the match_team_position resource array and are loaded once, when the
        // dialog is first created.
        wheelView.setData(Arrays.asList(getContext().getResources().getStringArray(R.array.match_team_position)));

        findViewById(R.id.dialog_but_confirm).setOnClickListener(this::onConfirmClicked);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        // Dismisses before notifying. A listener must have been set with setOnClickListener.
        dismiss();
        mListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public String getSelectedPosition() {
        // Returns the toString of the selected wheel item, which here is one of the resource
        // strings.
        return wheelView.getSelectedItemData().toString();
    }

    private void applyWindowStyle() {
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
    }
}
