/*
 * Supplies OldestMessageGetTaskFactory to Dagger through the Factory interface, holding the four
 * providers it receives.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory method to generate instances of {@link com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.OldestMessageGetTaskFactory}
 */
public final class OldestMessageGetTaskFactory_Factory implements Factory<OldestMessageGetTaskFactory> {

    /**
     * This class queries none of these providers; it only forwards them.
     */
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageManager> messageManagerProvider;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;

    public OldestMessageGetTaskFactory_Factory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider,
            Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    }

    @Override
    public OldestMessageGetTaskFactory get() {
        return new OldestMessageGetTaskFactory(logProvider, looperUtilsProvider, messageManagerProvider,rcsFeatureVerifierProvider);
    }
}
