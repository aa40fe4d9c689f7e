/*
 * Shows a league's standings for one game, with an optional row of stage chips. initData sets up
 * the list and asks the presenter to load standings. The presenter calls showStageChoices to
 * reveal the chip row, built with ChipRadioGroupAdapter, and showStandings to fill the list.
 * Checking a chip passes its text to the presenter as the selected stage.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.veldanor.lib_common_module.utils.Logger;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.IntegralContract;
import com.bravinia.vsdj.model.RankItemModel;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.adapter.ChipRadioGroupAdapter;
import com.bravinia.vsdj.ui.match.adapter.IntegralListAdapter;
import com.bravinia.vsdj.weiget.EnhanceRadioGroup;

import java.util.List;

public class IntegralFragment extends BaseRequestFragment<IntegralContract.Presenter> implements IntegralContract.IntegralView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.radio_group)
    EnhanceRadioGroup mRadioGroup;
    private IntegralListAdapter adapter;

    public static IntegralFragment newInstance(int game, String leagueId) {
        IntegralFragment fragment = new IntegralFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", game);
        args.putString("league_id", leagueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_integral;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        adapter = new IntegralListAdapter();
        mRecyclerView.setAdapter(adapter);

        Bundle bundle = getArguments();
        int game = bundle.getInt("game_id");
        String leagueId = bundle.getString("league_id");
        // The game id is sent as a string. leagueId is null if the arguments lack it.
        presenter.loadIntegral(String.valueOf(game), leagueId);

    }

    @Override
    public void showStageChoices(List<String> stages) {
        Logger.info(getClass().getName(), String.format("renderGroup: %s", stages));
        // This is the only place the group is made visible.
        mRadioGroup.setVisibility(View.VISIBLE);
        mRadioGroup.setAdapter(new ChipRadioGroupAdapter(stages));
        // The listener is set before the default check, so if setDefaultCheck notifies listeners,
        // the first stage is reported to the presenter.
        mRadioGroup.setOnCheckedChangeListener(this::onGroupChecked);
        mRadioGroup.setDefaultCheck(0);
    }

    /**
     * Only the chip text is used; the button and the position are ignored.
     */
    private void onGroupChecked(RadioButton radioButton, String item, int position) {
        presenter.selectStage(item);
    }

    @Override
    public void showStandings(List<RankItemModel> standings) {
        adapter.setNewData(standings);
    }

}
