/*
 * One message record mapped to JSON by Gson, covering ids, type and subtype, device, timestamps,
 * duration, direction, status, sender, recipients, text, language, attachments, attributes and
 * links. Scalar fields have plain getters and setters. Each list is reached through a getter that
 * creates it on demand and returns the live field. Callers therefore build a message by setting
 * scalars and adding to those lists, and everything ends up in the serialized form.
 */
package com.bridato.syncdrive.android.network.model.messageminder;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class Message {

    @SerializedName("id")
    public String id;
    @SerializedName("correlationId")
    public String correlationId;
    @SerializedName("type")
    public String type;
    @SerializedName("subType")
    public String subType;
    @SerializedName("deviceId")
    public String deviceId;
    /**
     * Held as java.util.Date, so the text form in JSON follows whatever date handling the Gson
     * instance is configured with. received works the same way.
     */
    @SerializedName("sent")
    public Date sent;
    @SerializedName("received")
    public Date received;
    /**
     * Boxed Long, so a missing duration stays null rather than 0, and getDuration can return null.
     */
    @SerializedName("duration")
    public Long duration;
    @SerializedName("direction")
    public String direction;
    @SerializedName("status")
    public String status;
    @SerializedName("sender")
    public String sender;
    @SerializedName("recipients")
    public List<String> recipients;
    @SerializedName("title")
    public String title;
    @SerializedName("body")
    public String body;
    @SerializedName("language")
    public String language;
    @SerializedName("externalId")
    public String externalId;
    @SerializedName("attachments")
    public List<Attachment> attachments;
    @SerializedName("attributes")
    public List<Attribute> attributes;
    @SerializedName("links")
    public List<Link> links;

    public long totalSize;

    /**
     * Gson uses a no-argument constructor when one exists, and code building a message to send
     * starts from it too.
     */
    public Message() {
    }

    public String getBody() {
        return body;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public Long getDuration() {
        return duration;
    }

    public String getId() {
        return id;
    }

    public String getLanguage() {
        return language;
    }

    public Date getReceived() {
        return received;
    }

    public Date getSent() {
        return sent;
    }

    public String getSender() {
        return sender;
    }

    public String getStatus() {
        return status;
    }

    public String getSubType() {
        return subType;
    }

    public String getTitle() {
        return title;
    }

    public String getType() {
        return type;
    }

    /**
     * Like the other list getters here, it creates an empty list when none was parsed and returns
     * the field, so recipients added to it are serialized.
     */
    public List<String> getRecipients() {
        if (recipients == null) {
            recipients = new ArrayList<String>();
        }
        return recipients;
    }

    public String getDirection() {
        return direction;
    }

    public String getExternalId() {
        return externalId;
    }

    public String getCorrelationId() {
        return correlationId;
    }

    public void setBody(String body) {
        this.body = body;
    }

    public void setDirection(String direction) {
        this.direction = direction;
    }

    public void setExternalId(String externalId) {
        this.externalId = externalId;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setDuration(Long duration) {
        this.duration = duration;
    }

    public void setReceived(Date received) {
        this.received = received;
    }

    public void setSender(String sender) {
        this.sender = sender;
    }

    public void setSent(Date sent) {
        this.sent = sent;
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

    public List<Attribute> getAttributes() {
        if (attributes == null) {
            attributes = new ArrayList<Attribute>();
        }
        return attributes;
    }

    public List<Attachment> getAttachments() {
        if (attachments == null) {
            attachments = new ArrayList<Attachment>();
        }
        return attachments;
    }

    public List<Link> getLinks() {
        if (links == null) {
            links = new ArrayList<Link>();
        }
        return links;
    }

    public void setTotalSize(long totalSize) {
        this.totalSize = totalSize;
    }

    public long getTotalSize() {
        return totalSize;
    }
}
