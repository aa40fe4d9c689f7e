/*
 * Holds one match-analysis record as a tree of plain mutable objects. The root keeps four parts,
 * and each nested static class only stores what its setters receive and hands it back from its
 * getters. Apart from the "0" defaults in DataBean, every reference field stays null until its
 * setter runs and every int field starts at 0, so a reader must check for null at each level of
 * the tree. Getters return the stored List objects themselves, so a caller that adds to or removes
 * from a returned list changes what this entity holds. Accessor names repeat the snake_case field
 * names, such as getTeam_play_result for team_play_result.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class MatchAnalyseEntity {

    /**
     * Holds three Team lists; it stays null until setMilitary_exploits runs, so
     * getMilitary_exploits().getTeam_a() throws NullPointerException on an entity that never
     * received this part.
     */
    private MilitaryExploitsBean military_exploits;

    private SiteCompareBean site_compare;

    private TeamPlayResult team_play_result;
    /**
     * The only list held directly at root level; it can be empty as well as null, so a caller
     * needs both checks before reading the first ExpressionBean.
     */
    private List<ExpressionBean> expression;


    public TeamPlayResult getTeam_play_result() {
        return team_play_result;
    }

    public void setTeam_play_result(TeamPlayResult team_play_result) {
        this.team_play_result = team_play_result;
    }


    public SiteCompareBean getSite_compare() {
        return site_compare;
    }

    public void setSite_compare(SiteCompareBean site_compare) {
        this.site_compare = site_compare;
    }


    public MilitaryExploitsBean getMilitary_exploits() {
        return military_exploits;
    }

    public void setMilitary_exploits(MilitaryExploitsBean military_exploits) {
        this.military_exploits = military_exploits;
    }

    public List<ExpressionBean> getExpression() {
        return expression;
    }

    public void setExpression(List<ExpressionBean> expression) {
        this.expression = expression;
    }

    /**
     * One entry of the expression list: a title, two int values and one DataBean. type and max are
     * primitives, so an entry whose setters never ran reports 0 for both rather than null, and
     * that 0 cannot be told apart from a value explicitly set to 0.
     */
    public static class ExpressionBean {

        private String title;
        private int type;
        private int max;
        private DataBean data;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getMax() {
            return max;
        }

        public void setMax(int max) {
            this.max = max;
        }

        public DataBean getData() {
            return data;
        }

        public void setData(DataBean data) {
            this.data = data;
        }

        /**
         * Six text values; the four win and lose fields start null, while team_a and team_b start
         * as "0", so a fresh DataBean already answers getTeam_a() with "0".
         */
        public static class DataBean {

            /**
             * No initialiser, so these four read null until set, unlike team_a and team_b below.
             */
            private String win_team_a;
            private String lose_team_a;
            private String win_team_b;
            private String lose_team_b;


            /**
             * The "0" default is set at construction and lasts only until a setter replaces it;
             * setTeam_a(null) stores null, after which getTeam_a() returns null, so the default
             * does not keep the value non-null.
             */
            private String team_a = "0";
            /**
             * Same rule as team_a: "0" at construction, and whatever value is passed, null
             * included, once setTeam_b runs.
             */
            private String team_b = "0";

            public String getWin_team_a() {
                return win_team_a;
            }

            public void setWin_team_a(String win_team_a) {
                this.win_team_a = win_team_a;
            }

            public String getLose_team_a() {
                return lose_team_a;
            }

            public void setLose_team_a(String lose_team_a) {
                this.lose_team_a = lose_team_a;
            }

            public String getWin_team_b() {
                return win_team_b;
            }

            public void setWin_team_b(String win_team_b) {
                this.win_team_b = win_team_b;
            }

            public String getLose_team_b() {
                return lose_team_b;
            }

            public void setLose_team_b(String lose_team_b) {
                this.lose_team_b = lose_team_b;
            }

            public String getTeam_a() {
                return team_a;
            }

            public void setTeam_a(String team_a) {
                this.team_a = team_a;
            }

            public String getTeam_b() {
                return team_b;
            }

            public void setTeam_b(String team_b) {
                this.team_b = team_b;
            }
        }
    }

    /**
     * All three lists use the Team type, so each entry of team_a, team_b or compare carries the
     * same set of fields, including a team_a side and a team_b side of its own.
     */
    public static class MilitaryExploitsBean {


        private List<Team> team_a;
        private List<Team> team_b;
        private List<Team> compare;


        public List<Team> getTeam_a() {
            return team_a;
        }

        public void setTeam_a(List<Team> team_a) {
            this.team_a = team_a;
        }

        public List<Team> getTeam_b() {
            return team_b;
        }

        public void setTeam_b(List<Team> team_b) {
            this.team_b = team_b;
        }

        public List<Team> getCompare() {
            return compare;
        }

        public void setCompare(List<Team> compare) {
            this.compare = compare;
        }

        /**
         * One entry of a MilitaryExploitsBean list; game_id is its only primitive, and every other
         * member is a String except image and live_url, which are Object.
         */
        public static class Team {
            /**
             * Being an int, game_id reads 0 when never set, while the String members read null in
             * the same case.
             */
            private int game_id;
            private String id;

            private String match_id;
            private String league_id;
            private String status;
            private String start_time;
            private String address;
            private String round_name;
            private String round_son_name;
            private String bo;
            /**
             * Scores are stored as text, so comparing two of them needs Integer.parseInt or
             * similar first; compared as strings, "10" sorts before "9".
             */
            private String team_a_score;
            private String team_a_id;
            private String team_b_score;
            private String team_b_id;
            private String battle_ids;
            private String fd_series_id;
            /**
             * Typed Object, so the setter accepts a value of any type and the getter gives no hint
             * which; a caller must check with instanceof before casting, or a ClassCastException
             * follows.
             */
            private Object image;
            /**
             * Same Object typing as image, with the same need to check the runtime type before a
             * cast.
             */
            private Object live_url;
            private String team_a_name;
            private String team_a_logo;
            private String team_b_name;
            private String team_b_logo;
            private String league_name;


            public int getGame_id() {
                return game_id;
            }

            public void setGame_id(int game_id) {
                this.game_id = game_id;
            }

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMatch_id() {
                return match_id;
            }

            public void setMatch_id(String match_id) {
                this.match_id = match_id;
            }

            public String getLeague_id() {
                return league_id;
            }

            public void setLeague_id(String league_id) {
                this.league_id = league_id;
            }

            public String getStatus() {
                return status;
            }

            public void setStatus(String status) {
                this.status = status;
            }

            public String getStart_time() {
                return start_time;
            }

            public void setStart_time(String start_time) {
                this.start_time = start_time;
            }

            public String getAddress() {
                return address;
            }

            public void setAddress(String address) {
                this.address = address;
            }

            public String getRound_name() {
                return round_name;
            }

            public void setRound_name(String round_name) {
                this.round_name = round_name;
            }

            public String getRound_son_name() {
                return round_son_name;
            }

            public void setRound_son_name(String round_son_name) {
                this.round_son_name = round_son_name;
            }

            public String getBo() {
                return bo;
            }

            public void setBo(String bo) {
                this.bo = bo;
            }

            public String getTeam_a_score() {
                return team_a_score;
            }

            public void setTeam_a_score(String team_a_score) {
                this.team_a_score = team_a_score;
            }

            public String getTeam_a_id() {
                return team_a_id;
            }

            public void setTeam_a_id(String team_a_id) {
                this.team_a_id = team_a_id;
            }

            public String getTeam_b_score() {
                return team_b_score;
            }

            public void setTeam_b_score(String team_b_score) {
                this.team_b_score = team_b_score;
            }

            public String getTeam_b_id() {
                return team_b_id;
            }

            public void setTeam_b_id(String team_b_id) {
                this.team_b_id = team_b_id;
            }

            public String getBattle_ids() {
                return battle_ids;
            }

            public void setBattle_ids(String battle_ids) {
                this.battle_ids = battle_ids;
            }

            public String getFd_series_id() {
                return fd_series_id;
            }

            public void setFd_series_id(String fd_series_id) {
                this.fd_series_id = fd_series_id;
            }

            public Object getImage() {
                return image;
            }

            public void setImage(Object image) {
                this.image = image;
            }

            public Object getLive_url() {
                return live_url;
            }

            public void setLive_url(Object live_url) {
                this.live_url = live_url;
            }

            public String getTeam_a_name() {
                return team_a_name;
            }

            public void setTeam_a_name(String team_a_name) {
                this.team_a_name = team_a_name;
            }

            public String getTeam_a_logo() {
                return team_a_logo;
            }

            public void setTeam_a_logo(String team_a_logo) {
                this.team_a_logo = team_a_logo;
            }

            public String getTeam_b_name() {
                return team_b_name;
            }

            public void setTeam_b_name(String team_b_name) {
                this.team_b_name = team_b_name;
            }

            public String getTeam_b_logo() {
                return team_b_logo;
            }

            public void setTeam_b_logo(String team_b_logo) {
                this.team_b_logo = team_b_logo;
            }

            public String getLeague_name() {
                return league_name;
            }

            public void setLeague_name(String league_name) {
                this.league_name = league_name;
            }
        }
    }

    /**
     * Ten TeamBean lists forming five pairs, where each team_a_ list has a team_b_ partner with
     * the same suffix (top, jungle, ap, adc, support). Each list is set and read on its own, so
     * one side of a pair can be null or empty while its partner is not.
     */
    public static class SiteCompareBean {


        private List<TeamBean> team_a_top;
        private List<TeamBean> team_b_top;
        private List<TeamBean> team_a_jungle;
        private List<TeamBean> team_b_jungle;
        private List<TeamBean> team_a_ap;
        private List<TeamBean> team_b_ap;
        private List<TeamBean> team_a_adc;
        private List<TeamBean> team_b_adc;
        private List<TeamBean> team_a_support;
        private List<TeamBean> team_b_support;

        public List<TeamBean> getTeam_a_top() {
            return team_a_top;
        }

        public void setTeam_a_top(List<TeamBean> team_a_top) {
            this.team_a_top = team_a_top;
        }

        public List<TeamBean> getTeam_b_top() {
            return team_b_top;
        }

        public void setTeam_b_top(List<TeamBean> team_b_top) {
            this.team_b_top = team_b_top;
        }

        public List<TeamBean> getTeam_a_jungle() {
            return team_a_jungle;
        }

        public void setTeam_a_jungle(List<TeamBean> team_a_jungle) {
            this.team_a_jungle = team_a_jungle;
        }

        public List<TeamBean> getTeam_b_jungle() {
            return team_b_jungle;
        }

        public void setTeam_b_jungle(List<TeamBean> team_b_jungle) {
            this.team_b_jungle = team_b_jungle;
        }

        public List<TeamBean> getTeam_a_ap() {
            return team_a_ap;
        }

        public void setTeam_a_ap(List<TeamBean> team_a_ap) {
            this.team_a_ap = team_a_ap;
        }

        public List<TeamBean> getTeam_b_ap() {
            return team_b_ap;
        }

        public void setTeam_b_ap(List<TeamBean> team_b_ap) {
            this.team_b_ap = team_b_ap;
        }

        public List<TeamBean> getTeam_a_adc() {
            return team_a_adc;
        }

        public void setTeam_a_adc(List<TeamBean> team_a_adc) {
            this.team_a_adc = team_a_adc;
        }

        public List<TeamBean> getTeam_b_adc() {
            return team_b_adc;
        }

        public void setTeam_b_adc(List<TeamBean> team_b_adc) {
            this.team_b_adc = team_b_adc;
        }

        public List<TeamBean> getTeam_a_support() {
            return team_a_support;
        }

        public void setTeam_a_support(List<TeamBean> team_a_support) {
            this.team_a_support = team_a_support;
        }

        public List<TeamBean> getTeam_b_support() {
            return team_b_support;
        }

        public void setTeam_b_support(List<TeamBean> team_b_support) {
            this.team_b_support = team_b_support;
        }

        /**
         * One entry in a SiteCompareBean list; every statistic is held as a String,
         * match_prospect_id as Object, and hero as a nested list of Hero objects.
         */
        public static class TeamBean {

            private String id;
            private String match_id;
            private String nick_name;
            private String chinese_name;
            private String team_short_name;
            /**
             * Object-typed like Team.image, so its runtime type must be checked before any cast.
             */
            private Object match_prospect_id;
            private String player_id;
            private String team_id;
            private String present_matches;
            /**
             * The percentages, averages, rates and kda in this class are text, so arithmetic on
             * them needs parsing first; Double.parseDouble turns "12.5" into 12.5, and it throws
             * NullPointerException when the field was never set.
             */
            private String damage_deal_percent;
            private String team_percent;
            private String minute_damage_dealt;
            private String kill_average;
            private String death_average;
            private String assist_average;
            private String minute_economic;
            private String minute_wards_placed;
            private String average_minions_killed;
            private String victory_rate;
            private String average_life;
            private String kda;
            private String sit;
            private String avatar;
            /**
             * Hero entries sit one level below TeamBean, so a full walk goes from a
             * SiteCompareBean list to a TeamBean and then its hero list, with a null check at each
             * step.
             */
            private List<Hero> hero;

            public String getId() {
                return id;
            }

            public void setId(String id) {
                this.id = id;
            }

            public String getMatch_id() {
                return match_id;
            }

            public void setMatch_id(String match_id) {
                this.match_id = match_id;
            }

            public String getNick_name() {
                return nick_name;
            }

            public void setNick_name(String nick_name) {
                this.nick_name = nick_name;
            }

            public String getChinese_name() {
                return chinese_name;
            }

            public void setChinese_name(String chinese_name) {
                this.chinese_name = chinese_name;
            }

            public String getTeam_short_name() {
                return team_short_name;
            }

            public void setTeam_short_name(String team_short_name) {
                this.team_short_name = team_short_name;
            }

            public Object getMatch_prospect_id() {
                return match_prospect_id;
            }

            public void setMatch_prospect_id(Object match_prospect_id) {
                this.match_prospect_id = match_prospect_id;
            }

            public String getPlayer_id() {
                return player_id;
            }

            public void setPlayer_id(String player_id) {
                this.player_id = player_id;
            }

            public String getTeam_id() {
                return team_id;
            }

            public void setTeam_id(String team_id) {
                this.team_id = team_id;
            }

            public String getPresent_matches() {
                return present_matches;
            }

            public void setPresent_matches(String present_matches) {
                this.present_matches = present_matches;
            }

            public String getDamage_deal_percent() {
                return damage_deal_percent;
            }

            public void setDamage_deal_percent(String damage_deal_percent) {
                this.damage_deal_percent = damage_deal_percent;
            }

            public String getTeam_percent() {
                return team_percent;
            }

            public void setTeam_percent(String team_percent) {
                this.team_percent = team_percent;
            }

            public String getMinute_damage_dealt() {
                return minute_damage_dealt;
            }

            public void setMinute_damage_dealt(String minute_damage_dealt) {
                this.minute_damage_dealt = minute_damage_dealt;
            }

            public String getKill_average() {
                return kill_average;
            }

            public void setKill_average(String kill_average) {
                this.kill_average = kill_average;
            }

            public String getDeath_average() {
                return death_average;
            }

            public void setDeath_average(String death_average) {
                this.death_average = death_average;
            }

            public String getAssist_average() {
                return assist_average;
            }

            public void setAssist_average(String assist_average) {
                this.assist_average = assist_average;
            }

            public String getMinute_economic() {
                return minute_economic;
            }

            public void setMinute_economic(String minute_economic) {
                this.minute_economic = minute_economic;
            }

            public String getMinute_wards_placed() {
                return minute_wards_placed;
            }

            public void setMinute_wards_placed(String minute_wards_placed) {
                this.minute_wards_placed = minute_wards_placed;
            }

            public String getAverage_minions_killed() {
                return average_minions_killed;
            }

            public void setAverage_minions_killed(String average_minions_killed) {
                this.average_minions_killed = average_minions_killed;
            }

            public String getVictory_rate() {
                return victory_rate;
            }

            public void setVictory_rate(String victory_rate) {
                this.victory_rate = victory_rate;
            }

            public String getAverage_life() {
                return average_life;
            }

            public void setAverage_life(String average_life) {
                this.average_life = average_life;
            }

            public String getKda() {
                return kda;
            }

            public void setKda(String kda) {
                this.kda = kda;
            }

            public String getSit() {
                return sit;
            }

            public void setSit(String sit) {
                this.sit = sit;
            }

            public String getAvatar() {
                return avatar;
            }

            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public List<Hero> getHero() {
                return hero;
            }

            public void setHero(List<Hero> hero) {
                this.hero = hero;
            }

            /**
             * Holds three ints and two Strings. win_count is declared above its accessors while
             * the other fields follow them, which has no effect because none of these fields has
             * an initialiser.
             */
            public static class Hero {

                private int win_count;

                public int getWin_count() {
                    return win_count;
                }

                public void setWin_count(int win_count) {
                    this.win_count = win_count;
                }

                private int hero_id;
                private String name;
                private String avatar;
                /**
                 * win_count and lose_count are both int, so a share such as 3 / (3 + 1) computed
                 * in int arithmetic gives 0 unless one operand is cast to double, and two zero
                 * counts make an int division by zero throw ArithmeticException.
                 */
                private int lose_count;

                public int getHero_id() {
                    return hero_id;
                }

                public void setHero_id(int hero_id) {
                    this.hero_id = hero_id;
                }

                public String getName() {
                    return name;
                }

                public void setName(String name) {
                    this.name = name;
                }

                public String getAvatar() {
                    return avatar;
                }

                public void setAvatar(String avatar) {
                    this.avatar = avatar;
                }

                public int getLose_count() {
                    return lose_count;
                }

                public void setLose_count(int lose_count) {
                    this.lose_count = lose_count;
                }
            }
        }
    }

    /**
     * Holds one TeamABean and one TeamBBean. The two classes declare the same three members with
     * the same accessors but share no type other than Object, so a method written for TeamABean
     * cannot take a TeamBBean, and code handling both sides must be written against each type
     * separately.
     */
    public static class TeamPlayResult {

        private TeamABean team_a;
        private TeamBBean team_b;

        public TeamABean getTeam_a() {
            return team_a;
        }

        public void setTeam_a(TeamABean team_a) {
            this.team_a = team_a;
        }

        public TeamBBean getTeam_b() {
            return team_b;
        }

        public void setTeam_b(TeamBBean team_b) {
            this.team_b = team_b;
        }

        public static class TeamBBean {
            private String last_play_time;
            /**
             * Holds boxed Integer values, so a null element throws NullPointerException when it is
             * unboxed into an int, as in a for (int r : getReslut()) loop.
             */
            private List<Integer> reslut;

            /**
             * Primitive, so it reads 0 both when never set and when set to 0.
             */
            private int rate;

            public String getLast_play_time() {
                return last_play_time;
            }

            public void setLast_play_time(String last_play_time) {
                this.last_play_time = last_play_time;
            }


            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public List<Integer> getReslut() {
                return reslut;
            }

            public void setReslut(List<Integer> reslut) {
                this.reslut = reslut;
            }
        }

        /**
         * Same three members as TeamBBean; last_play_time is kept as a String, so any comparison
         * of times needs parsing first.
         */
        public static class TeamABean {
            private String last_play_time;

            private List<Integer> reslut;
            private int rate;

            public String getLast_play_time() {
                return last_play_time;
            }

            public void setLast_play_time(String last_play_time) {
                this.last_play_time = last_play_time;
            }


            public int getRate() {
                return rate;
            }

            public void setRate(int rate) {
                this.rate = rate;
            }

            public List<Integer> getReslut() {
                return reslut;
            }

            public void setReslut(List<Integer> reslut) {
                this.reslut = reslut;
            }
        }
    }
}
