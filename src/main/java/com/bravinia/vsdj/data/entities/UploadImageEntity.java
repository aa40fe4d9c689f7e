/*
 * Holds the url string returned for an uploaded image, read-only.
 */
package com.bravinia.vsdj.data.entities;

public class UploadImageEntity {

    private String url;

    public String getUrl() {
        return url;
    }
}
