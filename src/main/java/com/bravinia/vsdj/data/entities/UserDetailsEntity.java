/*
 * Holds a user's data in three parts: a rongcloud_token, the userinfo profile and member_info.
 * userinfo carries the account token, mobile, names, balances and growth counters. member_info
 * carries the membership type and status. All fields are read-only and have no initializers, so
 * any part the answer leaves out is null.
 */
package com.bravinia.vsdj.data.entities;

public class UserDetailsEntity {

    /**
     * rongcloud_token sits at the top level, apart from userinfo.token. They are two distinct
     * fields and must not be swapped.
     */
    private String rongcloud_token;
    private UserinfoBean userinfo;
    private MemberInfoBean member_info;

    public String getRongcloud_token() {
        return rongcloud_token;
    }

    public UserinfoBean getUserinfo() {
        return userinfo;
    }

    public MemberInfoBean getMember_info() {
        return member_info;
    }

    public static class UserinfoBean {

        private String user_id;
        private String token;
        private String mobile;
        private String user_type;
        private String nickname;
        private String avatar;
        private String level;
        /**
         * coin and diamond are Strings, so balance arithmetic needs parsing first, and an absent
         * balance is null rather than 0.
         */
        private String coin;
        private String diamond;
        /**
         * growup, next_growup and over_growup are ints. Nothing here derives one from the others,
         * so any progress figure is computed by the caller.
         */
        private int growup;
        private int next_growup;
        private int over_growup;

        public String getUser_id() {
            return user_id;
        }

        public String getToken() {
            return token;
        }

        public String getMobile() {
            return mobile;
        }

        public String getUser_type() {
            return user_type;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public String getLevel() {
            return level;
        }

        public String getCoin() {
            return coin;
        }

        public String getDiamond() {
            return diamond;
        }

        public int getGrowup() {
            return growup;
        }

        public int getNext_growup() {
            return next_growup;
        }

        public int getOver_growup() {
            return over_growup;
        }
    }

    /**
     * Not the same as MemberBenefitsEntity.MemberInfoBean. This one has associator_type and no
     * end_time, though both hold an int status.
     */
    public static class MemberInfoBean {

        private String associator_type;
        private int status;

        public String getAssociator_type() {
            return associator_type;
        }

        public int getStatus() {
            return status;
        }
    }
}
