/*
 * Holds one page of league ranking rows plus a left_list. Each left_list entry has a value, a
 * search_key and a unit. DataBean carries the union of fields for every row kind. Its itemType
 * field is not in the JSON and tells a row which kind it is. The fields that belong to other kinds
 * stay null.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class LeagueDataEntity {

    /**
     * Exposed as hasMore, not isHas_more as in PageDataEntity. A boolean field defaults to false,
     * so an answer without the key reads as no more pages.
     */
    private boolean has_more;
    private List<DataBean> data;
    private List<LeftListBean> left_list;

    public List<DataBean> getData() {
        return data;
    }

    public List<LeftListBean> getLeft_list() {
        return left_list;
    }

    public boolean hasMore() {
        return has_more;
    }

    public static class DataBean {

        // set by the presenter from the requested type; not in the JSON
        private int itemType;
        /**
         * rank is an int, so a missing rank reads as 0.
         */
        private int rank;
        private String res;
        private String name;
        private String short_name;
        private String logo;
        private String country_name;
        private String country_logo;
        private String nick_name;
        private String avatar;
        private String team_short_name;
        private String team_logo;
        private String position;

        public int getItemType() {
            return itemType;
        }

        /**
         * Without this call, itemType stays 0 on every row, whatever type was requested.
         */
        public void setItemType(int itemType) {
            this.itemType = itemType;
        }

        public int getRank() {
            return rank;
        }

        public String getRes() {
            return res;
        }

        /**
         * res is the only JSON-filled field with a setter, so a row's res can be replaced after
         * parsing.
         */
        public void setRes(String res) {
            this.res = res;
        }

        public String getName() {
            return name;
        }

        public String getShort_name() {
            return short_name;
        }

        public String getLogo() {
            return logo;
        }

        public String getCountry_name() {
            return country_name;
        }

        public String getCountry_logo() {
            return country_logo;
        }

        public String getNick_name() {
            return nick_name;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getTeam_short_name() {
            return team_short_name;
        }

        public String getTeam_logo() {
            return team_logo;
        }

        public String getPosition() {
            return position;
        }
    }

    public static class LeftListBean {

        /**
         * left_value, search_key and unit are all Strings, and nothing here parses or combines
         * them.
         */
        private String left_value;
        private String search_key;
        private String unit;

        public String getLeft_value() {
            return left_value;
        }

        public String getSearch_key() {
            return search_key;
        }

        public String getUnit() {
            return unit;
        }
    }
}
