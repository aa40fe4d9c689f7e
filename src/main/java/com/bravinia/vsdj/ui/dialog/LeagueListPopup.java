/*
 * Loads a game's leagues through ElectricCompetitionContract.Presenter as soon as the popup is
 * built, flattens them into list rows, and tracks which league rows the user has toggled. The
 * state layout reflects the presenter's loading and failure callbacks, and its retry listener asks
 * the presenter to load again. The popup's height is computed from its anchor each time it opens.
 */
package com.bravinia.vsdj.ui.dialog;

import and.fast.statelayout.StateLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ElectricCompetitionContract;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.event.MatchListEvent;
import com.bravinia.vsdj.model.TeamSelectModel;
import com.bravinia.vsdj.ui.match.adapter.LeagueListAdapter;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Full-height drop-down for picking leagues. Date title rows (type 1) are each followed by that
 * date's leagues (type 2). Both reset and complete publish the selection as a MatchListEvent
 * for the popup's game.
 */
public class LeagueListPopup extends PopupWindow implements ElectricCompetitionContract.ElectricCompetitionView {

    private StateLayout stateLayout;
    private ElectricCompetitionContract.Presenter presenter;
    private LeagueListAdapter adapter;
    private int gameId;
    /**
     * League rows in the order they were selected, posted as-is in each MatchListEvent.
     */
    private List<TeamSelectModel> selectedItems = new ArrayList<>();

    public LeagueListPopup(Context context, int gameId) {
        super(context);

        // initView must run first, because it sets the content view that the lookups below search.
        initView(context);
        this.gameId = gameId;
        adapter = new LeagueListAdapter();
        stateLayout = getContentView().findViewById(R.id.network_state_layout);
        RecyclerView recyclerView = getContentView().findViewById(R.id.recycler_view);

        adapter.onAttachedToRecyclerView(recyclerView);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this::onItemClicked);

        getContentView().findViewById(R.id.reset).setOnClickListener(this::onResetClicked);
        getContentView().findViewById(R.id.complete).setOnClickListener(this::onCompleteClicked);

        presenter = new ElectricCompetitionContract.Presenter();
        presenter.attach(this);
        // Loading starts from the constructor, so results may arrive before the popup is first
        // shown.
        presenter.loadLeagues(gameId);
        stateLayout.setOnAnewRequestNetworkListener(this::reloadData);
    }

    private void onItemClicked(BaseQuickAdapter adapter, View view, int position) {
        TeamSelectModel item = this.adapter.getItem(position);
        // Only league rows (type 2) are selectable; type 1 rows are date titles
        if (item.getItemType() == 2) {
            // Toggling keeps selectedItems in step with the row flags: a second tap unselects the
            // row and removes it from the list.
            item.setSelected(!item.isSelected());

            if (item.isSelected()) {
                selectedItems.add(item);
            } else {
                selectedItems.remove(item);
            }

            this.adapter.notifyDataSetChanged();
        }
    }

    private void onResetClicked(View view) {
        // Clears every row's flag and the selection list, then posts the now-empty selection. The
        // popup stays open.
        for (TeamSelectModel model : this.adapter.getData()) {
            model.setSelected(false);
        }

        this.adapter.notifyDataSetChanged();
        selectedItems.clear();
        EventBus.getDefault().post(new MatchListEvent(gameId, selectedItems));
    }

    private void onCompleteClicked(View view) {
        // Posts whatever is selected at that moment, which may be an empty list.
        dismiss();
        EventBus.getDefault().post(new MatchListEvent(gameId, selectedItems));
    }

    private void reloadData() {
        presenter.loadLeagues(gameId);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (!isShowing()) {
            // For example, a display 2000 px tall with an anchor whose bottom is 300 and height is
            // 100 gives 2000 - 400 = 1600 px. A call made while the popup is already showing is
            // ignored.
            int yOffset = anchor.getBottom() + anchor.getHeight();
            int windowHeight = anchor.getResources().getDisplayMetrics().heightPixels;
            setHeight(windowHeight - yOffset);
            super.showAsDropDown(anchor);
        }
    }

    private void initView(Context context) {
        LayoutInflater inflater = LayoutInflater.from(context);
        // The popup is focusable and outside-touchable, so a tap outside it closes it.
        setFocusable(true);
        setOutsideTouchable(true);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        View contentView = inflater.inflate(R.layout.match_popup_league_list, null, false);
        setContentView(contentView);
    }

    @Override
    public void showLoading() {
        stateLayout.setState(StateLayout.STATE_LOADING);
    }

    @Override
    public void failure(Throwable throwable) {
        stateLayout.setState(StateLayout.STATE_FAILURE);
    }

    @Override
    public void onLeaguesLoaded(List<LeagueMatchListEntity> entities) {
        List<TeamSelectModel> teams = new ArrayList<>();

        for (LeagueMatchListEntity entity : entities) {
            // Each day group yields one type 1 row holding its date, then one type 2 row per
            // league. For example, two dates with 3 and 2 leagues give 7 rows.
            teams.add(new TeamSelectModel(1, entity.getDate()));

            for (LeagueMatchListEntity.DataBean data : entity.getData()) {
                teams.add(new TeamSelectModel(2, data.getName(), data.getLogo(), data.getLeague_id()));
            }
        }

        // Replaces all rows, including any from an earlier load.
        adapter.setNewData(teams);

        stateLayout.refreshChildVisibility();
    }
}
