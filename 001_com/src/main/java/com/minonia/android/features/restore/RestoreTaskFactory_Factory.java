/*
 * Dagger factory for RestoreTaskFactory. It stores eleven providers and, on each get, builds a new
 * RestoreTaskFactory from the providers themselves rather than from resolved instances, so get
 * creates none of the dependencies. The providers cover RestoreTask's shared collaborators.
 * RestoreTask's other constructor inputs (the media items, message counts, three flags and time
 * range) have no provider here.
 */
package com.minonia.android.features.restore;

import android.os.PowerManager;

import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.bridato.syncdrive.android.model.util.sync.mm.MessageManager;
import com.bridato.syncdrive.android.model.util.sync.mm.rcs.RcsFeatureVerifier;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class RestoreTaskFactory_Factory implements Factory {
    public final Provider<DownloadDescriptionItemHolder> downloadItemHolderProvider;
    public final Provider<DownloadHelper> downloadHelperProvider;
    public final Provider<Log> logProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<MessageLooperThread> looperThreadProvider;
    /**
     * Supplies the listener type that RestoreTask calls for progress and also passes to
     * MessageManager.startRestore for restore events.
     */
    public final Provider<RestoreTask.RestoreTaskListener> listenerProvider;
    public final Provider<MessageManager> messageManagerProvider;
    public final Provider<MessagingComponentHelper> messagingComponentHelperProvider;
    public final Provider<PowerManager> powerManagerProvider;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
    public final Provider<SyncUtils> syncUtilsProvider;

    /**
     * The parameter order matches the order of these eleven types in RestoreTask's constructor.
     * Keep them aligned when adding a dependency.
     */
    public RestoreTaskFactory_Factory(Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<MessagingComponentHelper> messagingComponentHelperProvider, Provider<MessageManager> messageManagerProvider, Provider<DownloadHelper> downloadHelperProvider, Provider<SyncUtils> syncUtilsProvider, Provider<PowerManager> powerManagerProvider, Provider<DownloadDescriptionItemHolder> downloadItemHolderProvider, Provider<MessageLooperThread> looperThreadProvider, Provider<RestoreTask.RestoreTaskListener> listenerProvider, Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider) {
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messagingComponentHelperProvider = messagingComponentHelperProvider;
        this.messageManagerProvider = messageManagerProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.downloadItemHolderProvider = downloadItemHolderProvider;
        this.looperThreadProvider = looperThreadProvider;
        this.listenerProvider = listenerProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
    }

    @Override // javax.inject.Provider
    public Object get() {
        // Creates a new RestoreTaskFactory on every call, and nothing is cached here. Passing the
        // providers unresolved means each later resolution gets whatever the provider's scope
        // returns at that time.
        return new RestoreTaskFactory(this.logProvider, this.looperUtilsProvider, this.messagingComponentHelperProvider, this.messageManagerProvider, this.downloadHelperProvider, this.syncUtilsProvider, this.powerManagerProvider, this.downloadItemHolderProvider, this.looperThreadProvider, this.listenerProvider, this.rcsFeatureVerifierProvider);
    }
}
