/*
 * A multi-type adapter row with three shapes, chosen by constructor: date with content, a title
 * alone, or paired left and right titles and values. The type passed in is returned as the adapter
 * item type, and the fields of the other shapes stay null. checked and id can change after
 * construction.
 */
package com.bravinia.vsdj.model;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class SectionItemModel implements MultiItemEntity {
    private int type;
    private int id;
    private String title;
    private String content;
    private String leftValue;
    private String rightValue;
    private String date;

    private String leftTitle;
    private String rightTitle;

    private boolean checked;

    /**
     * In this constructor type comes last; in the other two it comes first.
     */
    public SectionItemModel(String date, String content, int type) {
        this.type = type;
        this.date = date;
        this.content = content;
    }

    public SectionItemModel(int type, String title) {
        this.type = type;
        this.title = title;
    }

    public SectionItemModel(int type, String leftTitle, String rightTitle, String leftValue, String rightValue) {
        this.type = type;
        this.leftTitle = leftTitle;
        this.rightTitle = rightTitle;
        this.leftValue = leftValue;
        this.rightValue = rightValue;
    }

    /**
     * checked starts false and changes only through setChecked.
     */
    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public String getDate() {
        return date;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getLeftValue() {
        return leftValue;
    }

    public String getRightValue() {
        return rightValue;
    }

    /**
     * No constructor sets id, so it stays 0 until setId is called.
     */
    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLeftTitle() {
        return leftTitle;
    }

    public String getRightTitle() {
        return rightTitle;
    }

    @Override
    public int getItemType() {
        return type;
    }
}
