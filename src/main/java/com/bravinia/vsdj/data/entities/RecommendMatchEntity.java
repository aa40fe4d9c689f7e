/*
 * Splits into two independent parts. The first is a list of replay items, each with an image, a
 * vedio_url, a number and a summary of its match. The second is a GoingDataBean that pages ongoing
 * matches with has_more. The replay summary names its teams as plain Strings, while the ongoing
 * rows carry TeamBean lists with logos and scores. Every field is read-only.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

/**
 * Recommended page: data is the replay strip, going_data a page of ongoing matches.
 */
public class RecommendMatchEntity {

    private List<DataBeanX> data;
    private GoingDataBean going_data;

    public List<DataBeanX> getData() {
        return data;
    }

    public GoingDataBean getGoing_data() {
        return going_data;
    }

    public static class DataBeanX {

        private String image;
        private String vedio_url;
        /**
         * number is an int, so an absent value reads as 0.
         */
        private int number;
        private MatchBean match;

        public String getImage() {
            return image;
        }

        public String getVedio_url() {
            return vedio_url;
        }

        public int getNumber() {
            return number;
        }

        public MatchBean getMatch() {
            return match;
        }

        /**
         * Holds team names as two plain Strings rather than a team list, and the league only as a
         * LeagueBean with a short name.
         */
        public static class MatchBean {

            private String start_time;
            private String round_name;
            private String team_a_name;
            private String team_b_name;
            private LeagueBean league;

            public String getStart_time() {
                return start_time;
            }

            public String getRound_name() {
                return round_name;
            }

            public String getTeam_a_name() {
                return team_a_name;
            }

            public String getTeam_b_name() {
                return team_b_name;
            }

            public LeagueBean getLeague() {
                return league;
            }

            /**
             * Wraps a single short_name. If league is absent, getLeague returns null and the short
             * name cannot be reached.
             */
            public static class LeagueBean {

                private String short_name;

                public String getShort_name() {
                    return short_name;
                }
            }
        }
    }

    public static class GoingDataBean {

        /**
         * A boolean field defaults to false, so an answer without has_more reads as having no
         * further page.
         */
        private boolean has_more;
        private List<DataBean> data;

        public boolean isHas_more() {
            return has_more;
        }

        public List<DataBean> getData() {
            return data;
        }

        /**
         * Same fields and types as MatchListEntity.DataBean except game_id, which is an int here.
         */
        public static class DataBean {

            private int id;
            private String match_id;
            private int game_id;
            private String date;
            private String start_time;
            private String league_name;
            private String round_name;
            private String image;
            private String status;
            /**
             * is_subscribe is a raw int with no isSubscribe helper, so callers compare it to the
             * subscribed value themselves.
             */
            private int is_subscribe;
            private String live_url;
            private String chatroom_id;
            /**
             * bo is a String here, while MatchDetailEntity and the news match rows hold it as an
             * int.
             */
            private String bo;
            private List<TeamBean> team;

            public int getId() {
                return id;
            }

            public String getMatch_id() {
                return match_id;
            }

            public int getGame_id() {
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
                 * score is a String, so a missing score is null rather than 0.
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
}
