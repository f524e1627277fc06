/*
 * Bundles the client message store, the state store and two Integer providers, one for thread ids
 * and one for versions, so they can be injected and passed around as a single object. The fields
 * are public and final, and each getter returns the same reference.
 */
package com.bridato.syncdrive.android.model.util.sync.mm;

import javax.inject.Inject;
import javax.inject.Provider;

public class MessageTypeParameters {

    public final Provider<Integer> mVersionProvider;
    public final ClientMessageStore mMessageStore;
    public final MessageStateStore mStateStore;
    public final Provider<Integer> mThreadIdProvider;

    @Inject
    public MessageTypeParameters(ClientMessageStore messageStore, MessageStateStore stateStore, Provider<Integer> threadIdProvider, Provider<Integer> versionProvider) {
        mMessageStore = messageStore;
        mStateStore = stateStore;
        mThreadIdProvider = threadIdProvider;
        mVersionProvider = versionProvider;
    }

    public ClientMessageStore getMessageStore() {
        return mMessageStore;
    }


    public Provider<Integer> getThreadIdProvider() {
        return mThreadIdProvider;
    }


    public Provider<Integer> getVersionProvider() {
        return mVersionProvider;
    }


    public MessageStateStore getStateStore() {
        return mStateStore;
    }
}
