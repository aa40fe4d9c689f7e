/*
 * Loads the recommended matches list in pages of ten, plus a header built from the whole response
 * on refresh. refresh and loadMore read the going_data section, turn its rows into list items
 * through toItems, and close paging when has_more is false. lastDate persists across pages, so a
 * date header is inserted only where the date changes. Subscribing and checking in are handed to
 * two embedded presenters, each attached to the given view before its call.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.veldanor.lib_common_module.utils.Logger;
import com.bravinia.vsdj.contracts.CheckInContract;
import com.bravinia.vsdj.contracts.RefreshAndLoadMorePlusContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SubscribeContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.RecommendMatchEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.model.TeamModel;

import java.util.ArrayList;
import java.util.List;

public class RecommendedMatchPresenter extends RefreshAndLoadMorePlusContract.Presenter<MatchListItemModel, RecommendMatchEntity> {
    /**
     * Page last requested; loadMore pre-increments it, so the first loadMore asks for page 2.
     */
    private int currentPage;
    private String lastDate = "";
    private CheckInContract.Presenter checkInPresenter;
    private SubscribeContract.Presenter subscribePresenter;

    public RecommendedMatchPresenter() {
        this.currentPage = 1;
        checkInPresenter = new CheckInContract.Presenter();
        subscribePresenter = new SubscribeContract.Presenter();
    }

    @Override
    public void refresh() {
        // The page and lastDate reset: the first page replaces the list, so it starts with a date
        // header.
        currentPage = 1;
        lastDate = "";
        ApiClient.getInstance().getRecommendMatches(currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver<BasicResponseEntity<RecommendMatchEntity>>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity<RecommendMatchEntity> entity) {
                        RecommendMatchEntity.GoingDataBean goingData = entity.getData().getGoing_data();
                        List<RecommendMatchEntity.GoingDataBean.DataBean> data = goingData.getData();
                        // Items are built before the header is shown, and the header receives the
                        // full response data, not only going_data.
                        view.showRefreshData(toItems(data));
                        if (!goingData.isHas_more()) {
                            view.onNoMoreData();
                        }
                        view.showHeader(entity.getData());
                    }
                });
    }

    @Override
    public void loadMore() {
        // lastDate is kept here, so a page that continues the previous page's date adds no new
        // header row.
        ApiClient.getInstance().getRecommendMatches(++currentPage, 10)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(new ResponseObserver<BasicResponseEntity<RecommendMatchEntity>>(this) {
                    @Override
                    public void onSuccess(BasicResponseEntity<RecommendMatchEntity> entity) {
                        RecommendMatchEntity.GoingDataBean goingData = entity.getData().getGoing_data();
                        List<RecommendMatchEntity.GoingDataBean.DataBean> data = goingData.getData();
                        view.appendData(toItems(data));
                        if (!goingData.isHas_more()) {
                            view.onNoMoreData();
                        }
                    }
                });
    }

    public void subscribeMatch(RequestContract.RequestView requestView,SubscribeContract.SubscribeView subscribeView, int gameId, String matchId, boolean isSubscribed) {
        subscribePresenter.attach(subscribeView);
        // true is sent as 1 and false as 2, together with the caller's gameId.
        subscribePresenter.subscribe(requestView, gameId, matchId, isSubscribed ? 1 : 2);
    }

    /**
     * Each call re-attaches the given view to the shared check-in presenter before making the
     * request.
     */
    public void checkIn(RequestContract.RequestView requestView, CheckInContract.CheckInView checkInView) {
        checkInPresenter.attach(checkInView);
        checkInPresenter.checkIn(requestView);
    }

    /**
     * Reuses the same check-in presenter, attaching the view before loading the check-in info.
     */
    public void confirmCheckIn(CheckInContract.CheckInView checkInView) {
        checkInPresenter.attach(checkInView);
        checkInPresenter.loadCheckInInfo();
    }

    private List<MatchListItemModel> toItems(List<RecommendMatchEntity.GoingDataBean.DataBean> data) {
        List<MatchListItemModel> items = new ArrayList<>();
        for (RecommendMatchEntity.GoingDataBean.DataBean item : data) {
            // Dates are compared ignoring case. The first row after a refresh always differs from
            // the empty lastDate, so it gets a header built from its start time, league and round.
            if (!lastDate.equalsIgnoreCase(item.getDate())) {
                lastDate = item.getDate();
                Logger.info(getClass().getName(),lastDate);
                items.add(new MatchListItemModel(item.getStart_time(), item.getLeague_name() + " " + item.getRound_name()));
            }

            List<TeamModel> teams = new ArrayList<>();
            for (RecommendMatchEntity.GoingDataBean.DataBean.TeamBean team : item.getTeam()) {
                // Scores and bo must be numeric text, because Integer.valueOf throws
                // NumberFormatException otherwise and the whole page fails.
                teams.add(new TeamModel(team.getLogo(), team.getShort_name(), Integer.valueOf(team.getScore())));
            }
            MatchListItemModel itemModel = new MatchListItemModel(item.getId(), item.getMatch_id(), item.getGame_id(), item.getImage(), teams, parseStatus(item.getStatus()));
            // Unlike the common fields below, betting info and subscription state are set only
            // when the model reports item type 3.
            if (itemModel.getItemType() == 3) {
                itemModel.setBettingInfo(item.getStart_time());
                itemModel.setSubscribe(item.getIs_subscribe() == 1);
            }
            itemModel.setStreamUrl(item.getLive_url());
            itemModel.setReplayUrl(item.getChatroom_id());
            itemModel.setStatus(item.getStatus());
            itemModel.setTitle(item.getLeague_name());
            itemModel.setBo(Integer.valueOf(item.getBo()));

            items.add(itemModel);
        }

        return items;
    }

    // Maps the server status ("0", "1", "2") to the item type used by the list
    private int parseStatus(String status) {
        int type = -1;
        // A null status throws NullPointerException in the string switch; unknown text leaves type
        // at -1.
        switch (status) {
            case "0":
                type = 0;
                break;
            case "1":
                type = 1;
                break;
            case "2":
                type = 2;
                break;
        }

        // "0" gives 3, "1" gives 1, and "2" or any unknown value gives 2; for example, "5" becomes
        // 2.
        switch (type) {
            case 0:
                return 3;
            case 1:
                return 1;
            default:
                return 2;
        }
    }
}
