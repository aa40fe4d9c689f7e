/*
 * Holds one banner's server data. Only image has a setter; every other field is read-only.
 */
package com.veldanor.lib_common_module.net.entites;

/**
 * One banner of the news feed. type says what a tap opens: "2" an article, "4" a picture article
 * (both by info_id and classify_id), anything else the web page at url.
 */
public class BannerEntity {

    private String title;
    private String image;
    /**
     * A String, so the article cases compare against "2" and "4", not numbers.
     */
    private String type;
    /**
     * Plain ints that stay 0 unless set.
     */
    private int info_id;
    private int classify_id;
    private String url;

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getType() {
        return type;
    }

    public int getInfo_id() {
        return info_id;
    }

    public int getClassifyId() {
        return classify_id;
    }

    public String getUrl() {
        return url;
    }
}
