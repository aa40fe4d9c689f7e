/*
 * Shows the leagues of one game as a two-column grid. initData reads the game id from the
 * arguments, sets up padding, the grid, item spacing and click handling, and then asks the
 * presenter to load matches. The presenter answers through onMatchesLoaded, which replaces the
 * adapter's data. Tapping a cell opens LeagueDetailsActivity with the game id and the league's id
 * and name, so the game id is kept in a field for the click handler.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.graphics.Color;
import android.graphics.Rect;
import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.ElectricCompetitionContract;
import com.bravinia.vsdj.data.entities.LeagueMatchListEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.activities.LeagueDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.ElectricCompetitionAdapter;

import java.util.List;

public class ElectricCompetitionFragment extends BaseRequestFragment<ElectricCompetitionContract.Presenter>
    implements BaseQuickAdapter.OnItemClickListener, ElectricCompetitionContract.ElectricCompetitionView {

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    private ElectricCompetitionAdapter adapter;
    /**
     * Set in initData from the arguments before the load request, and read again by onItemClick.
     */
    private int gameId;

    /**
     * The "game_id" key must match the one read in initData.
     */
    public static ElectricCompetitionFragment newInstance(int game) {
        ElectricCompetitionFragment fragment = new ElectricCompetitionFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", game);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_recycler_view;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        mRecyclerView.setBackgroundColor(Color.WHITE);

        int outPadding = getResources().getDimensionPixelOffset(R.dimen.x12);
        final int itemSpace = getResources().getDimensionPixelOffset(R.dimen.x8);

        // Only the sides get padding; the spacing between cells comes from the item decoration
        // below.
        mRecyclerView.setPadding(outPadding, 0, outPadding, 0);

        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        adapter = new ElectricCompetitionAdapter();
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(this);
        // Adds the decoration only once, so a second initData on the same RecyclerView does not
        // stack offsets.
        if (mRecyclerView.getItemDecorationCount() < 1) {
            mRecyclerView.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    // the first column of the two-column grid gets no left spacing
                    outRect.bottom = outRect.left = itemSpace;
                    // Even layout positions form the left column. With spacing s, position 0 gets
                    // left 0 and bottom s, and position 1 gets left s and bottom s.
                    if (parent.getChildLayoutPosition(view) % 2 == 0) {
                        outRect.left = 0;
                    }
                }
            });
        }


        // getArguments must not be null, so the fragment has to be created through newInstance.
        gameId = getArguments().getInt("game_id");
        presenter.loadMatches(gameId);

    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The cast relies on the adapter holding the DataBean list set by onMatchesLoaded.
        LeagueMatchListEntity.DataBean item = (LeagueMatchListEntity.DataBean) adapter.getData().get(position);
        startActivity(LeagueDetailsActivity.newIntent(getContext(), gameId, item.getLeague_id(), item.getName()));
    }

    @Override
    public void onMatchesLoaded(List<LeagueMatchListEntity.DataBean> matches) {
        adapter.setNewData(matches);
    }
}
