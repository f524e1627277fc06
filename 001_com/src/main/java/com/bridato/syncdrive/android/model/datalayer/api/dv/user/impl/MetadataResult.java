package com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl;

public class MetadataResult {

    public String contentUrl;
    public String contentId;
    /** The metadata file written for a file create, and the checksum sent with it. */
    public String fileName;
    public String checksum;

    /**
     * Both fields start as empty strings, so the getters return "" until a setter runs; the
     * setters accept null.
     */
    public MetadataResult() {
        contentUrl = "";
        contentId = "";
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getContentId() {
        return contentId;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public void setContentId(String contentId) {
        this.contentId = contentId;
    }

}
