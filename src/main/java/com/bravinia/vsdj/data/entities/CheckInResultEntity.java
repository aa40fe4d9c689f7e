/*
 * Holds the result of a check-in request as nested beans. award wraps one CheckinGiveBean of four
 * int amounts, and checkin_data pairs one DayInfoBean with a list of ConfigBean rows. The classes
 * only store values; nothing here computes an amount or checks one field against another. Nested
 * objects and the config list stay null until set, and every int starts at 0, so a missing value
 * cannot be told apart from a real 0.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class CheckInResultEntity {

    /**
     * Null until set. Callers reach the amounts through getAward().getCheckin_give(), and either
     * step may return null.
     */
    private AwardBean award;

    /**
     * Null until set, like award. getCheckin_data().getDay_info() and
     * getCheckin_data().getConfig() each need a null check at both levels.
     */
    private CheckinDataBean checkin_data;

    public AwardBean getAward() {
        return award;
    }

    public void setAward(AwardBean award) {
        this.award = award;
    }

    public CheckinDataBean getCheckin_data() {
        return checkin_data;
    }

    public void setCheckin_data(CheckinDataBean checkin_data) {
        this.checkin_data = checkin_data;
    }

    /**
     * Adds one nesting level, so getCheckin_give may return null even when the award itself is
     * present.
     */
    public static class AwardBean {

        private CheckinGiveBean checkin_give;

        public CheckinGiveBean getCheckin_give() {
            return checkin_give;
        }

        public void setCheckin_give(CheckinGiveBean checkin_give) {
            this.checkin_give = checkin_give;
        }

        /**
         * min_growup and max_growup are stored apart from checkin_give_growup; nothing here keeps
         * that value between them, or keeps min below max.
         */
        public static class CheckinGiveBean {
            private int checkin_give_growup;
            private int checkin_give_coin;
            private int min_growup;
            private int max_growup;

            public int getMin_growup() {
                return min_growup;
            }

            public void setMin_growup(int min_growup) {
                this.min_growup = min_growup;
            }

            public int getMax_growup() {
                return max_growup;
            }

            public void setMax_growup(int max_growup) {
                this.max_growup = max_growup;
            }

            public int getCheckin_give_growup() {
                return checkin_give_growup;
            }

            public void setCheckin_give_growup(int checkin_give_growup) {
                this.checkin_give_growup = checkin_give_growup;
            }

            public int getCheckin_give_coin() {
                return checkin_give_coin;
            }

            public void setCheckin_give_coin(int checkin_give_coin) {
                this.checkin_give_coin = checkin_give_coin;
            }
        }
    }

    /**
     * Stores the config list reference exactly as given, with no copy or sort, so the list may be
     * null or empty and keeps its incoming order.
     */
    public static class CheckinDataBean {

        private DayInfoBean day_info;

        private List<ConfigBean> config;

        public DayInfoBean getDay_info() {
            return day_info;
        }

        public void setDay_info(DayInfoBean day_info) {
            this.day_info = day_info;
        }

        public List<ConfigBean> getConfig() {
            return config;
        }

        public void setConfig(List<ConfigBean> config) {
            this.config = config;
        }

        /**
         * Three independent ints: no value here is derived from another; for example, continue_day
         * is not computed from checkin_num.
         */
        public static class DayInfoBean {
            private int is_checkin;
            private int continue_day;
            private int checkin_num;

            public int getIs_checkin() {
                return is_checkin;
            }

            public void setIs_checkin(int is_checkin) {
                this.is_checkin = is_checkin;
            }

            public int getContinue_day() {
                return continue_day;
            }

            public void setContinue_day(int continue_day) {
                this.continue_day = continue_day;
            }

            public int getCheckin_num() {
                return checkin_num;
            }

            public void setCheckin_num(int checkin_num) {
                this.checkin_num = checkin_num;
            }
        }

        /**
         * One row of the config list; id, growup, coin and status are plain stored ints with no
         * range checks, so a negative coin is kept as is.
         */
        public static class ConfigBean {
            private int id;
            private int growup;
            private int coin;
            private int status;

            public int getId() {
                return id;
            }

            public void setId(int id) {
                this.id = id;
            }

            public int getGrowup() {
                return growup;
            }

            public void setGrowup(int growup) {
                this.growup = growup;
            }

            public int getCoin() {
                return coin;
            }

            public void setCoin(int coin) {
                this.coin = coin;
            }

            public int getStatus() {
                return status;
            }

            public void setStatus(int status) {
                this.status = status;
            }
        }
    }
}
