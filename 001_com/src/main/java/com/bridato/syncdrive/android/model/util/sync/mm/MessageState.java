package com.bridato.syncdrive.android.model.util.sync.mm;

import android.content.ContentValues;

/**
 * Pairs a message's id on the device with its id on the server.
 */
public class MessageState {

    public final String clientId;
    public final String serverId;
    /** Further state columns that a message type stores beside the ids. */
    public ContentValues extras;

    public MessageState(String clientId, String serverId) {
        this.clientId = clientId;
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        return "MessageState{clientId=" + clientId + ", serverId=" + serverId + '}';
    }
}
