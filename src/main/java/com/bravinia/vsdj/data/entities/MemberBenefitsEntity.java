/*
 * Holds the membership page data in three independent parts. They are the user's membership status
 * and end time, the plan entries with a name and period, and the list of benefit titles with
 * descriptions. Everything is read-only and has no initializer, so any part the answer leaves out
 * is null.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class MemberBenefitsEntity {

    private MemberInfoBean member_info;
    private List<MemberGoodsConfigBean> member_goods_config;
    private List<MemberRightConfigBean> member_right_config;

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public List<MemberGoodsConfigBean> getMember_goods_config() {
        return member_goods_config;
    }

    public List<MemberRightConfigBean> getMember_right_config() {
        return member_right_config;
    }

    public static class MemberInfoBean {

        /**
         * status is a raw int with no boolean helper, so this class does not fix what its values
         * mean.
         */
        private int status;
        /**
         * end_time is an int, unlike the String times in other entities, so an absent value reads
         * as 0.
         */
        private int end_time;

        public int getStatus() {
            return status;
        }

        public int getEnd_time() {
            return end_time;
        }
    }

    public static class MemberGoodsConfigBean {

        /**
         * id is the only numeric value of a plan. name and period_name are Strings.
         */
        private int id;
        private String name;
        private String period_name;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getPeriod_name() {
            return period_name;
        }
    }

    public static class MemberRightConfigBean {

        private String title;
        private String desc;

        public String getTitle() {
            return title;
        }

        public String getDesc() {
            return desc;
        }
    }
}
