/*
 * Holds two task lists, one of DailyTaskBean and one of GrowupTaskBean, whose members share names
 * but differ in one type: base_total is a String in the daily class and an int in the other.
 * Getters that return an int from a String field parse it on every call and return 0 for null.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class TaskListEntity {


    private List<DailyTaskBean> daily_task;
    private List<GrowupTaskBean> growup_task;

    public List<DailyTaskBean> getDaily_task() {
        return daily_task;
    }

    public void setDaily_task(List<DailyTaskBean> daily_task) {
        this.daily_task = daily_task;
    }

    public List<GrowupTaskBean> getGrowup_task() {
        return growup_task;
    }

    public void setGrowup_task(List<GrowupTaskBean> growup_task) {
        this.growup_task = growup_task;
    }


    public static class DailyTaskBean {

        private int id;
        private String name;
        /**
         * Kept as text and parsed in getBase_total, so setBase_total takes a String while
         * getBase_total returns an int.
         */
        private String base_total;
        private String event_type;
        private int growup;
        private int coin;
        private String complete_status;
        private int complete_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * Parses on every call: null gives 0 and "5" gives 5, while text that is not a whole
         * number, such as "5.0", makes Integer.parseInt throw NumberFormatException.
         */
        public int getBase_total() {
            return base_total != null ? Integer.parseInt(base_total) : 0;
        }

        public void setBase_total(String base_total) {
            this.base_total = base_total;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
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

        /**
         * Same parsing as getBase_total: null becomes 0 and "1" becomes 1. Non-numeric text is
         * accepted by setComplete_status and only fails here with NumberFormatException.
         */
        public int getComplete_status() {
            return complete_status == null ? 0 : Integer.parseInt(complete_status);
        }

        public void setComplete_status(String complete_status) {
            this.complete_status = complete_status;
        }

        public int getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(int complete_num) {
            this.complete_num = complete_num;
        }
    }

    public static class GrowupTaskBean {

        private int id;
        private String name;
        /**
         * A plain int here, unlike DailyTaskBean, so no parsing takes place and an unset value
         * reads 0.
         */
        private int base_total;
        private String event_type;
        private int growup;
        private int coin;
        private String complete_status;
        private int complete_num;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getBase_total() {
            return base_total;
        }

        public void setBase_total(int base_total) {
            this.base_total = base_total;
        }

        public String getEvent_type() {
            return event_type;
        }

        public void setEvent_type(String event_type) {
            this.event_type = event_type;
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

        /**
         * Same parsing as DailyTaskBean.getComplete_status: "2" returns 2, null returns 0.
         */
        public int getComplete_status() {
            return complete_status == null ? 0 : Integer.parseInt(complete_status);
        }

        public void setComplete_status(String complete_status) {
            this.complete_status = complete_status;
        }

        public int getComplete_num() {
            return complete_num;
        }

        public void setComplete_num(int complete_num) {
            this.complete_num = complete_num;
        }
    }
}
