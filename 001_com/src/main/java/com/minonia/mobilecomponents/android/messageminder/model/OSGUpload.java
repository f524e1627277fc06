/*
 * Upload response model readable as JSON through Gson or as XML through Jackson, with the same
 * element names in both. size is boxed, so a missing size stays null.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlElementWrapper;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;
import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * Json OSG upload object
 *
 */
public class OSGUpload {
    @SerializedName("checksum")
    @JacksonXmlProperty(localName = "checksum")
    private String checksum;
    @SerializedName("contentToken")
    @JacksonXmlProperty(localName = "contentToken")
    private String contentToken;
    @SerializedName("contentType")
    @JacksonXmlProperty(localName = "contentType")
    private String contentType;
    /**
     * Without a wrapper, each link is its own repeated links element directly under the root
     * instead of being nested in one links container.
     */
    @SerializedName("links")
    @JacksonXmlElementWrapper(useWrapping = false)
    @JacksonXmlProperty(localName = "links")
    private List<Link> links;
    @SerializedName("size")
    @JacksonXmlProperty(localName = "size")
    private Long size;

    public final String getChecksum() {
        return this.checksum;
    }

    public final String getContentToken() {
        return this.contentToken;
    }

    public final Long getSize() {
        return this.size;
    }
}
