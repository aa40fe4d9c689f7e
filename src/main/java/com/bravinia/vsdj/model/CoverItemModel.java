/*
 * Mutable bean for one cover entry: an image reference, a subtitle and a visibility flag, each
 * read and written through its own accessor; visible starts false until it is set.
 */
package com.bravinia.vsdj.model;

public class CoverItemModel {
    private String coverImage;
    private String subtitle;
    private boolean visible;

    public String getCoverImage() {
        return coverImage;
    }
    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public String getSubtitle() {
        return subtitle;
    }

    public void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

}
