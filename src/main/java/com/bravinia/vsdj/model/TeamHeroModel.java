/*
 * Pairs a display name and avatar with a TeamBean, and keeps the bean's hero list taken at
 * construction.
 */
package com.bravinia.vsdj.model;

import com.bravinia.vsdj.data.entities.MatchAnalyseEntity.SiteCompareBean.TeamBean;

import java.util.List;

public class TeamHeroModel {
    private String name;
    private String avatar;
    private TeamBean team;
    private List<TeamBean.Hero> heroes;

    public TeamHeroModel(String name, String avatar, TeamBean team) {
        this.name = name;
        this.team = team;
        this.avatar = avatar;
        // The hero list is read from team once, here; a null team throws NullPointerException at
        // this line.
        heroes = team.getHero();
    }

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public TeamBean getTeam() {
        return team;
    }

    public List<TeamBean.Hero> getHeroes() {
        return heroes;
    }
}
