/*
 * Bottom-sheet betting slip for one two-option bet: it shows the title and both options' odds,
 * lets the user pick a side and a stake, shows the expected return, and submits the bet through
 * ApiClient. Odds are kept as strings in the two radio buttons' tags, so each recompute reads the
 * checked button's tag and multiplies it by the integer stake. While registered with EventBus, the
 * dialog swaps in new odds for the same bet and recomputes. showGambling is the entry point
 * because it sets the bet before anything reads it, and dismiss drops pending requests and
 * unregisters.
 */
package com.bravinia.vsdj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import com.bravinia.vsdj.R;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.GamblingListEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.event.GamblingListEvent;

import java.util.List;

import io.reactivex.disposables.CompositeDisposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamblingDialog extends Dialog implements TextWatcher {

    private TextView mTvTitle;
    private TextView tvIncome;
    private EditText etBetAmount;
    private RadioGroup rgTeamOdds;
    private RadioButton rbLeftOdds;
    private RadioButton rbRightOdds;
    private TextView tvStakeAmount;
    /**
     * The bet_item_id of the checked option, set by selectOption whenever the radio group's check
     * changes.
     */
    private String selectedItemId;
    private String betSource;
    private int betMode;
    private String expectedReturnFormat;
    private GamblingListEntity gambling;
    /**
     * Holds the bet request so that dismiss can drop it.
     */
    private CompositeDisposable disposables;

    public GamblingDialog(final Context context) {
        super(context);
        // Registered here and unregistered in dismiss, so odds updates reach the dialog only
        // between construction and dismissal.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.match_dialog_gambling);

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

        // Format with one string slot, filled with the return as text, for example "185.0".
        expectedReturnFormat = getContext().getResources().getString(R.string.match_placeholder_expected_return);
        disposables = new CompositeDisposable();

        mTvTitle = findViewById(R.id.dialog_tv_title);
        tvIncome = findViewById(R.id.dialog_tv_income);
        etBetAmount = findViewById(R.id.dialog_et_number);
        rbLeftOdds = findViewById(R.id.dialog_tv_left_team_odds);
        rbRightOdds = findViewById(R.id.dialog_tv_right_team_odds);
        tvStakeAmount = findViewById(R.id.dialog_tv_gambling_number);

        etBetAmount.addTextChangedListener(this);
        rgTeamOdds = findViewById(R.id.rg_team_odds);
        rgTeamOdds.setOnCheckedChangeListener(this::onTeamOddsChanged);

        findViewById(R.id.dialog_iv_less).setOnClickListener(this::onMinusClicked);
        findViewById(R.id.dialog_iv_plus).setOnClickListener(this::onPlusClicked);
        findViewById(R.id.dialog_tv_bet).setOnClickListener(this::onBetClicked);
    }

    private void onTeamOddsChanged(RadioGroup group, int checkedId) {
        // The left button maps to option 0 and any other id to option 1, matching the order in
        // which showGambling filled the buttons.
        selectOption((checkedId == R.id.dialog_tv_left_team_odds) ? 0 : 1);

        RadioButton radioButton = rgTeamOdds.findViewById(checkedId);
        float odds = Float.parseFloat((String) radioButton.getTag());

        Editable text = etBetAmount.getText();
        if (text != null && text.length() > 0) {
            // For example, a stake of 100 at odds "1.85" gives 185.0. With an empty field the
            // income text keeps its previous value.
            float expectedReturn = Integer.parseInt(text.toString()) * odds;
            tvIncome.setText(String.format(expectedReturnFormat, String.valueOf(expectedReturn)));
        }
    }

    private void onMinusClicked(View view) {
        Editable text = etBetAmount.getText();
        if (text != null && text.length() > 0) {
            // The stake steps by 50 and never goes below zero: 30 becomes -20, which is refused,
            // so the field keeps 30. The new text triggers afterTextChanged, which updates the
            // stake label and the return.
            int betNumber = Integer.parseInt(text.toString()) - 50;
            if (betNumber >= 0) {
                etBetAmount.setText(String.valueOf(betNumber));
            }
        }
    }

    private void onPlusClicked(View view) {
        Editable text = etBetAmount.getText();
        if (text != null && text.length() > 0) {
            // Like the minus button, this does nothing on an empty field, since there is no number
            // to step from.
            int betNumber = Integer.parseInt(text.toString()) + 50;
            etBetAmount.setText(String.valueOf(betNumber));
        }
    }

    private void onBetClicked(View view) {
        placeBet();
    }

    private void placeBet() {
        // Needs showGambling to have run first, because gambling is null until then.
        String gamblingId = gambling.getBet_id();
        int checkedId = rgTeamOdds.getCheckedRadioButtonId();

        // An empty stake sends nothing. The request carries the bet id, the checked option's item
        // id, the stake, and the source and mode given to showGambling.
        if (etBetAmount.getText() != null && etBetAmount.getText().length() > 0) {
            int betAmount = Integer.parseInt(etBetAmount.getText().toString());

            // Adding the subscription to disposables lets dismiss drop it if the slip closes
            // first.
            disposables.add(ApiClient.getInstance()
                    .placeBet(gamblingId, selectedItemId, betAmount, betSource, betMode)
                    .compose(RequestTransformers.defaultTransformer())
                    .subscribe(this::onBetResponse, this::onBetError));
        }
    }

    private void onBetResponse(BasicResponseEntity entity) throws Exception {
        // The slip closes before the toast appears. A non-zero code shows the fixed text, and a
        // zero code shows the server's msg.
        dismiss();

        if (entity.getCode() != 0) {
            Toast.makeText(getContext(), "投注成功", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(getContext(), entity.getMsg(), Toast.LENGTH_SHORT).show();
        }
    }

    private void onBetError(Throwable throwable) throws Exception {
        Toast.makeText(getContext(), throwable.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void selectOption(int position) {
        if (gambling != null && gambling.getOptions() != null) {
            // The index 0 or 1 comes from onTeamOddsChanged. Nothing is recorded while gambling is
            // still unset.
            GamblingListEntity.OptionsBean optionsBean = gambling.getOptions().get(position);
            selectedItemId = optionsBean.getBet_item_id();
        }
    }

    public void showGambling(GamblingListEntity gambling, int checkedOption, String betSource, int betMode) {
        // Showing first runs onCreate on the first call, so the views used below exist. The
        // options list must hold at least two entries.
        super.show();
        this.gambling = gambling;
        this.betSource = betSource;
        this.betMode = betMode;

        mTvTitle.setText(gambling.getTitle());
        List<GamblingListEntity.OptionsBean> options = gambling.getOptions();

        rbLeftOdds.setTag(options.get(0).getOdds());
        rbLeftOdds.setText(options.get(0).getName() + " " + options.get(0).getOdds());

        rbRightOdds.setTag(options.get(1).getOdds());
        rbRightOdds.setText(options.get(1).getName() + " " + options.get(1).getOdds());

        // Setting "0" triggers afterTextChanged. If no button is checked yet, its lookup finds no
        // button and the catch path shows 0. Checking a button next fires onTeamOddsChanged, which
        // records the option id and computes the return from that button's odds.
        etBetAmount.setText("0");
        if (checkedOption == 0) rbLeftOdds.setChecked(true);
        else rbRightOdds.setChecked(true);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        // Do nothing here.
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Do nothing here.
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Mirrors the field into the stake label and recomputes the return. Any failure lands in
        // the catch, which shows 0 for both; failures include an empty or non-numeric field and no
        // checked button.
        try {
            tvStakeAmount.setText(s);
            int checkedId = rgTeamOdds.getCheckedRadioButtonId();

            RadioButton radioButton = rgTeamOdds.findViewById(checkedId);
            float odds = Float.parseFloat((String) radioButton.getTag());
            float expectedReturn = Integer.parseInt(s.toString()) * odds;

            tvIncome.setText(String.format(expectedReturnFormat, String.valueOf(expectedReturn)));
        } catch (Exception e) {
            tvStakeAmount.setText("0");
            tvIncome.setText(String.format(expectedReturnFormat, "0"));
        }
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // After dismiss, the pending bet request is dropped and odds events stop arriving.
        disposables.clear();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GamblingListEvent event) {
        try {
            // Only new odds of the bet this dialog shows apply.
            if (!event.getGambling().getBet_id().equals(gambling.getBet_id())) {
                return;
            }
            List<GamblingListEntity.OptionsBean> options = event.getGambling().getOptions();
            // Like showGambling, this takes the first two options in the same left-then-right
            // order.
            GamblingListEntity.OptionsBean optionsBean1 = options.get(0);
            GamblingListEntity.OptionsBean optionsBean2 = options.get(1);

            rbLeftOdds.setTag(optionsBean1.getOdds());
            rbLeftOdds.setText(optionsBean1.getName() + " " + optionsBean1.getOdds());

            rbRightOdds.setTag(optionsBean2.getOdds());
            rbRightOdds.setText(optionsBean2.getName() + " " + optionsBean2.getOdds());

            // Re-setting the same text fires afterTextChanged, which recomputes the expected
            // return with the new odds in the tags.
            etBetAmount.setText(etBetAmount.getText());
        }catch (Exception e) {
            // Any failure is only logged, such as an event arriving before a bet has been set.
            e.printStackTrace();
        }
    }
}
