package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Json attachment object
 *
 */
public class Attachment {
    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("content")
    private String content;
    @SerializedName("contentToken")
    private String contentToken;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("filename")
    private String filename;
    @SerializedName("links")
    private List<Link> links;
    /**
     * Primitive, so a size missing from the JSON reads as 0, not null.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("type")
    private String type;
    /**
     * Has no SerializedName; with Gson's default naming it still maps under the key extra.
     */
    public String extra;

    /**
     * Replaces a null list, for example when the JSON omits the field, so callers never get null.
     * The returned list is the live field.
     */
    public final List getAttributes() {
        if (this.attributes == null) {
            this.attributes = new ArrayList();
        }

        return this.attributes;
    }

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getContent() {
        return this.content;
    }

    public final String getContentToken() {
        return this.contentToken;
    }

    public final String getContentType() {
        return this.contentType;
    }

    public final String getFilename() {
        return this.filename;
    }

    /**
     * Same lazy creation as getAttributes; adding to the returned list changes this attachment.
     */
    public final List getLinks() {
        if (this.links == null) {
            this.links = new ArrayList();
        }

        return this.links;
    }

    public final long getSize() {
        return this.size;
    }

    public final String getType() {
        return this.type;
    }

    public final void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public final void setContent(String content) {
        this.content = content;
    }

    public final void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public final void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public final void setFilename(String filename) {
        this.filename = filename;
    }

    public final void setSize(long size) {
        this.size = size;
    }

    public final void setType(String type) {
        this.type = type;
    }
}
