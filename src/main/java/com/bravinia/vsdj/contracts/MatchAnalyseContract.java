/*
 * Turns one match analysis response into the analysis panels: expressions, site-by-site player
 * comparison, recent team form and military exploits. loadMatchAnalyse runs four builders in
 * order. buildSiteCompare stores each site's two team lists in siteCompareByPosition and calls
 * selectPosition, which shows the site and its first pairing. Later taps go to selectPosition,
 * rotateComparison and selectExploits. These read the stored maps together with position,
 * leftIndex and rightIndex, so they do nothing until a response has filled those maps. State lives
 * in the presenter, so a new response replaces the maps but keeps the chosen site.
 */
package com.bravinia.vsdj.contracts;

import com.veldanor.lib_common_module.utils.ArrayMapFactory;
import com.veldanor.lib_common_module.utils.DateFormatUtils;
import com.bravinia.vsdj.data.ApiClient;
import com.bravinia.vsdj.data.entities.BasicResponseEntity;
import com.bravinia.vsdj.data.entities.MatchAnalyseEntity;
import com.bravinia.vsdj.data.rx.RequestTransformers;
import com.bravinia.vsdj.data.rx.ResponseObserver;
import com.bravinia.vsdj.model.MilitaryAnalysisModel;
import com.bravinia.vsdj.model.TeamHeroModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;

public interface MatchAnalyseContract {

    interface MatchAnalyseView extends RequestContract.RequestView {
        void showExpressions(List<MilitaryAnalysisModel> expressions);
        void showMilitaryExploits(List<MatchAnalyseEntity.MilitaryExploitsBean.Team> exploits);
        void showCurrentMembers(TeamHeroModel a, TeamHeroModel b, List<MilitaryAnalysisModel> analyses, List<List<Integer>> percents);
        void showTeamPlayResult(List<List<Integer>> trends, String lastPlayTimeA, String lastPlayTimeB);
        void showSiteCompare(Map<Integer, List<TeamHeroModel>> datas);
    }

    class Presenter extends RequestContract.Presenter<MatchAnalyseView> {

        /**
         * Holds team A's exploits, the comparison list and team B's exploits, built in that order
         * by buildMilitaryExploits and looked up by selectExploits with the chosen tab's position.
         */
        private androidx.collection.ArrayMap<Integer, List<MatchAnalyseEntity.MilitaryExploitsBean.Team>> exploitsByPosition;
        /**
         * One entry per site, in the order top, jungle, ap, adc, support. Each value holds team
         * A's list under 0 and team B's list under 1.
         */
        private androidx.collection.ArrayMap<Integer, Map<Integer, List<TeamHeroModel>>> siteCompareByPosition;
        /**
         * The chosen site is kept across reloads, so buildSiteCompare shows the same site again
         * for new data.
         */
        private int position;
        /**
         * leftIndex and rightIndex are cursors that only grow. Reads take them modulo the list
         * size, so they always land inside team A's or team B's list.
         */
        private int leftIndex;
        private int rightIndex;
        public void loadMatchAnalyse(int matchId, String player) {
            ApiClient.getInstance().getMatchAnalyse(matchId, player)
                      .compose(RequestTransformers.withCallback(view))
                      .subscribe(new ResponseObserver<BasicResponseEntity<MatchAnalyseEntity>>(this) {
                          @Override
                          public void onSuccess(BasicResponseEntity<MatchAnalyseEntity> response) {
                              // data is used without a null check, and every builder dereferences
                              // it.
                              MatchAnalyseEntity data = response.getData();
                              // Order matters to the view: buildSiteCompare already calls
                              // showSiteCompare and showCurrentMembers before team form and
                              // exploits are shown.
                              buildExpressions(data);
                              buildSiteCompare(data);
                              buildTeamPlay(data);
                              buildMilitaryExploits(data);
                          }
                      });
        }

        public void selectExploits(int position) {
            // Before any response, or when the response had no exploits, a tap does nothing. A
            // position missing from the map sends null to the view.
            if (exploitsByPosition != null) {
                view.showMilitaryExploits(exploitsByPosition.get(position));
            }
        }

        public void selectPosition(int position) {
            this.position = position;
            // Both indices restart with each new position: the rotation below moves team A's from -1
            // to 0, so the pairing starts with both teams' first entries.
            leftIndex = -1;
            // The indices are reset even when there is nothing to show, so the next data starts
            // from the first pairing.
            rightIndex = 0;
            if (siteCompareByPosition == null || siteCompareByPosition.isEmpty()) {
                return;
            }
            // The whole site map is shown first, and then rotateComparison(true) picks the first
            // pair from it.
            view.showSiteCompare(siteCompareByPosition.get(position));
            rotateComparison(true);
        }

        // true advances the team A player, false advances the team B player
        public void rotateComparison(boolean left) {
            // Nothing happens until buildSiteCompare has stored data.
            if (siteCompareByPosition == null || siteCompareByPosition.isEmpty()) {
                return;
            }
            Map<Integer, List<TeamHeroModel>> positionGroup = siteCompareByPosition.get(this.position);
            // A team without entries for the site leaves no pairing to show.
            if (positionGroup == null || positionGroup.isEmpty() || positionGroup.get(0).isEmpty() || positionGroup.get(1).isEmpty()) {
                return;
            }
            TeamHeroModel itemA;
            TeamHeroModel itemB;
            if (left) {
                List<TeamHeroModel> teamAList = positionGroup.get(0);
                // Pre-increment: each call shows team A's next entry, e.g. index 1 of 3 after 0, and
                // index 0 again for a single entry.
                itemA = teamAList.get(++leftIndex % teamAList.size());
                List<TeamHeroModel> teamBList = positionGroup.get(1);
                // Team B keeps its current entry, e.g. right after selectPosition rightIndex is 0,
                // so the first pair is A's index 0 with B's index 0.
                itemB = teamBList.get(rightIndex % teamBList.size());
            }else {
                List<TeamHeroModel> teamAList = positionGroup.get(0);
                // Team A stays where it is while team B moves on.
                itemA = teamAList.get(leftIndex % teamAList.size());
                List<TeamHeroModel> teamBList = positionGroup.get(1);
                // With two team B entries, repeated calls move rightIndex to 1 and then 2, which
                // show indices 1 and then 0.
                itemB = teamBList.get(++rightIndex % teamBList.size());
            }
            MatchAnalyseEntity.SiteCompareBean.TeamBean teamA = itemA.getTeam();
            MatchAnalyseEntity.SiteCompareBean.TeamBean teamB = itemB.getTeam();

            // Four bar rows set A's value against B's for the same labels: KDA, participation,
            // average life and damage per minute. A non-numeric stat string throws
            // NumberFormatException from Float.parseFloat.
            List<MilitaryAnalysisModel> analyses = Arrays.asList(new MilitaryAnalysisModel("KDA", Float.parseFloat(teamA.getKda()),
                            Float.parseFloat(teamB.getKda())), new MilitaryAnalysisModel("参团率", Float.parseFloat(teamA.getTeam_percent()),
                            Float.parseFloat(teamB.getTeam_percent())), new MilitaryAnalysisModel("场均血量", Float.parseFloat(teamA.getAverage_life()),
                            Float.parseFloat(teamB.getAverage_life())), new MilitaryAnalysisModel("每分钟伤害", Float.parseFloat(teamA.getMinute_damage_dealt()),
                            Float.parseFloat(teamB.getMinute_damage_dealt())));

            // The six per-game averages for each side feed the share pairs below, each as A's
            // value against B's.
            float k = Float.parseFloat(teamA.getKill_average());
            float d = Float.parseFloat(teamA.getDeath_average());
            float a = Float.parseFloat(teamA.getAssist_average());
            float g = Float.parseFloat(teamA.getMinute_economic());
            float p = Float.parseFloat(teamA.getMinute_wards_placed());
            float m = Float.parseFloat(teamA.getAverage_minions_killed());
            float ok = Float.parseFloat(teamB.getKill_average());
            float od = Float.parseFloat(teamB.getDeath_average());
            float oa = Float.parseFloat(teamB.getAssist_average());
            float og = Float.parseFloat(teamB.getMinute_economic());
            float op = Float.parseFloat(teamB.getMinute_wards_placed());
            float om = Float.parseFloat(teamB.getAverage_minions_killed());
            // Row 0 holds team A's shares of gold, kills, survival (the other side's deaths),
            // assists, minions and wards; row 1 holds team B's. With g 400 and og 600 they are 40 and 60.
            List<List<Integer>> percents = Arrays.asList(Arrays.asList(percent(g, og), percent(k, ok), percent(od, d),
                            percent(a, oa), percent(m, om), percent(p, op)), Arrays.asList(percent(og, g), percent(ok, k),
                            percent(d, od), percent(oa, a), percent(om, m), percent(op, p)));
            // The two entries are shown together with their bar rows and share rows.
            view.showCurrentMembers(itemA, itemB, analyses, percents);
        }

        private void buildSiteCompare(MatchAnalyseEntity data) {
            MatchAnalyseEntity.SiteCompareBean siteCompare = data.getSite_compare();
            // A missing site comparison leaves the previous siteCompareByPosition in place and
            // shows nothing new.
            if (siteCompare == null) return;

            // Each site gets its own pair of lists, so sites with different numbers of players
            // rotate independently.
            Map<Integer, List<TeamHeroModel>> topCompare = buildCompareGroup(siteCompare.getTeam_a_top(), siteCompare.getTeam_b_top());
            Map<Integer, List<TeamHeroModel>> jungleCompare = buildCompareGroup(siteCompare.getTeam_a_jungle(), siteCompare.getTeam_b_jungle());
            Map<Integer, List<TeamHeroModel>> apCompare = buildCompareGroup(siteCompare.getTeam_a_ap(), siteCompare.getTeam_b_ap());
            Map<Integer, List<TeamHeroModel>> adcCompare = buildCompareGroup(siteCompare.getTeam_a_adc(), siteCompare.getTeam_b_adc());
            Map<Integer, List<TeamHeroModel>> supportCompare = buildCompareGroup(siteCompare.getTeam_a_support(), siteCompare.getTeam_b_support());
            // The five maps go into a position-keyed map, and that replaces any earlier one.
            siteCompareByPosition = ArrayMapFactory.indexedMap(topCompare, jungleCompare, apCompare, adcCompare, supportCompare);
            // Shows the stored position's site (0 until a chip is chosen) from its first pairing.
            selectPosition(position);
        }

        private Map<Integer, List<TeamHeroModel>> buildCompareGroup(List<MatchAnalyseEntity.SiteCompareBean.TeamBean> a,
                List<MatchAnalyseEntity.SiteCompareBean.TeamBean> b) {
            // The loop runs to the longer list, and each side only takes entries it has. For
            // example, two A entries and three B entries give listA two items and listB three.
            // Neither list is padded.
            int size = Math.max(a.size(), b.size());
            List<TeamHeroModel> listA = new ArrayList<>();
            List<TeamHeroModel> listB = new ArrayList<>();
            for (int i = 0; i < size; i++) {
                if (i < a.size()) listA.add(toCompareItem(a.get(i)));
                if (i < b.size()) listB.add(toCompareItem(b.get(i)));
            }
            return ArrayMapFactory.indexedMap(listA, listB);
        }

        private TeamHeroModel toCompareItem(MatchAnalyseEntity.SiteCompareBean.TeamBean team) {
            // Only the first three heroes are kept, and the change is made on the passed bean
            // itself.
            if (team.getHero().size() > 3)
                team.setHero(team.getHero().subList(0, 3));
            // The nickname and avatar are copied out, and the bean is kept for the stats that
            // rotateComparison reads.
            return new TeamHeroModel(team.getNick_name(), team.getAvatar(), team);
        }

        private void buildExpressions(MatchAnalyseEntity data) {
            List<MilitaryAnalysisModel> expressions = new ArrayList<>();
            List<MatchAnalyseEntity.ExpressionBean> all = data.getExpression();
            // A null expression list leaves the expression panel as it was. An empty list still
            // reaches the view, as an empty list.
            if (all == null) return;

            for (MatchAnalyseEntity.ExpressionBean allExpression : all) {
                MatchAnalyseEntity.ExpressionBean.DataBean d = allExpression.getData();
                // Type 1 is a pair of numbers and type 2 is a pair of win/loss records. Any other
                // type is skipped.
                if (allExpression.getType() == 1) {
                    expressions.add(new MilitaryAnalysisModel(allExpression.getTitle(),
                            Float.parseFloat(d.getTeam_a()), Float.parseFloat(d.getTeam_b())));
                }else if (allExpression.getType() == 2) {
                    int winA = Integer.parseInt(d.getWin_team_a());
                    int loseA = Integer.parseInt(d.getLose_team_a());
                    int winB = Integer.parseInt(d.getWin_team_b());
                    int loseB = Integer.parseInt(d.getLose_team_b());
                    // percent is half the total games, in integer division. For example, 3W 1L
                    // against 2W 2L gives 8 / 2 = 4.
                    int percent = (winA + loseA + winB + loseB) / 2;
                    // The record label puts a tab between the counts, e.g. "3W\t1L".
                    String winRateA = winA + "W\t" + loseA + "L";
                    String winRateB = winB + "W\t" + loseB + "L";
                    expressions.add(new MilitaryAnalysisModel(allExpression.getTitle(), percent, winA, winB, winRateA, winRateB));
                }
            }
            // Expressions are shown in the order the server listed them.
            view.showExpressions(expressions);
        }

        private void buildMilitaryExploits(MatchAnalyseEntity data) {
            MatchAnalyseEntity.MilitaryExploitsBean exploits = data.getMilitary_exploits();
            // A response without exploits keeps any earlier exploitsByPosition.
            if (exploits == null) return;

            List<MatchAnalyseEntity.MilitaryExploitsBean.Team> team = exploits.getTeam_a();
            // Team A's list is shown first, matching the entry under position 0 of
            // exploitsByPosition.
            view.showMilitaryExploits(team);
            List<MatchAnalyseEntity.MilitaryExploitsBean.Team> opponent = exploits.getTeam_b();
            List<MatchAnalyseEntity.MilitaryExploitsBean.Team> total = exploits.getCompare();
            exploitsByPosition = ArrayMapFactory.indexedMap(team, total, opponent);
        }

        private void buildTeamPlay(MatchAnalyseEntity data) {
            MatchAnalyseEntity.TeamPlayResult teamPlay = data.getTeam_play_result();
            // A missing team form block shows nothing for that panel.
            if (teamPlay == null) return;
            MatchAnalyseEntity.TeamPlayResult.TeamABean teamA = teamPlay.getTeam_a();
            MatchAnalyseEntity.TeamPlayResult.TeamBBean teamB = teamPlay.getTeam_b();

            // Each trend is the copied result list with the rate appended as its last element,
            // e.g. results [1, 0, 1] and rate 67 give [1, 0, 1, 67].
            List<Integer> trendA = new ArrayList<>(teamA.getReslut());
            trendA.add(teamA.getRate());
            List<Integer> trendB = new ArrayList<>(teamB.getReslut());
            trendB.add(teamB.getRate());

            // Both last play times go through DateFormatUtils.formatTime with the same style
            // argument 5.
            String lastPlayTimeA = DateFormatUtils.formatTime(teamA.getLast_play_time(), 5);
            String lastPlayTimeB = DateFormatUtils.formatTime(teamB.getLast_play_time(), 5);
            view.showTeamPlayResult(Arrays.asList(trendA, trendB), lastPlayTimeA, lastPlayTimeB);
        }

        //计算前项与后项和的百分比
        private int percent(float front, float behind) {
            // The cast truncates, so 1 against 2 gives 33, not 33.3. When both values are 0 the
            // division yields NaN, which the cast turns into 0.
            return (int) (front / (front + behind) * 100);
        }
    }
}
