/*
 * Holds one forecast post in full: the author's profile and follow state, the league, the teams,
 * and the bet options with odds for each topic. TopicDataBean nests its own BetOptionsBean list,
 * so options belong to a topic, not to the post. teams and topic_data are separate lists, and
 * nothing here links them by position. Every field is read-only.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class ForecastDetailsEntity {

    private String id;
    /**
     * id is a String while uid is an int, so the two cannot be compared without a conversion.
     */
    private int uid;
    private String league_name;
    private int create_time;
    private String content;
    private String nickname;
    private String avatar;
    private String bio;
    private String direction;
    /**
     * Stored as an int and exposed only through isFollow. That method treats 1 as following and
     * every other value, including an absent 0, as not.
     */
    private int is_follow;
    private List<TeamsBean> teams;
    private List<TopicDataBean> topic_data;

    public String getId() {
        return id;
    }

    public int getUid() {
        return uid;
    }

    public String getLeague_name() {
        return league_name;
    }

    public int getCreate_time() {
        return create_time;
    }

    public String getContent() {
        return content;
    }

    public String getNickname() {
        return nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getBio() {
        return bio;
    }

    public String getDirection() {
        return direction;
    }

    public List<TeamsBean> getTeams() {
        return teams;
    }

    public List<TopicDataBean> getTopic_data() {
        return topic_data;
    }

    public boolean isFollow() {
        return is_follow == 1;
    }

    public static class TeamsBean {

        private String name;
        private String logo;

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }
    }

    public static class TopicDataBean {

        private String title;
        private List<BetOptionsBean> bet_options;

        public String getTitle() {
            return title;
        }

        public List<BetOptionsBean> getBet_options() {
            return bet_options;
        }

        public static class BetOptionsBean {

            private String name;
            /**
             * odd is a String, so any arithmetic on odds must parse it first. An absent odd is
             * null, not 0.
             */
            private String odd;

            public String getName() {
                return name;
            }

            public String getOdd() {
                return odd;
            }
        }
    }
}
