/*
 * Holds one page of the match list: the paging numbers, a today flag and the matches, each with
 * its teams and scores. Paging is given by current_page and last_page here, not by has_more as in
 * PageDataEntity.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class MatchListEntity {

    private int current_page;
    private int last_page;
    /**
     * today_has_match is a raw int with no boolean accessor, so callers compare the number
     * directly.
     */
    private int today_has_match;
    private List<DataBean> data;

    /**
     * Page numbers come back as given. Nothing here checks that current_page is at most last_page.
     */
    public int getCurrent_page() {
        return current_page;
    }

    public int getLast_page() {
        return last_page;
    }

    public int getToday_has_match() {
        return today_has_match;
    }

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Same fields as RecommendMatchEntity.GoingDataBean.DataBean except game_id, which is a String
     * here and an int there. Code that handles both rows must convert game_id.
     */
    public static class DataBean {

        private int id;
        private String match_id;
        private String game_id;
        private String date;
        private String start_time;
        private String league_name;
        private String round_name;
        private String image;
        private String status;
        /**
         * is_subscribe is raw here, with no helper like MatchDetailEntity.isSubscribe, which
         * treats 1 as subscribed.
         */
        private int is_subscribe;
        private String live_url;
        private String chatroom_id;
        /**
         * bo is a String here but an int in MatchDetailEntity.
         */
        private String bo;
        private List<TeamBean> team;

        public int getId() {
            return id;
        }

        public String getMatch_id() {
            return match_id;
        }

        public String getGame_id() {
            return game_id;
        }

        public String getDate() {
            return date;
        }

        public String getStart_time() {
            return start_time;
        }

        public String getLeague_name() {
            return league_name;
        }

        public String getRound_name() {
            return round_name;
        }

        public String getImage() {
            return image;
        }

        public String getStatus() {
            return status;
        }

        public int getIs_subscribe() {
            return is_subscribe;
        }

        public String getLive_url() {
            return live_url;
        }

        public String getChatroom_id() {
            return chatroom_id;
        }

        public String getBo() {
            return bo;
        }

        public List<TeamBean> getTeam() {
            return team;
        }

        public static class TeamBean {

            private String logo;
            private String short_name;
            /**
             * score is a String, so a missing score is null and a non-numeric one stays text.
             * NewsRecommendEntity's TeamBean uses an int score instead.
             */
            private String score;

            public String getLogo() {
                return logo;
            }

            public String getShort_name() {
                return short_name;
            }

            public String getScore() {
                return score;
            }
        }
    }
}
