/*
 * Wraps an existing Message so it can be handled as an RCS message. Most getters, plus the setters
 * for address, size, location and file name, forward to the wrapped message. The setters for date,
 * body, subject, type, status, thread ID and created date throw instead. Attachments and
 * attributes are not forwarded: they live in this object's own lists, created on first access, so
 * adding to them never reaches the wrapped message.
 */
package com.minonia.mobilecomponents.android.messageminder.rcs;

import com.minonia.mobilecomponents.android.messageminder.model.Message;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RcsMessage extends Message {

    /**
     * Delegate for every forwarded call; it is fixed at construction, and a null message makes
     * each forwarding call fail with NullPointerException.
     */
    public final Message message;
    /**
     * Raw lists behind getAttributes() and getAttachments(); they stay null until the first getter
     * call, so read them through the getters.
     */
    public ArrayList attributes;
    public ArrayList attachments;

    public RcsMessage(final Message message) {
        super();
        this.message = message;
    }

    @Override
    public final void setAddress(String address) {
        message.setAddress(address);
    }

    /**
     * throw null raises a NullPointerException, so any caller that sets the date, or uses another
     * disabled setter, fails at runtime.
     */
    @Override
    public final void setDate(Date date) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final void setSize(long size) {
        message.setSize(size);
    }

    @Override
    public final void setBody(String body) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final void setSubject(String subject) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final void setType(String type) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final List getAttachments() {
        // Created once and then reused, so every call returns the same list and callers can add to
        // it in place.
        if (attachments == null) {
            attachments = new ArrayList();
        }

        return attachments;
    }

    @Override
    public final List getAttributes() {
        // Same lazy pattern as attachments: the first call creates the list and later calls return
        // that instance, which lets callers append attributes to it.
        if (attributes == null) {
            attributes = new ArrayList();
        }

        return attributes;
    }

    @Override
    public final String getClientId() {
        return message.getClientId();
    }

    @Override
    public final String getServerId() {
        return message.getServerId();
    }

    @Override
    public final String getTransactionId() {
        return message.getTransactionId();
    }

    @Override
    public final String getFileName() {
        return message.getFileName();
    }

    @Override
    public final Long getThreadId() {
        return message.getThreadId();
    }

    @Override
    public final String getKind() {
        return message.getKind();
    }

    @Override
    public final String getStatus() {
        return message.getStatus();
    }

    @Override
    public final List getRecipients() {
        return message.getRecipients();
    }

    @Override
    public final Date getCreatedDate() {
        return message.getCreatedDate();
    }

    @Override
    public final List getParts() {
        return message.getParts();
    }

    @Override
    public final String getSender() {
        return message.getSender();
    }

    @Override
    public final Date getDate() {
        return message.getDate();
    }

    @Override
    public final long getSize() {
        return message.getSize();
    }

    @Override
    public final String getLocation() {
        return message.getLocation();
    }

    @Override
    public final String getText() {
        return message.getText();
    }

    @Override
    public final String getLabel() {
        return message.getLabel();
    }

    @Override
    public final String getTitle() {
        return message.getTitle();
    }

    @Override
    public final void setLocation(String location) {
        message.setLocation(location);
    }

    @Override
    public final void setStatus(String status) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final void setThreadId(Long threadId) {
        // Disabled for RCS messages
        throw null;
    }

    @Override
    public final void setFileName(String fileName) {
        message.setFileName(fileName);
    }

    @Override
    public final void setCreatedDate(Date createdDate) {
        // Disabled for RCS messages
        throw null;
    }
}
