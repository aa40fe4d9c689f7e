/*
 * Shows a centred, fade-animated check-in reward card at 90% of screen width, with the bean and
 * experience gains and a cumulative-day line, then closes itself after 1.5 seconds. Callers use
 * showRewards rather than show, because showRewards both shows the dialog and fills the text views
 * that onCreate looks up.
 */
package com.bravinia.vsdj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bravinia.vsdj.R;

public class CheckInSuccessDialog extends Dialog {

    private TextView tvBeanNumber;
    private TextView tvExpNumber;
    private TextView tvDayNum;

    public CheckInSuccessDialog(Context context) {
        super(context);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_dialog_check_in_successful);

        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            params.width = width();
            params.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setWindowAnimations(R.style.match_AnimFade);
            window.setAttributes(params);
            window.setBackgroundDrawableResource(android.R.color.transparent);
        }

        tvBeanNumber = findViewById(R.id.dialog_tv_bean_number);
        tvExpNumber = findViewById(R.id.dialog_tv_exp_number);
        tvDayNum = findViewById(R.id.dialog_tv_daynum);
    }

    /**
     * super.show() must come first, because on the first show it runs onCreate, which binds the
     * three text views that the lines below write to. The day count goes through a string-resource
     * format and then Html.fromHtml, so that resource may carry markup.
     */
    public void showRewards(int beanNumber, int expNumber, int dayNum) {
        super.show();

        scheduleAutoDismiss();

        tvExpNumber.setText("+" + expNumber);
        tvBeanNumber.setText("+" + beanNumber);

        String placeholderCheckIn = getContext().getString(R.string.match_placeholder_cumulative_check_in);
        String formattedCheckIn = String.format(placeholderCheckIn, dayNum);
        tvDayNum.setText(Html.fromHtml(formattedCheckIn));
    }

    /**
     * The timer runs on the calling thread's looper, so on a thread without a looper no
     * auto-dismiss is scheduled.
     */
    private void scheduleAutoDismiss() {
        Looper looper = Looper.myLooper();
        if (looper != null) {
            new Handler(looper)
                    .postDelayed(this::dismissIfShowing, 1500);
        }
    }

    /**
     * Covers the case where the user has already closed the dialog within the 1.5 seconds.
     */
    private void dismissIfShowing() {
        if (isShowing()) {
            dismiss();
        }
    }

    /**
     * For example, a screen 1080 px wide gives (int)(1080 * 0.9) = 972 px.
     */
    private int width() {
        DisplayMetrics metrics = getContext().getResources().getDisplayMetrics();
        return (int) (metrics.widthPixels * 0.9F);
    }
}
