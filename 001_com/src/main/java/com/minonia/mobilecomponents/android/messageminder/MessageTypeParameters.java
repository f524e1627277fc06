package com.minonia.mobilecomponents.android.messageminder;

import javax.inject.Provider;

/**
 * What MessageManagerImpl needs for one message type: the device store, the store of backed-up
 * states, and the two batch sizes (the delete batch and the import batch), read on each use.
 */
public class MessageTypeParameters {

    public final ClientMessageStore messageStore;
    public final MessageStateStore messageStateStore;
    public final Provider<Integer> messageDeleteLimit;
    public final Provider<Integer> messageLimit;

    public MessageTypeParameters(ClientMessageStore messageStore, MessageStateStore messageStateStore,
                                 Provider<Integer> messageDeleteLimit, Provider<Integer> messageLimit) {
        this.messageStore = messageStore;
        this.messageStateStore = messageStateStore;
        this.messageDeleteLimit = messageDeleteLimit;
        this.messageLimit = messageLimit;
    }
}
