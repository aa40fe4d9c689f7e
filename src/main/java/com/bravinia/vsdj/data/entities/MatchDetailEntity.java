/*
 * Holds one match's detail: its ids, game, league, image, best-of count, start time, status,
 * stream and chat room ids, subscription flag and teams as TeamModel items. Only the subscription
 * flag can change after parsing, through setIs_subscribe.
 */
package com.bravinia.vsdj.data.entities;

import com.bravinia.vsdj.model.TeamModel;

import java.util.List;

public class MatchDetailEntity {

    private int id;
    /**
     * id is an int and match_id a String. They are separate values.
     */
    private String match_id;
    private int game_id;
    private String league_name;
    private String image;
    /**
     * bo is an int here but a String in the match-list rows, so moving values between them needs a
     * conversion.
     */
    private int bo;
    private String start_time;
    private String status;
    private String live_url;
    private String chatroom_id;
    // 1 = subscribed, 2 = not
    private int is_subscribe;
    private List<TeamModel> team;

    public int getId() {
        return id;
    }

    public String getMatch_id() {
        return match_id;
    }

    public int getGame_id() {
        return game_id;
    }

    public String getLeague_name() {
        return league_name;
    }

    public String getImage() {
        return image;
    }

    public int getBo() {
        return bo;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getStatus() {
        return status;
    }

    public String getLive_url() {
        return live_url;
    }

    public String getChatroom_id() {
        return chatroom_id;
    }

    /**
     * Takes the raw int, so pass the 1 or 2 the field comment describes. isSubscribe treats every
     * value except 1 as not subscribed, including 0.
     */
    public void setIs_subscribe(int is_subscribe) {
        this.is_subscribe = is_subscribe;
    }

    public List<TeamModel> getTeam() {
        return team;
    }

    public boolean isSubscribe() {
        return is_subscribe == 1;
    }
}
