/*
 * The outer class has no fields and only scopes DataBean. Each DataBean is one forecast row: the
 * author's name and avatar, two lists of topic titles and directions, and a return-rate block.
 */
package com.bravinia.vsdj.data.entities;

import java.util.List;

public class ForecastListEntity {

    public static class DataBean {

        private String id;
        private String nickname;
        private String avatar;
        /**
         * topic_title and direction are separate lists, and nothing here checks that they have the
         * same length.
         */
        private List<String> topic_title;
        private List<String> direction;
        private ReturnAwardRateBean return_award_rate;

        public String getId() {
            return id;
        }

        public String getNickname() {
            return nickname;
        }

        public String getAvatar() {
            return avatar;
        }

        public List<String> getTopic_title() {
            return topic_title;
        }

        public List<String> getDirection() {
            return direction;
        }

        public ReturnAwardRateBean getReturn_award_rate() {
            return return_award_rate;
        }

        public static class ReturnAwardRateBean {

            /**
             * rate is a String, so comparing rates by value needs parsing first.
             */
            private String rate;
            private String title;

            public String getRate() {
                return rate;
            }

            public String getTitle() {
                return title;
            }
        }
    }
}
