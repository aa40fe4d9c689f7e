/*
 * A ranking-list row for a multi-type adapter. It is either a group header holding only groupName,
 * or a team row with rank, name, logo, win rate and score. The itemType passed in tells the
 * adapter which form it is.
 */
package com.bravinia.vsdj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class RankItemModel implements MultiItemEntity {
    private String groupName;

    private int rank;
    private String teamName;
    private String teamLogo;
    private String winRate;
    private String score;

    private int itemType;

    /**
     * Header form; the team fields stay null and rank stays 0.
     */
    public RankItemModel(int itemType, String groupName) {
        this.itemType = itemType;
        this.groupName = groupName;
    }

    /**
     * Team-row form; groupName stays null. winRate and score are Strings, kept exactly as the
     * caller formatted them.
     */
    public RankItemModel(int itemType, int rank, String teamName, String teamLogo, String winRate, String score) {
        this.rank = rank;
        this.itemType = itemType;
        this.teamName = teamName;
        this.teamLogo = teamLogo;
        this.winRate = winRate;
        this.score = score;
    }

    public String getGroupName() {
        return groupName;
    }

    public int getRank() {
        return rank;
    }

    public String getTeamName() {
        return teamName;
    }

    public String getTeamLogo() {
        return teamLogo;
    }

    public String getWinRate() {
        return winRate;
    }

    public String getScore() {
        return score;
    }

    @Override
    public int getItemType() {
        return itemType;
    }
}
