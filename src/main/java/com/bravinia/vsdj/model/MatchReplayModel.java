/*
 * Immutable value object built in a single constructor call and read back through one getter per
 * field. Its stat data nests two levels: a list of MatchStatGroupModel, each wrapping a list of
 * stat rows. Equipment lists keep the entity's own EquipInfoBean type, so this model depends
 * directly on the nested structure of MatchReplayScoreEntity.
 */
package com.bravinia.vsdj.model;

import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;

import java.util.List;

/**
 * One end-of-match row: the players of side A (left) and side B (right) in one position, each
 * with avatar, name, hero, hero level, summoner skills, equipment and ornament, and the grouped
 * stat rows.
 */
public class MatchReplayModel {
    private String teamAPlayerAvatar;
    private String teamAPlayerName;
    private String teamAHeroAvatar;
    private String teamAHeroName;
    /**
     * The hero level is a String, not a number, so sorting or arithmetic on it needs parsing
     * first.
     */
    private String teamAHeroLevel;
    /**
     * The two summoner skills are separate Strings rather than a list, so which skill counts as 1
     * and which as 2 depends only on argument position.
     */
    private String teamASkill1;
    private String teamASkill2;
    /**
     * The list reference passed in is stored as is; no copy is made.
     */
    private List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamAEquips;
    /**
     * The ornament is kept apart from the equipment list and has its own getter.
     */
    private String teamAOrnament;
    private String teamBPlayerAvatar;
    private String teamBPlayerName;
    private String teamBHeroAvatar;
    private String teamBHeroName;
    private String teamBHeroLevel;
    private String teamBSkill1;
    private String teamBSkill2;
    private List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamBEquips;
    private String teamBOrnament;
    /**
     * One position covers both sides, because a row pairs the two players who hold the same
     * position.
     */
    private String position;
    /**
     * Stat groups in the order they were given; each group holds its own list of rows.
     */
    private List<MatchStatGroupModel> list;

    /**
     * Side A's arguments come first, then side B's in the same order. With this many neighbouring
     * String and List parameters, a swapped argument still compiles, so pass them in the declared
     * order.
     */
    public MatchReplayModel(String teamAPlayerAvatar, String teamAPlayerName, String teamAHeroAvatar, String teamAHeroName, String teamAHeroLevel, String teamASkill1, String teamASkill2, List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamAEquips, String teamAOrnament, String teamBPlayerAvatar, String teamBPlayerName, String teamBHeroAvatar, String teamBHeroName, String teamBHeroLevel, String teamBSkill1, String teamBSkill2, List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamBEquips, String teamBOrnament, String position, List<MatchStatGroupModel> list) {
        this.teamAPlayerAvatar = teamAPlayerAvatar;
        this.teamAPlayerName = teamAPlayerName;
        this.teamAHeroAvatar = teamAHeroAvatar;
        this.teamAHeroName = teamAHeroName;
        this.teamAHeroLevel = teamAHeroLevel;
        this.teamASkill1 = teamASkill1;
        this.teamASkill2 = teamASkill2;
        this.teamAEquips = teamAEquips;
        this.teamAOrnament = teamAOrnament;
        this.teamBPlayerAvatar = teamBPlayerAvatar;
        this.teamBPlayerName = teamBPlayerName;
        this.teamBHeroAvatar = teamBHeroAvatar;
        this.teamBHeroName = teamBHeroName;
        this.teamBHeroLevel = teamBHeroLevel;
        this.teamBSkill1 = teamBSkill1;
        this.teamBSkill2 = teamBSkill2;
        this.teamBEquips = teamBEquips;
        this.teamBOrnament = teamBOrnament;
        this.position = position;
        this.list = list;
    }

    public String getTeamAPlayerAvatar() {
        return teamAPlayerAvatar;
    }

    public String getTeamAPlayerName() {
        return teamAPlayerName;
    }

    public String getTeamAHeroAvatar() {
        return teamAHeroAvatar;
    }

    public String getTeamAHeroName() {
        return teamAHeroName;
    }

    public String getTeamAHeroLevel() {
        return teamAHeroLevel;
    }

    public String getTeamASkill1() {
        return teamASkill1;
    }

    public String getTeamASkill2() {
        return teamASkill2;
    }

    /**
     * Returns the stored reference, so changes made through it also show up in this model.
     */
    public List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> getTeamAEquips() {
        return teamAEquips;
    }

    public String getTeamAOrnament() {
        return teamAOrnament;
    }

    public String getTeamBPlayerAvatar() {
        return teamBPlayerAvatar;
    }

    public String getTeamBPlayerName() {
        return teamBPlayerName;
    }

    public String getTeamBHeroAvatar() {
        return teamBHeroAvatar;
    }

    public String getTeamBHeroName() {
        return teamBHeroName;
    }

    public String getTeamBHeroLevel() {
        return teamBHeroLevel;
    }

    public String getTeamBSkill1() {
        return teamBSkill1;
    }

    public String getTeamBSkill2() {
        return teamBSkill2;
    }

    public List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> getTeamBEquips() {
        return teamBEquips;
    }

    public String getTeamBOrnament() {
        return teamBOrnament;
    }

    public String getPosition() {
        return position;
    }

    /**
     * Returns the caller's group list with the same identity and order it had when passed to the
     * constructor.
     */
    public List<MatchStatGroupModel> getList() {
        return list;
    }
}
