/*
 * Holds one betting market for a match: its ids, title, league and logo, the two team names, the
 * participant count and amount, end time, status, result and the options with odds. Everything is
 * read-only except OptionsBean.setOdds. That method lets an option's odds be replaced in place
 * after parsing.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class GamblingListEntity {

    private String bet_id;
    private String match_id;
    private String title;
    private String league_title;
    private String league_logo;
    private String teams_a;
    private String teams_b;
    /**
     * bet_user_num and bet_amount are ints, while every id, end_time and status are Strings.
     */
    private int bet_user_num;
    private int bet_amount;
    /**
     * end_time and status stay as Strings, and this class does no parsing of time or state.
     */
    private String end_time;
    private String status;
    private String result_id;
    private List<OptionsBean> options;

    public String getBet_id() {
        return bet_id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public String getTitle() {
        return title;
    }

    public String getLeague_title() {
        return league_title;
    }

    public String getLeague_logo() {
        return league_logo;
    }

    public String getTeams_a() {
        return teams_a;
    }

    public String getTeams_b() {
        return teams_b;
    }

    public int getBet_user_num() {
        return bet_user_num;
    }

    public int getBet_amount() {
        return bet_amount;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getStatus() {
        return status;
    }

    public String getResult_id() {
        return result_id;
    }

    public List<OptionsBean> getOptions() {
        return options;
    }

    public static class OptionsBean {

        private String bet_item_id;
        private String name;
        private String odds;

        public String getBet_item_id() {
            return bet_item_id;
        }

        public String getName() {
            return name;
        }

        public String getOdds() {
            return odds;
        }

        /**
         * Replaces the odds of this option only. Other options in the list and the outer market
         * are left untouched.
         */
        public void setOdds(String odds) {
            this.odds = odds;
        }
    }
}
