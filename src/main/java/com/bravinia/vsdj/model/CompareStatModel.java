/*
 * Immutable pair of left and right entries, each with a player avatar, a hero avatar and a score
 * text, plus a unit and an integer max, all set once in the constructor.
 */
package com.bravinia.vsdj.model;

public class CompareStatModel {
    private String leftPlayerAvatar;
    private String leftHeroAvatar;
    private String leftScore;
    private String rightPlayerAvatar;
    private String rightHeroAvatar;
    private String rightScore;
    private String unit;
    /**
     * Both scores are Strings while max is an int, so any code comparing a score with max has to
     * parse the score first.
     */
    private int max;

    /**
     * The three left-side values come first, then the three right-side values, then unit and max;
     * with seven neighbouring Strings a swapped argument still compiles.
     */
    public CompareStatModel(String leftPlayerAvatar, String leftHeroAvatar, String leftScore, String rightPlayerAvatar, String rightHeroAvatar, String rightScore, String unit, int max) {
        this.leftPlayerAvatar = leftPlayerAvatar;
        this.leftHeroAvatar = leftHeroAvatar;
        this.leftScore = leftScore;
        this.rightPlayerAvatar = rightPlayerAvatar;
        this.rightHeroAvatar = rightHeroAvatar;
        this.rightScore = rightScore;
        this.unit = unit;
        this.max = max;
    }

    public String getLeftPlayerAvatar() {
        return leftPlayerAvatar;
    }

    public String getLeftHeroAvatar() {
        return leftHeroAvatar;
    }

    public String getLeftScore() {
        return leftScore;
    }

    public String getRightPlayerAvatar() {
        return rightPlayerAvatar;
    }

    public String getRightHeroAvatar() {
        return rightHeroAvatar;
    }

    public String getRightScore() {
        return rightScore;
    }

    public int getMax() {
        return max;
    }

}
