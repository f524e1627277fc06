package com.minonia.mobilecomponents.android.dvapi.model.dv.sync;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.dataformat.xml.annotation.JacksonXmlProperty;

/**
 * Sync command that stores a file: a folder's attributes plus the content token, checksum, size,
 * comments and versions of the file. fileId is the local row id, set while the command is written
 * to the vault database, and is never read from or written to XML.
 */
public class StoreFile extends StoreFolder {

    @JacksonXmlProperty
    protected String contentToken;

    @JacksonXmlProperty
    protected String checksum;

    @JacksonXmlProperty
    protected long size;

    @JacksonXmlProperty
    protected int commentCount;

    @JacksonXmlProperty(localName = "commentsUpdated")
    protected String commentsUpdatedString;

    @JacksonXmlProperty
    protected int version;

    @JacksonXmlProperty
    protected int fromVersion;

    @JsonIgnore
    protected long fileId = -1L;

    public String getContentToken() {
        return contentToken;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public String getChecksum() {
        return checksum;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public String getCommentsUpdatedString() {
        return commentsUpdatedString;
    }

    public void setCommentsUpdatedString(String commentsUpdatedString) {
        this.commentsUpdatedString = commentsUpdatedString;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getFromVersion() {
        return fromVersion;
    }

    public void setFromVersion(int fromVersion) {
        this.fromVersion = fromVersion;
    }

    public long getFileId() {
        return fileId;
    }

    public void setFileId(long fileId) {
        this.fileId = fileId;
    }
}
