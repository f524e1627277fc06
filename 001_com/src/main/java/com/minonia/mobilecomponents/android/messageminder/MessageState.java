package com.minonia.mobilecomponents.android.messageminder;

import android.content.ContentValues;

/**
 * One backed-up message: its id on the device and its id on the server (null until uploaded).
 */
public class MessageState {
    public final String clientId;
    public final String serverId;
    /** Further state columns that a message type stores beside the ids (the RCS content tokens). */
    public ContentValues contentValues;

    public MessageState(String clientId, String serverId) {
        this.clientId = clientId;
        this.serverId = serverId;
    }

    public ContentValues getValues() {
        return contentValues;
    }

    @Override
    public String toString() {
        return "MessageState{clientId=" + clientId + ", serverId=" + serverId + '}';
    }
}
