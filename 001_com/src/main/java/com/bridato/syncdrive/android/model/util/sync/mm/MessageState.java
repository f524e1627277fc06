package com.bridato.syncdrive.android.model.util.sync.mm;

/**
 * Pairs a message's id on the device with its id on the server.
 */
public class MessageState {

    public final String clientId;
    public final String serverId;

    public MessageState(String clientId, String serverId) {
        this.clientId = clientId;
        this.serverId = serverId;
    }

    @Override
    public String toString() {
        return "MessageState{clientId=" + clientId + ", serverId=" + serverId + '}';
    }
}
