/*
 * Holds one live_url string, readable through a getter with no setter.
 */
package com.bravinia.vsdj.data.entities;

public class LiveUrlEntity {
    private String live_url;

    public String getLive_url() {
        return live_url;
    }

}
