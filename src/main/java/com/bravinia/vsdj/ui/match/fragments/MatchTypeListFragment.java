/*
 * Shows one game's match schedule as a list with pull-to-refresh and load-more. MatchListPresenter
 * does the paging and delivers results through a ListStateHelper that initData attaches. A tap on
 * a row or its live button opens the live room. A tap on the subscribe button asks the presenter
 * to toggle the subscription, and the row index is kept until onSubscribed flips the local flag.
 * EventBus events filter the list by game, set subscription flags by id, and replace single items.
 */
package com.bravinia.vsdj.ui.match.fragments;

import android.os.Bundle;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SubscribeContract;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.common.ProgressRequestCallback;
import com.bravinia.vsdj.contracts.presenters.MatchListPresenter;
import com.bravinia.vsdj.event.IdFlagEvent;
import com.bravinia.vsdj.event.MatchItemEvent;
import com.bravinia.vsdj.event.MatchListEvent;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.MatchListAdapter;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MatchTypeListFragment extends BaseRequestFragment<MatchListPresenter>
    implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener,
    SubscribeContract.SubscribeView, OnRefreshLoadMoreListener {

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;
  @BindView(R.id.smart_refresh_layout)
  SmartRefreshLayout mSmartRefreshLayout;

  private MatchListAdapter adapter;
  /**
   * Row index of the most recent subscribe tap. onSubscribed reads it, so only the latest tapped
   * index is kept.
   */
  private int position;
  /**
   * Passed to subscribeMatch for progress handling. It is assigned at the end of initData.
   */
  private RequestContract.RequestView requestCallback;

  /**
   * The "game_id" and "league_id" keys must match what initData and the MatchListEvent handler
   * read back.
   */
  public static MatchTypeListFragment newInstance(int gameId, String leagueId) {
    MatchTypeListFragment fragment = new MatchTypeListFragment();
    Bundle bundle = new Bundle();
    bundle.putInt("game_id", gameId);
    bundle.putString("league_id", leagueId);
    fragment.setArguments(bundle);
    return fragment;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.match_fragment_type_list;
  }

  @Override
  protected void initData(Bundle b) {

    // This assumes the fragment was created through newInstance; otherwise getArguments returns
    // null and this line fails.
    Bundle bundle = getArguments();
    int gameId = bundle.getInt("game_id");
    String matchIds = bundle.getString("league_id");

    adapter = new MatchListAdapter();
    mRecyclerView.setAdapter(adapter);
    adapter.setOnItemClickListener(this);
    adapter.setOnItemChildClickListener(this);
    mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

    // The list callback is attached before loadMore so the first page has a receiver.
    setupListCallback();

    presenter.setGameAndMatchIds(gameId, matchIds);
    // This requests the first page. Later pages come from onLoadMore and a fresh start comes from
    // onRefresh.
    presenter.loadMore();
    requestCallback = new ProgressRequestCallback(getContext());
  }

  @Override
  protected boolean usesEventBus() {
    return true;
  }

  /**
   * Builds a ListStateHelper over the list and refresh layout and overrides onNewData so new data
   * is merged into the adapter. The helper is then attached to the presenter, and a no-more layout
   * is set for the end of paging.
   */
  private void setupListCallback() {
    ListStateHelper<MatchListItemModel> listHelper = new ListStateHelper<MatchListItemModel>(
        mRecyclerView, mSmartRefreshLayout, this
    ) {

      @Override
      public void onNewData(List<MatchListItemModel> list) {
        mSmartRefreshLayout.finishRefresh();
        // When the adapter is empty, the list replaces its data, load-more is turned back on and
        // any footer is removed.
        if (adapter.getData().isEmpty()) {
          adapter.setNewData(list);
          mSmartRefreshLayout.setEnableLoadMore(true);
          if (adapter.getFooterLayoutCount() > 0) {
            adapter.removeAllFooterView();
          }
        } else {
          // Newer items go on top
          adapter.addData(0, list);
          // This scrolls to the last item of the block just inserted at the top. For example, with
          // 3 new items it scrolls to position 2.
          mRecyclerView.smoothScrollToPosition(list.size() - 1);
        }
      }
    };
    presenter.attach(listHelper);
    listHelper.setNoMoreLayout(R.layout.common_layout_state_not_more_light);
  }

  @Override
  public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
    MatchListItemModel matchListItemModel = this.adapter.getItem(position);
    // Rows of types 4 and 5 do nothing on tap. Every other type opens the live room for its game
    // and match.
    if (matchListItemModel.getItemType() != 4 &&
        matchListItemModel.getItemType() != 5) {
      startActivity(
          LiveRoomDetailsActivity.newIntent(view.getContext(), matchListItemModel.getGameId(),
              matchListItemModel.getMatchId()));
    }
  }

  @Override
  public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    MatchListItemModel matchListItemModel = this.adapter.getItem(position);

    // The live layout opens the room. The subscribe layout asks for the opposite of the row's
    // current subscribed state.
    if (view.getId() == R.id.layout_live) {
      startActivity(
          LiveRoomDetailsActivity.newIntent(getContext(), matchListItemModel.getGameId(),
              matchListItemModel.getMatchId()));
    } else if (view.getId() == R.id.layout_subscribe) {
      // Saved so that onSubscribed knows which row to update when the request succeeds.
      this.position = position;
      presenter
          .subscribeMatch(requestCallback, this, matchListItemModel.getMatchId(),
              !matchListItemModel.isSubscribe());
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
  public void onSubscribed() {
    // Flips the cached flag at the saved index and redraws only that row.
    MatchListItemModel matchListItemModel = adapter.getItem(position);
    matchListItemModel.setSubscribe(!matchListItemModel.isSubscribe());
    adapter.notifyItemChanged(position);
  }

  @Override
  public void onAnewRequestNetwork() {
    // Reloading after a network retry uses the same refresh path as pull-to-refresh.
    presenter.refresh();
  }

  @Subscribe
  public void onEvent(MatchListEvent event) {
    // Only the schedule of the game whose popup posted the filter takes it.
    if (event.getGameId() != getArguments().getInt("game_id")) {
      return;
    }
    // The adapter is emptied in place, so the next onNewData call takes the empty-adapter branch
    // and replaces the data instead of prepending.
    adapter.getData().clear();
    adapter.notifyDataSetChanged();
    presenter.setSelectedMatches(event.getMatches());
  }

  @Subscribe
  public void onEvent(IdFlagEvent event) {
    // This has no game-id check, so every instance updates whichever row has the matching id.
    adapter.setSubscribed(event.isEnabled(), event.getId());
  }

  @Subscribe
  public void onEvent(MatchItemEvent event) {
    // Like the handler above, this runs in every instance regardless of game.
    adapter.updateItem(event.getMatchItem());
  }
}
