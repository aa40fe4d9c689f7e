/*
 * Lists betting entries for one game, either for a series or for a league. With no league id,
 * initData uses adapter type 1, shows the "my bet" button and disables load-more. With a league id
 * it uses type 2, hides the button and enables load-more. A ListStateHelper with its own empty and
 * no-more layouts is attached to the presenter before the presenter is given the params and
 * refreshed. Tapping a team side of an open entry opens a bet dialog for that side, and bet
 * updates from the event bus are passed to the adapter.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.event.GamblingListEvent;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.presenters.GamblingListPresenter;
import com.bravinia.vsdj.data.entities.GamblingListEntity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.dialog.GamblingDialog;
import com.bravinia.vsdj.ui.match.adapter.GamblingAdapter;
import com.bravinia.vsdj.ui.user.activities.TraceCenterActivity;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GamblingFragment extends BaseRequestFragment<GamblingListPresenter>
    implements BaseQuickAdapter.OnItemChildClickListener, OnRefreshLoadMoreListener {

    @BindView(R.id.iv_my_bet)
    ImageView mIvMyBet;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.smart_refresh_layout)
    SmartRefreshLayout mSmartRefreshLayout;
    private GamblingAdapter adapter;
    /**
     * Read in initData and passed to every GamblingDialog opened from this list.
     */
    private int gameId;

    public static GamblingFragment newInstance(int game, String seriesId, String leagueId) {
        GamblingFragment fragment = new GamblingFragment();
        Bundle args = new Bundle();
        args.putInt("game_id", game);
        args.putString("series_id", seriesId);
        args.putString("league_id", leagueId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.match_fragment_gambling;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle args = getArguments();
        gameId = args.getInt("game_id");
        String seriesId = args.getString("series_id");
        String leagueId = args.getString("league_id");
        // TextUtils.isEmpty treats null and "" alike. For leagueId "", this gives type 1,
        // load-more off and the button visible; for a non-empty leagueId it gives type 2,
        // load-more on and the button hidden.
        adapter = GamblingAdapter.createForType(TextUtils.isEmpty(leagueId) ? 1 : 2);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemChildClickListener(this);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);
        mSmartRefreshLayout.setEnableLoadMore(!TextUtils.isEmpty(leagueId));
        mIvMyBet.setVisibility(TextUtils.isEmpty(leagueId) ? View.VISIBLE : View.GONE);
        mIvMyBet.setOnClickListener(this::openTraceCenter);

        ListStateHelper<GamblingListEntity> helper = new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this);
        helper.setEmptyLayout(R.layout.common_layout_state_empty);
        helper.setNoMoreLayout(R.layout.common_layout_state_not_more_light);
        presenter.attach(helper);
        presenter.setParamsAndRefresh(gameId, seriesId, leagueId);
    }

    private void openTraceCenter(View view) {
        startActivity(TraceCenterActivity.createIntent(view.getContext(), "TRACE_BETTING"));
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        GamblingListEntity item = this.adapter.getItem(position);
        // An entry accepts bets only when it has no result id and its status is "0". Writing
        // "0".equals keeps a null status from throwing. Otherwise, any child click only shows a
        // short toast.
        if (TextUtils.isEmpty(item.getResult_id()) && "0".equals(item.getStatus())) {
            // The left side passes 0 and the right side passes 1 as the side index. Other child
            // views of an open entry do nothing.
            if (view.getId() == R.id.ll_left_tame) {
                new GamblingDialog(view.getContext()).showGambling(item, 0, item.getMatch_id(), gameId);
            } else if (view.getId() == R.id.ll_right_tame) {
                new GamblingDialog(view.getContext()).showGambling(item, 1, item.getMatch_id(), gameId);

            }
        } else {
            Toast.makeText(getContext(), "赛事已结束", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onAnewRequestNetwork() {
        presenter.refresh();
    }

    @Override
    protected boolean usesEventBus() {
        // Returns true; the @Subscribe handler below only receives events while the fragment is
        // registered with EventBus.
        return true;
    }

    /**
     * MAIN delivery means updateBet always runs on the UI thread, whatever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(GamblingListEvent event) {
        adapter.updateBet(event.getGambling());
    }

}
