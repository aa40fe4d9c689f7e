package com.bravinia.vsdj.model;

import com.bravinia.vsdj.data.entities.MatchReplayScoreEntity;

import java.util.List;

/**
 * Replay summary for two sides, A and B. Names, scores and per-side stats are kept as display
 * strings, alongside each side's equipment list and the grouped stat rows.
 */
public class MatchReplayModel {
    private String teamAName;
    private String teamBName;
    private String teamAScore;
    private String teamBScore;
    private String teamALogo;
    private String teamBLogo;
    private String mvpName;
    /**
     * Lists are stored as passed, not copied, so the getters hand back the caller's own list.
     */
    private List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamAEquips;
    private String teamAHero;
    private String teamAKda;
    private String teamAGold;
    private String teamADamage;
    private String teamATower;
    private String teamBHero;
    private String teamBKda;
    private String teamBGold;
    private List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamBEquips;
    private String teamBDamage;
    private String teamBTower;
    /**
     * Each group holds a list of MatchStatModel rows.
     */
    private List<MatchStatGroupModel> list;

    /**
     * The A and B arguments are not in matching order. teamAEquips follows mvpName, while
     * teamBEquips sits between teamBGold and teamBDamage. With this many neighbouring String and
     * List parameters, a swapped argument still compiles, so pass them in the declared order.
     */
    public MatchReplayModel(String teamAName, String teamBName, String teamAScore, String teamBScore, String teamALogo, String teamBLogo, String mvpName, List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamAEquips, String teamAHero, String teamAKda, String teamAGold, String teamADamage, String teamATower, String teamBHero, String teamBKda, String teamBGold, List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> teamBEquips, String teamBDamage, String teamBTower, List<MatchStatGroupModel> list) {
        this.teamAName = teamAName;
        this.teamBName = teamBName;
        this.teamAScore = teamAScore;
        this.teamBScore = teamBScore;
        this.teamALogo = teamALogo;
        this.teamBLogo = teamBLogo;
        this.mvpName = mvpName;
        this.teamAEquips = teamAEquips;
        this.teamAHero = teamAHero;
        this.teamAKda = teamAKda;
        this.teamAGold = teamAGold;
        this.teamADamage = teamADamage;
        this.teamATower = teamATower;
        this.teamBHero = teamBHero;
        this.teamBKda = teamBKda;
        this.teamBGold = teamBGold;
        this.teamBEquips = teamBEquips;
        this.teamBDamage = teamBDamage;
        this.teamBTower = teamBTower;
        this.list = list;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamBName() {
        return teamBName;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public String getTeamBScore() {
        return teamBScore;
    }

    public String getTeamALogo() {
        return teamALogo;
    }

    public String getTeamBLogo() {
        return teamBLogo;
    }

    public String getMvpName() {
        return mvpName;
    }

    public List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> getTeamAEquips() {
        return teamAEquips;
    }

    public String getTeamAHero() {
        return teamAHero;
    }

    public String getTeamAKda() {
        return teamAKda;
    }

    public String getTeamAGold() {
        return teamAGold;
    }

    public String getTeamADamage() {
        return teamADamage;
    }

    public String getTeamATower() {
        return teamATower;
    }

    public String getTeamBHero() {
        return teamBHero;
    }

    public String getTeamBKda() {
        return teamBKda;
    }

    public String getTeamBGold() {
        return teamBGold;
    }

    public List<MatchReplayScoreEntity.ListBean.TeamPlayerBean.EquipInfoBean> getTeamBEquips() {
        return teamBEquips;
    }

    public String getTeamBDamage() {
        return teamBDamage;
    }

    public String getTeamBTower() {
        return teamBTower;
    }

    public List<MatchStatGroupModel> getList() {
        return list;
    }
}
