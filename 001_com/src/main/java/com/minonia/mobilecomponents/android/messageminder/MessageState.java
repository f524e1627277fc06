package com.minonia.mobilecomponents.android.messageminder;

/**
 * One backed-up message: its id on the device and its id on the server (null until uploaded).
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
