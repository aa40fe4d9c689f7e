/*
 * Wraps the three check-in counters under the single day_info key. All of them are read-only ints.
 */
package com.bravinia.vsdj.data.entities;

/**
 * Check-in record of the current user.
 */
public class CheckInEntity {

    private DayInfoBean day_info;

    public DayInfoBean getDay_info() {
        return day_info;
    }

    public static class DayInfoBean {

        /**
         * is_checkin is a raw int with no boolean accessor, unlike the read flags elsewhere, so
         * callers compare the number directly.
         */
        private int is_checkin;
        private int continue_day;
        private int checkin_num;

        public int getIs_checkin() {
            return is_checkin;
        }

        public int getContinue_day() {
            return continue_day;
        }

        public int getCheckin_num() {
            return checkin_num;
        }
    }
}
