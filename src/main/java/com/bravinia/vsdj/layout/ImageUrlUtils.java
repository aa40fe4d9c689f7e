package com.bravinia.vsdj.layout;

import android.text.TextUtils;

/**
 * The server gives image and video addresses either whole or as paths on its own host.
 */
public class ImageUrlUtils {

    /**
     * The API server's address, the one ApiClient talks to.
     */
    private static final String BASE_URL = "http://api.service.example";

    /**
     * Puts the server address in front of a path, e.g. "/uploads/a.png" or "uploads/a.png" gives
     * "http://api.service.example/uploads/a.png". A whole address (http or https) comes back as it
     * is, and so do null and "".
     */
    public static String withBaseUrl(String url) {
        if (TextUtils.isEmpty(url) || url.startsWith("http")) {
            return url;
        }
        return BASE_URL + (url.startsWith("/") ? "" : "/") + url;
    }
}
