/*
 * Builds the match list for one game from two paged request series and an optional comma-joined
 * set of ids. loadMore walks the series sent with flag 1 through todayPage and appends the
 * results. refresh walks the series sent with flag 2 through futurePage and shows each result
 * through showRefreshData. toItems turns each page into rows and inserts a header row whenever the
 * date changes against lastDate. When the first loadMore page comes back empty before any refresh,
 * the handler switches over by calling refresh, and subscriptions are forwarded to an embedded
 * presenter.
 */
package com.bravinia.vsdj.contracts.presenters;

import com.bravinia.vsdj.contracts.RefreshAndLoadMoreContract;
import com.bravinia.vsdj.contracts.RequestContract;
import com.bravinia.vsdj.contracts.SubscribeContract;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.MatchListEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.model.MatchListItemModel;
import com.bravinia.vsdj.model.TeamModel;
import com.bravinia.vsdj.model.TeamSelectModel;

import java.util.ArrayList;
import java.util.List;

public class MatchListPresenter extends RefreshAndLoadMoreContract.Presenter<MatchListItemModel> {
    private static final int PAGE_SIZE = 10;
    
    private int gameId;
    /**
     * Next page for refresh; the request post-increments it, so a value of 1 means no refresh
     * request has been sent yet.
     */
    private int futurePage;
    /**
     * Next page for loadMore, post-incremented the same way; a value of 2 means exactly one
     * loadMore request has been sent.
     */
    private int todayPage;
    private String matchIds;
    private SubscribeContract.Presenter subscribePresenter;

    /**
     * Date of the last row emitted by toItems; a row whose date differs from it, ignoring case,
     * gets a header row first.
     */
    private String lastDate = "";

    public MatchListPresenter() {
        futurePage = 1;
        todayPage = 1;
        matchIds = "";
        subscribePresenter = new SubscribeContract.Presenter();
    }

    public void setGameAndMatchIds(int gameId, String matchIds) {
        this.gameId = gameId;
        this.matchIds = matchIds;
    }

    public void setSelectedMatches(List<TeamSelectModel> selectedMatches) {
        futurePage = 1;
        todayPage = 1;
        lastDate = "";

        if (selectedMatches != null && !selectedMatches.isEmpty()) {
            StringBuilder sb = new StringBuilder();
            for (TeamSelectModel teamSelectModel : selectedMatches) {
                sb.append(teamSelectModel.getSubLogo());
                sb.append(",");
            }
            // Drops the trailing comma: for example, sub-logos a and b give "a,b," and then "a,b".
            // An empty or null selection sends an empty string.
            sb.delete(sb.length() - 1, sb.length());

            matchIds = sb.toString();
        } else {
            matchIds = "";
        }

        refresh();
    }

    @Override
    public void refresh() {
        // The post-increment means the first refresh asks for page 1 and leaves futurePage at 2,
        // which stops toItems from adding the placeholder row after that.
        disposables.add(ApiClient.getInstance()
                .getMatchList(gameId, futurePage++, PAGE_SIZE, 2, matchIds)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(entity -> onRefreshLoaded(entity))
        );
    }

    private void onRefreshLoaded(BasicResponseEntity<MatchListEntity> entity) throws Exception {
        MatchListEntity data = entity.getData();
        // An earlier page goes on top of the list with its own first date header; the date of the
        // list's last row stays for the next load more.
        String bottomDate = lastDate;
        lastDate = "";
        view.showRefreshData(toItems(data));
        lastDate = bottomDate;
        // No onNoMoreData: the last earlier page leaves the later pages to load.
    }

    @Override
    public void loadMore() {
        disposables.add(ApiClient.getInstance()
                .getMatchList(gameId, todayPage++, PAGE_SIZE, 1, matchIds)
                .compose(RequestTransformers.withCallback(view))
                .subscribe(entity -> onLoadMoreLoaded(entity))
        );
    }

    private void onLoadMoreLoaded(BasicResponseEntity<MatchListEntity> entity) throws Exception {
        MatchListEntity data = entity.getData();
        // An empty first page of the loadMore series, arriving before any refresh, makes the list
        // switch over to the refresh series.
        if (futurePage == 1 && data.getData().isEmpty()) {
            List<MatchListItemModel> items = new ArrayList<>();
            // Same placeholder rule as in toItems: it applies only to the first loadMore response,
            // before any refresh, when the server reports no match today.
            if (data.getToday_has_match() == 0 && todayPage == 2 && futurePage == 1) {
                items.add(new MatchListItemModel());
            }

            view.appendData(items);
            if (data.getLast_page() <= data.getCurrent_page()) {
                view.onNoMoreData();
            }

            // Starts the refresh series so the list is not left empty; its result comes back
            // through onRefreshLoaded.
            refresh();
        } else {
            view.appendData(toItems(data));
            if (data.getLast_page() <= data.getCurrent_page()) {
                view.onNoMoreData();
            }
        }
    }

    public void subscribeMatch(RequestContract.RequestView requestView, SubscribeContract.SubscribeView subscribeView, String matchId, boolean isSubscribed) {
        subscribePresenter.attach(subscribeView);
        // true is sent as 1 and false as 2.
        subscribePresenter.subscribe(requestView, gameId, matchId, isSubscribed ? 1 : 2);
    }

    private List<MatchListItemModel> toItems(MatchListEntity data) {
        List<MatchListItemModel> items = new ArrayList<>();
        if (data.getToday_has_match() == 0 && todayPage == 2 && futurePage == 1) {
            items.add(new MatchListItemModel());
        }

        for (MatchListEntity.DataBean item : data.getData()) {
            if (!lastDate.equalsIgnoreCase(item.getDate())) {
                lastDate = item.getDate();
                items.add(new MatchListItemModel(item.getStart_time(), item.getLeague_name() + " " + item.getRound_name()));
            }

            List<TeamModel> teams = new ArrayList<>();
            for (MatchListEntity.DataBean.TeamBean team : item.getTeam()) {
                // Scores must be numeric text, because Integer.valueOf throws
                // NumberFormatException otherwise and the whole page fails.
                teams.add(new TeamModel(team.getLogo(), team.getShort_name(), Integer.valueOf(team.getScore())));
            }

            MatchListItemModel itemModel = new MatchListItemModel(item.getId(), item.getMatch_id(), Integer.valueOf(item.getGame_id()), item.getImage(), teams, parseStatus(item.getStatus()));
            // Subscription state is copied only when the model reports item type 3.
            if (itemModel.getItemType() == 3) {
                itemModel.setSubscribe(item.getIs_subscribe() == 1);
            }

            itemModel.setBettingInfo(item.getStart_time());
            itemModel.setStreamUrl(item.getLive_url());
            itemModel.setReplayUrl(item.getChatroom_id());
            itemModel.setStatus(item.getStatus());
            itemModel.setTitle(item.getLeague_name());
            itemModel.setBo(Integer.parseInt(item.getBo()));

            items.add(itemModel);
        }

        return items;
    }

    // Maps the server status ("0", "1", "2") to the item type used by the list
    private int parseStatus(String status) {
        int type = -1;
        // A string switch throws NullPointerException on a null status; any other unknown text
        // leaves type at -1.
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

        // "0" gives 3, "1" gives 1, and "2" or any unknown text gives 2.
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
