/*
 * Loads league standings for a player and turns each stage's groups into one flat list of header
 * and team rows for the view. loadIntegral fetches the data and buildStandings fills
 * stageStandings. Then either the stage choices are offered, or the only stage is shown at once.
 * selectStage later reads from the same stageStandings map, so it has something to show only after
 * a successful load.
 */
package com.bravinia.vsdj.contracts;

import com.veldanor.lib_common_module.utils.Logger;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.LeagueIntegralEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.model.RankItemModel;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public interface IntegralContract {

    interface IntegralView extends RequestContract.RequestView {
        void showStandings(List<RankItemModel> standings);
        void showStageChoices(List<String> choices);
    }

    class Presenter extends RequestContract.Presenter<IntegralView> {
        /**
         * Rows are grouped by stage name. The map is never cleared, so a reload overwrites stages
         * with the same name and keeps any others.
         */
        private Map<String, List<RankItemModel>> stageStandings = new HashMap<>();
        /**
         * Both ids are passed to getLeagueScore in the order player, then leagueId.
         */
        public void loadIntegral(String leagueId, String player) {
            ApiClient.getInstance().getLeagueScore(player, leagueId)
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<List<LeagueIntegralEntity>>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<List<LeagueIntegralEntity>> response) {
                              List<LeagueIntegralEntity> data = response.getData();
                              // A null or empty list shows the empty state, and the map is left as
                              // it was.
                              if (data == null || data.isEmpty()) {
                                  view.showEmpty(null);
                                  return;
                              }
                              buildStandings(data);
                          }
                      });
        }

        public void selectStage(String stage) {
            // A stage that is not in the map sends null to the view. The chosen stage is also
            // logged under the class name.
            view.showStandings(stageStandings.get(stage));
            Logger.info(getClass().getName(), stage);
        }

        private void buildStandings(List<LeagueIntegralEntity> list) {
            List<String> stages = new ArrayList<>();
            for (LeagueIntegralEntity stageStanding : list) {
                stages.add(stageStanding.getStage());
                List<RankItemModel> items = new ArrayList<>();
                // Each group adds one header row and then one row per team, e.g. two groups of
                // four teams give ten rows.
                for (LeagueIntegralEntity.GroupBean groupBean : stageStanding.getGroup()) {
                    // type 1: group header, type 2: team row
                    items.add(new RankItemModel(1, groupBean.getType_name()));
                    List<LeagueIntegralEntity.GroupBean.InfoBean> infoBeans = groupBean.getInfo();
                    // i is the team's place within its own group, starting at 0 in each group.
                    for (int i = 0; i < infoBeans.size(); i++) {
                        LeagueIntegralEntity.GroupBean.InfoBean info = infoBeans.get(i);
                        // The record text is wins/losses, e.g. 5 wins and 2 losses give "5/2". The
                        // raw win count is also passed on.
                        items.add(new RankItemModel(2, i, info.getShort_name(),
                                                    info.getLogo(), info.getWin_count() + "/" + info.getLost_count(),
                                                    info.getWin_count()));
                    }
                }
                // If two stages share a name, the later one replaces the earlier in the map, yet
                // both names stay in the choices list.
                stageStandings.put(stageStanding.getStage(), items);
            }
            // With more than one stage, the user picks one and selectStage shows it. With exactly
            // one stage, it is shown directly. With none, nothing is shown.
            if (stages.size() > 1) {
                view.showStageChoices(stages);
            }else if (!stages.isEmpty()) {
                view.showStandings(stageStandings.get(stages.get(0)));
            }
        }
    }
}
