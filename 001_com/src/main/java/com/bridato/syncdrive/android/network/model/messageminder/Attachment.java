/*
 * JSON attachment of a message, mapped by Gson: content token, checksum, file name, content type,
 * inline content, note, size, type, attributes and links. The list getters create empty lists on
 * demand. Three transient local paths travel with the object in memory only, because Gson skips
 * transient fields.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public class Attachment {

    @SerializedName("contentToken")
    public String contentToken;
    @SerializedName("checksum")
    public String checksum;
    @SerializedName("filename")
    public String filename;
    @SerializedName("contentType")
    public String contentType;
    @SerializedName("content")
    public String content;
    public String note;
    /**
     * Primitive, so a missing size reads as 0.
     */
    @SerializedName("size")
    public long size;
    @SerializedName("type")
    public String type;
    @SerializedName("attributes")
    public List<Attribute> attributes;
    @SerializedName("links")
    public List<Link> links;

    public String getChecksum() {
        return checksum;
    }

    public String getContent() {
        return content;
    }

    public String getContentToken() {
        return contentToken;
    }

    public String getContentType() {
        return contentType;
    }

    public String getFilename() {
        return filename;
    }

    public String getNote() {
        return note;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public void setChecksum(String checksum) {
        this.checksum = checksum;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setContentToken(String contentToken) {
        this.contentToken = contentToken;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public void setFilename(String filename) {
        this.filename = filename;
    }

    public void setNote(String note) {
        this.note = note;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Creates the list on first call and returns the field itself, so attributes added through it
     * are sent with the attachment. getLinks works the same way.
     */
    public List<Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Attribute>();
        }
        return attributes;
    }

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return links;
    }

    /**
     * Local paths, never sent: the attachment's file for this transfer, the temporary file a
     * restore downloaded, and where a backup read the original from.
     */
    private transient String path, tempPath, sourcePath;

    public String getPath() {
        return path;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public String getTempPath() {
        return tempPath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }
}
