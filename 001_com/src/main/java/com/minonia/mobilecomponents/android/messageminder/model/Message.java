/*
 * Gson model of one message as the service sends and receives it, plus transient fields that carry
 * only device-side data such as RCS and SMS/MMS rows and are skipped by Gson. The getters for
 * attachments, attributes, links and recipients create and store an empty list on first call, so
 * callers can add to them directly. setStatus writes the serialized status field, while the other
 * setters at the end write transient fields. timestamp is public and lacks SerializedName, yet
 * Gson still includes it.
 */
package com.minonia.mobilecomponents.android.messageminder.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * Json message object
 *
 */
public class Message{

    @SerializedName("type")
    private String type;

    @SerializedName("subType")
    private String subType;

    @SerializedName("title")
    private String title;

    @SerializedName("received")
    private Date received;

    @SerializedName("sent")
    private Date sent;

    /**
     * Boxed, so a message without a duration keeps null instead of 0.
     */
    @SerializedName("duration")
    private Long duration;

    @SerializedName("direction")
    private String direction;

    @SerializedName("status")
    private String status;

    @SerializedName("sender")
    private String sender;

    /**
     * Recipient addresses as plain strings; null until the JSON supplies them or getRecipients
     * creates an empty list.
     */
    @SerializedName("recipients")
    private List<String> recipients;

    @SerializedName("body")
    private String body;

    @SerializedName("language")
    private String language;

    @SerializedName("id")
    private String id;

    @SerializedName("correlationId")
    private String correlationId;

    @SerializedName("deviceId")
    private String deviceId;

    @SerializedName("externalId")
    private String externalId;

    @SerializedName("attachments")
    private List<Attachment> attachments;

    @SerializedName("attributes")
    private List<Attribute> attributes;

    @SerializedName("links")
    private List<Link> links;

    /**
     * Neither transient nor annotated, so Gson serializes it under the key timestamp; being
     * primitive, it reads 0 when absent.
     */
    public long timestamp;

    /** Bytes of the attachments that a backup uploads with this message; local only, never sent. */
    private transient long attachmentsSize;

    public long getAttachmentsSize() {
        return attachmentsSize;
    }

    public void setAttachmentsSize(long attachmentsSize) {
        this.attachmentsSize = attachmentsSize;
    }

    /**
     * After this call, a message that had no attachments serializes an empty array rather than
     * omitting the key.
     */
    public List<Attachment> getAttachments() {
        if (this.attachments == null) {
            this.attachments = new ArrayList<>();
        }

        return this.attachments;
    }

    public List<Attribute> getAttributes() {
        if (this.attributes == null) {
            this.attributes = new ArrayList<>();
        }

        return this.attributes;
    }

    public String getBody() {
        return this.body;
    }

    public String getCorrelationId() {
        return this.correlationId;
    }

    public String getDeviceId() {
        return this.deviceId;
    }

    public String getDirection() {
        return this.direction;
    }

    /**
     * May return null; callers that unbox it to long must check first.
     */
    public Long getDuration() {
        return this.duration;
    }

    /**
     * Declared final, unlike most accessors here, so a subclass cannot override it.
     */
    public final String getExternalId() {
        return this.externalId;
    }

    public String getId() {
        return this.id;
    }

    public String getLanguage() {
        return this.language;
    }

    public List<Link> getLinks() {
        if (this.links == null) {
            this.links = new ArrayList<>();
        }

        return this.links;
    }

    public Date getReceived() {
        return this.received;
    }

    public List<String> getRecipients() {
        if (this.recipients == null) {
            this.recipients = new ArrayList<>();
        }

        return this.recipients;
    }

    public String getSender() {
        return this.sender;
    }

    public java.util.Date getSent() {
        return this.sent;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getStatus() {
        return this.status;
    }

    public String getSubType() {
        return this.subType;
    }

    public String getTitle() {
        return this.title;
    }

    public String getType() {
        return this.type;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public final void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setReceived(Date received) {
        this.received = received;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSent(java.util.Date sent) {
        this.sent = sent;
    }

    public void setTimestamp(long timestamp){
        this.timestamp = timestamp;
    }

    public void setSubType(String subType) {
        this.subType = subType;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Local fields of a message read from or written to a device store (RCS rows and their
     * SMS/MMS copies); transient, so the JSON form stays as the service defines it.
     */
    private transient String address, subject, clientId, serverId, transactionId, fileName, kind, location, text, label;
    private transient Date date, createdDate;
    /**
     * Local size, distinct from attachmentsSize; both are transient and default to 0.
     */
    private transient long size;
    /**
     * Boxed, so null means no thread id was set.
     */
    private transient Long threadId;
    /**
     * Raw list; getParts returns the stored reference, which is null until assigned, unlike the
     * lazily created JSON lists.
     */
    private transient List parts;

    public void setAddress(String address) { this.address = address; }
    public void setSubject(String subject) { this.subject = subject; }
    public String getClientId() { return clientId; }
    public String getServerId() { return serverId; }
    public String getTransactionId() { return transactionId; }
    public String getFileName() { return fileName; }
    public void setFileName(String fileName) { this.fileName = fileName; }
    public String getKind() { return kind; }
    public String getLocation() { return location; }
    /**
     * Writes the message's transient location, not any attachment's path.
     */
    public void setLocation(String location) { this.location = location; }
    public String getText() { return text; }
    public String getLabel() { return label; }
    public Date getDate() { return date; }
    /**
     * date and createdDate are transient and separate from the serialized sent and received dates.
     */
    public void setDate(Date date) { this.date = date; }
    public Date getCreatedDate() { return createdDate; }
    public void setCreatedDate(Date createdDate) { this.createdDate = createdDate; }
    public long getSize() { return size; }
    public void setSize(long size) { this.size = size; }
    public Long getThreadId() { return threadId; }
    public void setThreadId(Long threadId) { this.threadId = threadId; }
    public List getParts() { return parts; }
    /**
     * Unlike the setters around it, this writes the serialized status field.
     */
    public void setStatus(String status) { this.status = status; }
}
