/*
 * Carries the server's version-check answer: whether an update exists, whether it is forced, and
 * the new version's number, name, download address and notes.
 */
package com.bravinia.vsdj.data.entities;

public class VersionEntity {

    // 1 = a newer version is available
    private int is_update;
    // 1 = the update is compulsory
    private int is_force;
    private String new_version;
    private String version_name;
    private String download_url;
    private String content;

    public String getNew_version() {
        return new_version;
    }

    public String getVersion_name() {
        return version_name;
    }

    public String getDownload_url() {
        return download_url;
    }

    public String getContent() {
        return content;
    }

    public boolean isUpdate() {
        // Any value other than 1 reads as false, including 0, which an int field holds until it is
        // set.
        return is_update == 1;
    }

    public boolean isForce() {
        return is_force == 1;
    }
}
