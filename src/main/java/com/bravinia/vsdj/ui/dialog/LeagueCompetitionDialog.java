/*
 * Bottom-sheet picker that shows the leagues passed to setData on a wheel. Confirming closes the
 * dialog and calls the caller's click listener, which can then read the chosen league through
 * getSelectedLeague.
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
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.zyyoona7.wheel.WheelView;

import java.util.List;

public class LeagueCompetitionDialog extends Dialog {

    private WheelView wheelView;
    private View.OnClickListener mListener;
    /**
     * Must be set before the first show, because onCreate copies it into the wheel.
     */
    private List<LeagueMatchListEntity.DataBean> mData;

    public LeagueCompetitionDialog(Context context) {
        super(context);
    }

    public void setData(List<LeagueMatchListEntity.DataBean> data) {
        mData = data;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_dialog_league_competition);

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

        findViewById(R.id.dialog_iv_close).setOnClickListener(this::onCloseClicked);
        findViewById(R.id.dialog_but_confirm).setOnClickListener(this::onConfirmClicked);

        wheelView = findViewById(R.id.wheel_view);
        // The wheel is filled only here, once per dialog, so later setData calls do not change
        // what it shows.
        wheelView.setData(mData);
    }

    private void onCloseClicked(View view) {
        dismiss();
    }

    private void onConfirmClicked(View view) {
        dismiss();
        // dismiss runs before the listener, so the listener runs with the dialog already closed. A
        // listener must have been set with setOnClickListener.
        mListener.onClick(view);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        mListener = listener;
    }

    public LeagueMatchListEntity.DataBean getSelectedLeague() {
        // The cast matches the wheel's data, which is the DataBean list given to setData.
        return (LeagueMatchListEntity.DataBean) wheelView.getSelectedItemData();
    }
}
