/*
 * Turns a server path into a full address on ApiClient's base address and leaves full addresses
 * untouched.
 */
package com.bravinia.vsdj.layout;

import android.text.TextUtils;

import com.bravinia.vsdj.data.ApiClient;

/**
 * The server gives image and video addresses either whole or as paths on its own host.
 */
public class ImageUrlUtils {

    /**
     * Puts the address ApiClient talks to in front of a path, e.g. "/uploads/a.png" or
     * "uploads/a.png" gives "http://api.service.example/uploads/a.png". A whole address (http or https) comes back as it
     * is, and so do null and "".
     */
    public static String withBaseUrl(String url) {
        // A plain prefix test on "http", which https addresses pass as well.
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        // A slash is added only when the path does not start with one, so both example forms give
        // the same address.
        return ApiClient.BASE_URL + (url.startsWith("/") ? "" : "/") + url;
    }
}
