/*
 * Holds the standings for one stage as stage, then a list of GroupBean, then a list of InfoBean.
 * Each group has a type name, and each InfoBean row has a team's short name, logo, win count and
 * loss count.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class LeagueIntegralEntity {

    private String stage;
    private List<GroupBean> group;

    public String getStage() {
        return stage;
    }

    public List<GroupBean> getGroup() {
        return group;
    }

    public static class GroupBean {

        private String type_name;
        private List<InfoBean> info;

        public String getType_name() {
            return type_name;
        }

        public List<InfoBean> getInfo() {
            return info;
        }

        public static class InfoBean {

            private String short_name;
            private String logo;
            /**
             * win_count and lost_count are Strings, so sorting or summing them needs parsing
             * first. An absent count is null, not 0.
             */
            private String win_count;
            private String lost_count;

            public String getShort_name() {
                return short_name;
            }

            public String getLogo() {
                return logo;
            }

            public String getWin_count() {
                return win_count;
            }

            public String getLost_count() {
                return lost_count;
            }
        }
    }
}
