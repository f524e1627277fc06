/*
 * File entry of a sync batch: everything a StoreFolder carries, plus content token, checksum,
 * size, comment data and version numbers, all optional in XML. The timestamp field has no
 * annotation, so it is neither read from nor written to XML.
 */
package com.bridato.syncdrive.android.network.model.dv.sync;

import org.simpleframework.xml.Element;

public class StoreFile extends StoreFolder {

    @Element(required = false)
    public String contentToken;
    @Element(required = false)
    public String checksum;
    /**
     * Primitive and optional: when the size element is missing, parsing leaves 0. A file sent
     * without a size therefore looks the same as an empty file. commentCount, version and
     * fromVersion behave the same way.
     */
    @Element(required = false)
    public long size;
    @Element(required = false)
    public int commentCount;
    @Element(required = false)
    public String commentsUpdated;
    /**
     * version and fromVersion have setters but no getters in this class. They are read through the
     * public fields, or by Simple when it writes the element.
     */
    @Element(required = false)
    public int version;
    @Element(required = false)
    public int fromVersion;

    // -1 means no timestamp has been set
    public long timestamp = -1L;

    /**
     * @return the checksum
     */
    public String getChecksum() {
        return checksum;
    }

    /**
     * @return the contentToken
     */
    public String getContentToken() {
        return contentToken;
    }

    /**
     * @return the timestamp
     */
    public long getTimestamp() {
        return timestamp;
    }

    /**
     * @return the size
     */
    public long getSize() {
        return size;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setCommentsUpdated(String commentsUpdated) {
        this.commentsUpdated = commentsUpdated;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setTimestamp(long timestamp) {
        this.timestamp = timestamp;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

}
