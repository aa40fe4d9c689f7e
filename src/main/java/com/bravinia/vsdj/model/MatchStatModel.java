package com.bravinia.vsdj.model;

/**
 * One stat row comparing two players under a type label: each side's value, the text shown
 * beside it and its bar length. All fields are set once in the constructor.
 */
public class MatchStatModel {
    private String type;
    private String leftValue;
    private String leftDetail;
    private int rightBar;
    private String rightValue;
    private String rightDetail;
    private int leftBar;

    /**
     * Only the two bars are numeric; the other five arguments are Strings and easy to transpose.
     */
    public MatchStatModel(String type, String leftValue, String leftDetail, int rightBar, String rightValue, String rightDetail, int leftBar) {
        this.type = type;
        this.leftValue = leftValue;
        this.leftDetail = leftDetail;
        this.rightBar = rightBar;
        this.rightValue = rightValue;
        this.rightDetail = rightDetail;
        this.leftBar = leftBar;
    }

    public String getType() {
        return type;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getLeftDetail() {
        return leftDetail;
    }

    public int getRightBar() {
        return rightBar;
    }

    public String getRightValue() {
        return rightValue;
    }

    public String getRightDetail() {
        return rightDetail;
    }

    public int getLeftBar() {
        return leftBar;
    }
}
