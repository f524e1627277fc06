/*
 * Gson model of one message attachment: its metadata, content or content token, attributes and
 * links, plus two transient paths that Gson skips and that only matter on the device. Several
 * accessor pairs are aliases for the same field: getPath, getLocation, getFileLocation,
 * getFilePath and getData all read path; getFileName and getFilename both read filename;
 * getServerToken reads contentToken and getRole reads type. Changing a value through one alias
 * therefore changes what the others return. The list getters never return null because they create
 * and store an empty list on first use.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Json attachment object
 *
 */
public class Attachment {
    /**
     * Stays null when the JSON has no attributes key; getAttributes then replaces it with an empty
     * list.
     */
    @SerializedName("attributes")
    private List<Attribute> attributes;
    @SerializedName("checksum")
    private String checksum;
    @SerializedName("content")
    private String content;
    /** Public: the RCS state store reads it directly. */
    @SerializedName("contentToken")
    public String contentToken;
    @SerializedName("contentType")
    private String contentType;
    @SerializedName("filename")
    private String filename;
    @SerializedName("links")
    private List<Link> links;
    /**
     * Primitive, so a missing size in the JSON reads as 0, not null.
     */
    @SerializedName("size")
    private long size;
    @SerializedName("type")
    private String type;
    /**
     * Has no SerializedName but is neither transient nor static, so Gson still writes and reads it
     * under the key extra.
     */
    public String extra;
    /** Text of an MMS text part. */
    @SerializedName("text")
    private String text;
    /**
     * Where the attachment's content is for this transfer: the local file checked out for backup
     * (also called the file location, file path or data), or what restore downloads by. Not sent.
     */
    private transient String path;
    /** Where the original file was in the message provider. Not sent. */
    private transient String originalFileLocation;

    /**
     * Creates and stores the list, so entries added to the returned list are kept and serialized
     * with the attachment.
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
     * Same lazy creation as getAttributes; after this call an attachment with no links serializes
     * an empty links array instead of omitting the key.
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

    public final String getText() {
        return this.text;
    }

    public final void setText(String text) {
        this.text = text;
    }

    /**
     * path is transient, so a value set here is lost whenever the attachment is serialized and
     * read back.
     */
    public final String getPath() {
        return this.path;
    }

    public final void setPath(String path) {
        this.path = path;
    }

    public final String getLocation() {
        return this.path;
    }

    /**
     * setLocation, setFileLocation, setData and setPath all overwrite the same field; the last
     * call wins.
     */
    public final void setLocation(String location) {
        this.path = location;
    }

    public final String getFileLocation() {
        return this.path;
    }

    public final void setFileLocation(String fileLocation) {
        this.path = fileLocation;
    }

    public final String getFilePath() {
        return this.path;
    }

    public final String getData() {
        return this.path;
    }

    public final void setData(String data) {
        this.path = data;
    }

    /**
     * Kept apart from path: setting the transfer location never changes the original location.
     */
    public final String getOriginalFileLocation() {
        return this.originalFileLocation;
    }

    public final void setOriginalFileLocation(String originalFileLocation) {
        this.originalFileLocation = originalFileLocation;
    }

    public final String getFileName() {
        return this.filename;
    }

    /**
     * Writes the serialized filename field, the same one setFilename writes.
     */
    public final void setFileName(String fileName) {
        this.filename = fileName;
    }

    /** The role is the type: "original" or "thumbnail". */
    public final String getRole() {
        return this.type;
    }

    /** The token that the server gave for the uploaded content. */
    public final String getServerToken() {
        return this.contentToken;
    }

    /**
     * Overwrites contentToken, the same field that setContentToken and direct writes to the public
     * field change; it is serialized.
     */
    public final void setServerToken(String serverToken) {
        this.contentToken = serverToken;
    }
}
