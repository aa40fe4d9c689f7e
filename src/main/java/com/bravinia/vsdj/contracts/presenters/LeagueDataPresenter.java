/*
 * Loads league statistics rows in pages of 20 and, on a fresh load, the side list of stat
 * categories. Each filter setter updates one query field, sets firstLoad and calls refresh, which
 * requests page 1 with all current fields; loadMore requests the next page with the same fields.
 * Both response handlers stamp every row with the current type and append the current unit to its
 * result text. firstLoad decides whether a refresh also redraws the side list, and an embedded
 * electric competition presenter is driven separately through attachElectricView.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.ElectricCompetitionContract;
import com.bravinia.vsdj.contracts.RefreshAndLoadMorePlusContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.LeagueDataEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;

import java.util.List;

public class LeagueDataPresenter extends RefreshAndLoadMorePlusContract.Presenter<LeagueDataEntity.DataBean, List<LeagueDataEntity.LeftListBean>> {
    private static final int PAGE_SIZE = 20;

    private String seasonId;
    private String leagueCode;
    private int type;
    private String sort;
    private String searchKey;
    private String position;
    private int currentPage = 1;
    /**
     * Suffix added to every row's result text; it comes from the chosen side-list entry or, when
     * none is chosen, from the first entry of the latest refresh.
     */
    private String unit = "";
    private ElectricCompetitionContract.Presenter electricPresenter;

    /**
     * True only initially and after switchType, the cases where the side list should be redrawn;
     * the other filter setters clear it so the side list stays as it is.
     */
    private boolean firstLoad = true;

    public LeagueDataPresenter() {
        this.type = 1;
        this.electricPresenter = new ElectricCompetitionContract.Presenter();
    }

    /**
     * Stores the league and season without loading anything, so a refresh or a filter call must
     * follow.
     */
    public void setLeagueAndSeason(String leagueCode, int seasonId) {
        this.leagueCode = leagueCode;
        this.seasonId = String.valueOf(seasonId);
    }

    public void filterByPosition(String position) {
        // The value 全部 maps to null, so the request then carries no position filter.
        this.position = "全部".equals(position) ? null : position;
        this.firstLoad = false;

        refresh();
    }

    public void selectLeftItem(LeagueDataEntity.LeftListBean bean) {
        this.firstLoad = false;
        this.unit = bean.getUnit();
        this.searchKey = bean.getSearch_key();

        refresh();
    }

    public void switchType(int type) {
        this.type = type;
        // A new type resets search key, position and sort, and turns firstLoad back on so the side
        // list for that type is shown again.
        this.searchKey = null;
        this.position = null;
        this.sort = null;
        this.firstLoad = true;

        refresh();
    }

    public void setSortAscending(boolean isAsc) {
        this.sort = isAsc ? "asc" : "desc";
        this.firstLoad = false;

        refresh();
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
        this.firstLoad = false;

        refresh();
    }

    @Override
    public void refresh() {
        currentPage = 1;

        disposables.add(ApiClient.getInstance()
                .getLeagueRecord(leagueCode, seasonId, type, searchKey, sort, position, currentPage, PAGE_SIZE)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(entity -> onRefreshLoaded(entity))
        );
    }

    private void onRefreshLoaded(BasicResponseEntity<LeagueDataEntity> entity) throws Exception {
        LeagueDataEntity data = entity.getData();
        List<LeagueDataEntity.DataBean> items = data.getData();

        List<LeagueDataEntity.LeftListBean> leftList = data.getLeft_list();
        if (leftList != null && !leftList.isEmpty()) {
            // A unit picked through selectLeftItem is kept; only when there is no search key does
            // the first category's unit apply. For example, result "12" with unit "%" becomes
            // "12%".
            if (searchKey == null) {
                unit = leftList.get(0).getUnit();
            }
        }

        for (LeagueDataEntity.DataBean item : items) {
            item.setItemType(type);
            item.setRes(item.getRes() + unit);
        }

        view.showRefreshData(items);

        if (firstLoad) {
            view.showHeader(leftList);
        }

        if (!data.hasMore()) {
            view.onNoMoreData();
        }
    }

    @Override
    public void loadMore() {
        currentPage += 1;

        disposables.add(ApiClient.getInstance()
                .getLeagueRecord(leagueCode, seasonId, type, searchKey, sort, position, currentPage, PAGE_SIZE)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(entity -> onLoadMoreLoaded(entity))
        );
    }

    private void onLoadMoreLoaded(BasicResponseEntity<LeagueDataEntity> entity) throws Exception {
        LeagueDataEntity data = entity.getData();
        List<LeagueDataEntity.DataBean> items = data.getData();
        // An empty or missing page appends nothing but can still close paging.
        if (items != null && !items.isEmpty()) {
            for (LeagueDataEntity.DataBean item : items) {
                item.setItemType(type);
                item.setRes(item.getRes() + unit);
            }

            view.appendData(data.getData());
        }

        if (!data.hasMore()) {
            view.onNoMoreData();
        }
    }

    public void attachElectricView(ElectricCompetitionContract.ElectricCompetitionView view, int gameId) {
        this.electricPresenter.attach(view);
        this.electricPresenter.loadMatches(gameId);
    }
}
