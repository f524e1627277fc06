/*
 * Wraps an existing Message and forwards most getters and setters to it, so reads and writes of
 * body, dates, ids, type, direction and similar fields reach the wrapped object. Attributes and
 * attachments are the exception: this object keeps its own lists, created empty on first access,
 * so changes to them never reach the wrapped message. The wrapped message's lists stay reachable
 * through getWrappedAttributes and getWrappedAttachments.
 */
package com.bridato.syncdrive.android.model.util.sync.mm.rcs;

import com.bridato.syncdrive.android.network.model.messageminder.Attachment;
import com.bridato.syncdrive.android.network.model.messageminder.Attribute;
import com.bridato.syncdrive.android.network.model.messageminder.Link;
import com.bridato.syncdrive.android.network.model.messageminder.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RcsMessage extends Message {

    /**
     * Target of every forwarded getter and setter.
     */
    public final Message wrappedMessage;

    /**
     * This object's own attribute list; it is null until getAttributes or setAttributes assigns
     * it.
     */
    public List<Attribute> attributes2;

    /**
     * This object's own attachment list; only getAttachments creates it, since no setter for it is
     * defined here.
     */
    public List<Attachment> attachments2;

    /**
     * The wrapped message's attribute and attachment lists are not copied in, so the separate
     * lists start empty.
     */
    public RcsMessage(final Message wrappedMessage) {
        this.wrappedMessage = wrappedMessage;
    }

    @Override
    public void setReceived(final Date received) {
        wrappedMessage.setReceived(received);
    }

    @Override
    public void setSent(final Date sent) {
        wrappedMessage.setSent(sent);
    }

    @Override
    public String getBody() {
        return wrappedMessage.getBody();
    }

    @Override
    public void setId(final String id) {
        wrappedMessage.setId(id);
    }

    @Override
    public String getDeviceId() {
        return wrappedMessage.getDeviceId();
    }

    @Override
    public void setSubType(final String subType) {
        wrappedMessage.setSubType(subType);
    }

    @Override
    public Long getDuration() {
        return wrappedMessage.getDuration();
    }

    @Override
    public void setType(final String type) {
        wrappedMessage.setType(type);
    }

    @Override
    public String getId() {
        return wrappedMessage.getId();
    }

    @Override
    public String getLanguage() {
        return wrappedMessage.getLanguage();
    }

    @Override
    public List<Link> getLinks() {
        return wrappedMessage.getLinks();
    }

    /**
     * Gives the wrapped message's attributes, which are separate from those returned by
     * getAttributes.
     */
    public List<Attribute> getWrappedAttributes() {
        return wrappedMessage.getAttributes();
    }

    public List<Attachment> getWrappedAttachments() {
        return wrappedMessage.getAttachments();
    }

    @Override
    public Date getReceived() {
        return wrappedMessage.getReceived();
    }

    @Override
    public List<String> getRecipients() {
        return wrappedMessage.getRecipients();
    }

    @Override
    public String getSender() {
        return wrappedMessage.getSender();
    }

    @Override
    public Date getSent() {
        return wrappedMessage.getSent();
    }

    /**
     * Replaces the separate list. Passing null makes the next getAttributes call create an empty
     * list again.
     */
    public void setAttributes(List<Attribute> list) {
        this.attributes2 = list;
    }

    @Override
    public long getTotalSize() {
        return wrappedMessage.getTotalSize();
    }

    @Override
    public String getStatus() {
        return wrappedMessage.getStatus();
    }

    @Override
    public String getSubType() {
        return wrappedMessage.getSubType();
    }

    @Override
    public String getTitle() {
        return wrappedMessage.getTitle();
    }

    @Override
    public String getType() {
        return wrappedMessage.getType();
    }

    public Message getWrappedMessage() {
        return wrappedMessage;
    }

    @Override
    public void setDuration(final Long duration) {
        wrappedMessage.setDuration(duration);
    }

    @Override
    public void setDirection(final String direction) {
        wrappedMessage.setDirection(direction);
    }

    @Override
    public String getCorrelationId() {
        return wrappedMessage.getCorrelationId();
    }

    @Override
    public void setSender(String sender) {
        wrappedMessage.setSender(sender);
    }

    @Override
    public String getDirection() {
        return wrappedMessage.getDirection();
    }

    @Override
    public void setTitle(final String title) {
        wrappedMessage.setTitle(title);
    }

    @Override
    public void setBody(final String body) {
        wrappedMessage.setBody(body);
    }

    @Override
    public void setTotalSize(final long totalSize) {
        wrappedMessage.setTotalSize(totalSize);
    }

    @Override
    public List<Attribute> getAttributes() {
        // The list is created lazily, so callers can add to the result at once and later calls
        // return the same list.
        if (attributes2 == null) {
            this.attributes2 = new ArrayList<>();
        }
        return attributes2;
    }

    @Override
    public List<Attachment> getAttachments() {
        // Same lazy creation as for attributes, so attachments added through this list stay off
        // the wrapped message.
        if (attachments2 == null) {
            this.attachments2 = new ArrayList<>();
        }
        return attachments2;
    }
}
