/*
 * Reuses PageDataEntity for the article page, so its paging values have the same shape as other
 * list answers. Banners use the common module's BannerEntity. The match header nests three levels,
 * MatchBean then MatchRecentlyBean then DataBean, and each match row holds its own TeamBean list.
 * There are no setters, so the object only carries what the answer gave.
 */
package com.bravinia.vsdj.data.entities;

import com.veldanor.lib_common_module.net.entites.BannerEntity;

import java.util.List;

/**
 * A page of articles plus the feed headers: banners, recent matches and specials.
 */
public class NewsRecommendEntity {

    /**
     * data is a PageDataEntity, not a BasicListResponseEntity, so this object has no code or msg
     * of its own.
     */
    private BasicListResponseEntity.PageDataEntity<ArticleEntity> data;
    private List<BannerEntity> banner;
    /**
     * match has no initializer, so it is null unless the answer fills it. Check it before reaching
     * into match_recently.
     */
    private MatchBean match;
    private List<SpecialBean> special;

    public BasicListResponseEntity.PageDataEntity<ArticleEntity> getData() {
        return data;
    }

    public List<BannerEntity> getBanner() {
        return banner;
    }

    public MatchBean getMatch() {
        return match;
    }

    public List<SpecialBean> getSpecial() {
        return special;
    }

    public static class MatchBean {

        private String date;
        /**
         * match_num is a separate number, and nothing here ties it to the length of
         * match_recently.data.
         */
        private int match_num;
        private MatchRecentlyBean match_recently;

        public String getDate() {
            return date;
        }

        public int getMatch_num() {
            return match_num;
        }

        public MatchRecentlyBean getMatch_recently() {
            return match_recently;
        }

        public static class MatchRecentlyBean {

            private List<DataBean> data;

            public List<DataBean> getData() {
                return data;
            }

            /**
             * Differs from the match-list rows: game_id and bo are ints here, and there is no
             * date, round_name or image.
             */
            public static class DataBean {

                private int id;
                private String match_id;
                private int game_id;
                private String start_time;
                private String league_name;
                private String status;
                /**
                 * is_subscribe is a raw int with no boolean helper in this class.
                 */
                private int is_subscribe;
                private String live_url;
                private String chatroom_id;
                private int bo;
                private List<TeamBean> team;

                public int getId() {
                    return id;
                }

                public String getMatch_id() {
                    return match_id;
                }

                public int getGame_id() {
                    return game_id;
                }

                public String getStart_time() {
                    return start_time;
                }

                public String getLeague_name() {
                    return league_name;
                }

                public String getStatus() {
                    return status;
                }

                public int getIs_subscribe() {
                    return is_subscribe;
                }

                public String getLive_url() {
                    return live_url;
                }

                public String getChatroom_id() {
                    return chatroom_id;
                }

                public int getBo() {
                    return bo;
                }

                public List<TeamBean> getTeam() {
                    return team;
                }

                public static class TeamBean {

                    private String logo;
                    private String short_name;
                    /**
                     * score is an int here, so a missing score reads as 0 rather than null, unlike
                     * the String scores in MatchListEntity.
                     */
                    private int score;

                    public String getLogo() {
                        return logo;
                    }

                    public String getShort_name() {
                        return short_name;
                    }

                    public int getScore() {
                        return score;
                    }
                }
            }
        }
    }

    public static class SpecialBean {

        /**
         * type is a raw int, and nothing in this class maps it to a behaviour.
         */
        private int type;
        private String name;
        private String icon;

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getIcon() {
            return icon;
        }
    }
}
