/*
 * Holds the leagues for one date: the date string plus a list of league rows, each with an id,
 * name and logo.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class LeagueMatchListEntity {

    private String date;
    private List<DataBean> data;

    public String getDate() {
        return date;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        /**
         * league_id is a String, while name is what toString hands to the wheel for display.
         */
        private String league_id;
        private String name;
        private String logo;

        public String getLeague_id() {
            return league_id;
        }

        public String getName() {
            return name;
        }

        public String getLogo() {
            return logo;
        }

        /**
         * LeagueCompetitionDialog hands these beans to its WheelView, which shows each row's text
         * from toString.
         */
        @Override
        public String toString() {
            return name;
        }
    }
}
