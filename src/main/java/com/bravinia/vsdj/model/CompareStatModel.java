package com.bravinia.vsdj.model;

/**
 * All statistics are held as display strings; max is the only numeric field.
 */
public class CompareStatModel {
    private String teamAName;
    private String teamAScore;
    private String heroName;
    private String teamAKda;
    private String teamADamage;
    private String itemName;
    private String unit;
    private int max;

    /**
     * Six String parameters in a row, so a transposed argument compiles silently.
     */
    public CompareStatModel(String teamAName, String teamAScore, String heroName, String teamAKda, String teamADamage, String itemName, String unit, int max) {
        this.teamAName = teamAName;
        this.teamAScore = teamAScore;
        this.heroName = heroName;
        this.teamAKda = teamAKda;
        this.teamADamage = teamADamage;
        this.itemName = itemName;
        this.unit = unit;
        this.max = max;
    }

    public String getTeamAName() {
        return teamAName;
    }

    public String getTeamAScore() {
        return teamAScore;
    }

    public String getHeroName() {
        return heroName;
    }

    public String getTeamAKda() {
        return teamAKda;
    }

    public String getTeamADamage() {
        return teamADamage;
    }

    public String getItemName() {
        return itemName;
    }

    public int getMax() {
        return max;
    }

}
