/*
 * Gives Dagger a Factory for MessageStatsTaskFactory, built from the three providers passed in.
 */
package com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks;

import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory method to generate instances of {@link com.bridato.syncdrive.android.model.datalayer.gui.endpoints.tasks.MessageStatsTaskFactory}
 */
public final class MessageStatsTaskFactory_Factory implements Factory<MessageStatsTaskFactory> {

    /**
     * Stored as received; this class does not query the providers at all.
     */
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageManager> messageManagerProvider;

    public MessageStatsTaskFactory_Factory(Provider<Log> logProvider,
            Provider<LooperUtils> looperUtilsProvider, Provider<MessageManager> messageManagerProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messageManagerProvider = messageManagerProvider;
    }

    @Override
    public MessageStatsTaskFactory get() {
        return new MessageStatsTaskFactory(logProvider, looperUtilsProvider, messageManagerProvider);
    }
}
