/*
 * Shows one pull-to-refresh, paged list of articles, filtered by the game id and league id passed
 * to newInstance. initData passes those ids to the presenter as a query, sets up the recycler and
 * its adapter, and attaches a RefreshAndLoadMoreAdapter. That adapter's showHeader builds headers
 * from the recommend data: an auto-playing banner, an optional horizontal list of recent matches
 * and an optional row of special topics. Taps on articles, banners, matches and topics each open a
 * detail screen chosen by the item's type field. onDestroy detaches the banner listeners and
 * removes the divider decoration.
 */
package com.bravinia.vsdj.ui.news.fragments;

import android.content.Intent;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.veldanor.lib_common_module.image.BannerGlideImageLoader;
import com.veldanor.lib_common_module.net.entites.BannerEntity;
import com.veldanor.lib_common_module.utils.DensityUtils;
import com.bravinia.vsdj.R;
import com.bravinia.vsdj.contracts.common.ListStateHelper;
import com.bravinia.vsdj.contracts.common.RefreshAndLoadMoreAdapter;
import com.bravinia.vsdj.contracts.presenters.NewsListPresenter;
import com.bravinia.vsdj.data.entities.ArticleEntity;
import com.bravinia.vsdj.data.entities.NewsRecommendEntity;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.model.TeamModel;
import com.bravinia.vsdj.ui.WebActivity;
import com.bravinia.vsdj.ui.core.BaseRequestFragment;
import com.bravinia.vsdj.ui.match.activities.LiveRoomDetailsActivity;
import com.bravinia.vsdj.ui.match.adapter.MatchListAdapter;
import com.bravinia.vsdj.ui.news.activities.ImageListDetailsActivity;
import com.bravinia.vsdj.ui.news.activities.NewsDetailActivity;
import com.bravinia.vsdj.ui.news.activities.NewsListActivity;
import com.bravinia.vsdj.ui.news.activities.NewsVideoActivity;
import com.bravinia.vsdj.ui.news.adapter.NewsListAdapter;
import com.bravinia.vsdj.ui.news.adapter.NewsSortAdapter;
import com.bravinia.vsdj.layout.ViewUtils;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;
import com.youth.banner.Banner;

import java.util.ArrayList;
import java.util.List;

public class NewsListFragment extends BaseRequestFragment<NewsListPresenter>
        implements BaseQuickAdapter.OnItemChildClickListener, BaseQuickAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    private RecyclerView mRecyclerView;
    private SmartRefreshLayout mSmartRefreshLayout;
    /**
     * Shared by both horizontal headers, so it holds whichever header was built last.
     */
    private LinearLayoutManager matchLayoutManager;
    protected NewsListAdapter newsAdapter;
    private NewsSortAdapter sortAdapter;
    private TextView bannerTitleView;
    private Banner banner;
    private MatchListAdapter matchAdapter;
    /**
     * Rebuilt from scratch each time a match header is created.
     */
    private List<MatchListItemModel> matches;
    /**
     * Blank titles, one per banner image, refilled each time a banner header is built.
     */
    private List<String> bannerTitles;

    /**
     * gameType is stored under the key game_id; the recommend tab passes -1. leagueId may be null.
     */
    public static NewsListFragment newInstance(int gameType, String leagueId) {
        NewsListFragment fragment = new NewsListFragment();
        Bundle bundle = new Bundle();
        bundle.putInt("game_id",gameType);
        bundle.putString("league_id",leagueId);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        Bundle bundle = getArguments();
        if (bundle != null){
            // -1 is used when the key is absent, and the second query value passed here is always
            // 0.
            int gameId = bundle.getInt("game_id",-1);
            String leagueId = bundle.getString("league_id");
            presenter.setQuery(gameId,0,leagueId);
        }

        bannerTitles = new ArrayList<>();

        mRecyclerView = findViewById(R.id.recycler_view);
        mSmartRefreshLayout = findViewById(R.id.smart_refresh_layout);
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(this);

        mRecyclerView.setNestedScrollingEnabled(true);
        mRecyclerView.setItemAnimator(new DefaultItemAnimator());
        // Kept in a field so that onDestroy can remove this same instance.
        dividerDecoration = new DividerItemDecoration(mRecyclerView.getContext(), DividerItemDecoration.VERTICAL);
        dividerDecoration.setDrawable(ContextCompat.getDrawable(mRecyclerView.getContext(), R.drawable.shape_divider_empty_line));
        mRecyclerView.addItemDecoration(dividerDecoration);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(mRecyclerView.getContext()));
        mRecyclerView.setHasFixedSize(true);

        newsAdapter = new NewsListAdapter();
        newsAdapter.bindToRecyclerView(mRecyclerView);
        newsAdapter.setOnItemClickListener(this);
        newsAdapter.setOnItemChildClickListener(this);
        mRecyclerView.setAdapter(newsAdapter);

        // The anonymous subclass supplies how a header object is shown; list state goes through
        // the helper, which has its own empty and no-more layouts.
        RefreshAndLoadMoreAdapter refreshAndLoadMoreAdapter = new RefreshAndLoadMoreAdapter(new ListStateHelper<>(mRecyclerView, mSmartRefreshLayout, this)
                .setEmptyLayout(R.layout.common_layout_state_empty)
                .setNoMoreLayout(R.layout.common_layout_state_not_more_light)
        ) {
            @Override
            public void showHeader(Object header) {
                // The header object must be a NewsRecommendEntity, or this cast throws
                // ClassCastException.
                showRecommend((NewsRecommendEntity) header);
            }

            public void showRecommend(NewsRecommendEntity recommendEntity){
                // Banner, match and special headers are given indexes 0, 1 and 2, so they keep
                // this top-to-bottom order.
                newsAdapter.setHeaderView(createBannerHeader(recommendEntity.getBanner()),0);
                // The match header is built only when there is at least one recent match; an empty
                // list leaves it out.
                if (recommendEntity.getMatch()!=null
                        && recommendEntity.getMatch().getMatch_recently().getData().size() > 0)
                    newsAdapter.setHeaderView(createMatchHeader(recommendEntity.getMatch()),1);
                if (recommendEntity.getSpecial()!=null)
                    newsAdapter.setHeaderView(createSpecialHeader(recommendEntity.getSpecial()),2);
            }
        };
        presenter.attach(refreshAndLoadMoreAdapter);
        presenter.refresh();
    }

    private View createBannerHeader(List<BannerEntity> bannerInfos) {
        // Inflating against the recycler's parent with attachToRoot false gives the header layout
        // params from that parent without adding it there.
        View headerView = getLayoutInflater().inflate(
                R.layout.news_item_news_banner, (ViewGroup) mRecyclerView.getParent(), false);
        banner = headerView.findViewById(R.id.iv_banner);
        bannerTitleView = headerView.findViewById(R.id.match_name);
        ViewUtils.setCornerRadius(banner, DensityUtils.dpToPx(4));
        banner.setBannerStyle(4);
        banner.setImageLoader(new BannerGlideImageLoader());
        // Pages turn automatically every 5000 ms.
        banner.setDelayTime(5000);

        // One blank title per image keeps the banner's title count equal to its image count, while
        // the visible title is written to bannerTitleView.
        bannerTitles.clear();
        for (int i = 0;i < bannerInfos.size();i++)
            bannerTitles.add(" ");

        banner.setBannerTitles(bannerTitles);
        // The first title, if any, is set directly, because onPageSelected only fires on a page
        // change.
        if (!bannerInfos.isEmpty())
            bannerTitleView.setText(bannerInfos.get(0).getTitle());
        // The click position indexes bannerInfos directly, e.g. a click on the third image handles
        // bannerInfos.get(2).
        banner.setOnBannerListener(position -> onBannerClicked(bannerInfos,position));
        banner.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The position indexes bannerInfos, so the label follows the page being shown.
                bannerTitleView.setText(bannerInfos.get(position).getTitle());
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // keep pull-to-refresh from stealing the banner's horizontal drag
                switch (state){
                    case ViewPager.SCROLL_STATE_IDLE:
                        break;
                    case ViewPager.SCROLL_STATE_DRAGGING:
                        mSmartRefreshLayout.setEnabled(false);
                        break;
                    case ViewPager.SCROLL_STATE_SETTLING:
                        // Refresh is enabled again as soon as the pager starts settling after the
                        // finger lifts.
                        mSmartRefreshLayout.setEnabled(true);
                        break;
                }
            }
        });
        // Autoplay starts only after the titles and listeners above are in place.
        banner.setImages(bannerInfos).start();
        return headerView;
    }

    private void onBannerClicked(List<BannerEntity> bannerInfos, int position) {
        BannerEntity bannerEntity = bannerInfos.get(position);
        // The type is compared as a string: "2" opens the article detail, "4" opens the image list
        // detail, and any other value opens a web page with the banner's url.
        if (bannerEntity.getType().equals("2")){
            startActivity(NewsDetailActivity.createIntent(getContext(),bannerEntity.getInfo_id(),bannerEntity.getClassifyId()));
        }else if (bannerEntity.getType().equals("4")){
            startActivity(ImageListDetailsActivity.createIntent(getContext(),bannerEntity.getInfo_id(),bannerEntity.getClassifyId()));
        }else {
            Intent webIntent = new Intent(getContext(), WebActivity.class);
            // The url is passed under the extra key params_url.
            webIntent.putExtra("params_url",bannerEntity.getUrl());
            startActivity(webIntent);
        }
    }

    private View createMatchHeader(NewsRecommendEntity.MatchBean matchBean) {
        // A new list on each build, so matches holds only this header's items.
        matches = new ArrayList<>();
        ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.news_game_recommend_list, mRecyclerView, false);
        TextView matchNum = header.findViewById(R.id.tv_match_num);
        // The count line appears only when there is a date and a positive count; the date and the
        // formatted count string are joined and parsed as HTML.
        if (matchBean.getDate() != null && matchBean.getMatch_num() > 0)
            matchNum.setText(Html.fromHtml(matchBean.getDate()+String.format(getString(R.string.news_match_num),matchBean.getMatch_num())));
        else matchNum.setVisibility(View.GONE);
        RecyclerView matchList = header.findViewById(R.id.recycler_view);
        matchLayoutManager = new LinearLayoutManager(getActivity());
        matchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        matchList.setLayoutManager(matchLayoutManager);
        matchAdapter = new MatchListAdapter();
        matchList.setAdapter(matchAdapter);

        // A freshly inflated list has no decorations, so the gap decoration is added once.
        if (matchList.getItemDecorationCount() <= 0)
            matchList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Only the first card gets a 16 dp right gap; every other card gets none.
                    if (position == 0)
                        outRect.right = DensityUtils.dpToPx(16);
                    else outRect.right = 0;
                }
            });

        // Each recent match becomes one MatchListItemModel, with its teams converted to logo,
        // short name and score; it counts as subscribed only when getIs_subscribe returns 1.
        List<NewsRecommendEntity.MatchBean.MatchRecentlyBean.DataBean> data = matchBean.getMatch_recently().getData();
        for (int i = 0; i < data.size(); i++) {
            List<TeamModel> teams = new ArrayList<>();
            NewsRecommendEntity.MatchBean.MatchRecentlyBean.DataBean dataBean = data.get(i);
            List<NewsRecommendEntity.MatchBean.MatchRecentlyBean.DataBean.TeamBean> teamBeans = dataBean.getTeam();
            for (NewsRecommendEntity.MatchBean.MatchRecentlyBean.DataBean.TeamBean teamBean : teamBeans)
                teams.add(new TeamModel(teamBean.getLogo(), teamBean.getShort_name(), teamBean.getScore()));

            MatchListItemModel matchListItemModel = new MatchListItemModel(
                    dataBean.getId(),
                    dataBean.getMatch_id(),
                    dataBean.getGame_id(),
                    dataBean.getBo(),
                    dataBean.getLeague_name(),
                    teams,
                    dataBean.getStart_time(),
                    dataBean.getIs_subscribe()==1,
                    dataBean.getLive_url(),
                    dataBean.getStatus(),
                    dataBean.getChatroom_id(),
                    6
            );
            matches.add(matchListItemModel);
        }

        matchAdapter.setNewData(matches);
        // The click position indexes matchAdapter's data, which is the matches list set just
        // above.
        matchAdapter.setOnItemClickListener((adapter, view, position) -> onMatchClicked(adapter,view,position));
        return header;
    }

    private void onMatchClicked(BaseQuickAdapter adapter, View v, int position){
        MatchListItemModel itemModel = matchAdapter.getItem(position);
        // The live room is opened by the match's game id and match id.
        startActivity(LiveRoomDetailsActivity
                .newIntent(getActivity(),
                        itemModel.getGameId(),
                        itemModel.getMatchId()));
    }

    private View createSpecialHeader(List<NewsRecommendEntity.SpecialBean> special) {
        ViewGroup header = (ViewGroup) LayoutInflater.from(getContext()).inflate(R.layout.news_sort_list, mRecyclerView, false);
        RecyclerView sortList = header.findViewById(R.id.recycler_view);
        // Overwrites the shared layout manager field, which then points at the topic list.
        matchLayoutManager = new LinearLayoutManager(getActivity());
        matchLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        sortList.setLayoutManager(matchLayoutManager);
        sortAdapter = new NewsSortAdapter();
        sortList.setAdapter(sortAdapter);
        sortAdapter.setNewData(special);

        if (sortList.getItemDecorationCount() <= 0)
            sortList.addItemDecoration(new RecyclerView.ItemDecoration() {
                @Override
                public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
                    int position = parent.getChildAdapterPosition(view);
                    // Every topic except the last gets a right gap of one seventh of the screen
                    // width, e.g. a screen 1080 px wide gives 1080 / 7 = 154 px after integer
                    // division.
                    if (position == special.size() - 1)
                        outRect.right = 0;
                    else outRect.right = getResources().getDisplayMetrics().widthPixels / 7;
                }
            });

        sortAdapter.setOnItemClickListener((adapter, view, position) -> onSortClicked(adapter,view,position));
        return header;
    }

    private void onSortClicked(BaseQuickAdapter adapter, View view, int position){
        NewsRecommendEntity.SpecialBean specialBean = sortAdapter.getItem(position);
        // Type 3 opens the video list for this tab's game, and any other type opens a news list
        // filtered by game and topic type and titled with the topic name; getInt here has no -1
        // default, so a missing key gives 0.
        if (specialBean.getType() == 3)
            startActivity(NewsVideoActivity.newIntent(getContext(),getArguments().getInt("game_id")));
        else startActivity(NewsListActivity
                .newIntent(getActivity(),
                        getArguments().getInt("game_id"),
                        specialBean.getType(),
                        specialBean.getName()));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.common_layout_smart_refresh_recycler_view;
    }

    @Override
    public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        presenter.refresh();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        presenter.loadMore();
    }

    /**
     * Created in initData and removed in onDestroy.
     */
    private DividerItemDecoration dividerDecoration;

    @Override
    public void onAnewRequestNetwork() {
        presenter.refresh();
    }

    @Override
    public void onDestroy() {
        // banner stays null when no banner header was built; dropping its listeners stops them
        // from reaching this fragment's views.
        if (banner != null){
            banner.setOnPageChangeListener(null);
            banner.setOnBannerListener(null);
        }
        mRecyclerView.removeItemDecoration(dividerDecoration);
        super.onDestroy();
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        ArticleEntity articleEntity = newsAdapter.getItem(position);
        // Articles whose show type is 3 open the image list detail, and all others open the
        // article detail, both keyed by info id and classify id.
        if (articleEntity.getShowType() != 3)
            startActivity(NewsDetailActivity.createIntent(getContext(),articleEntity.getInfoId(),articleEntity.getClassifyId()));
        else startActivity(ImageListDetailsActivity.createIntent(getContext(),articleEntity.getInfoId(),articleEntity.getClassifyId()));
    }
}
