/*
 * Dagger provider that builds a RestoreTaskFactory from seventeen injected providers. Unlike the
 * playlist factory, get() hands over the Provider objects themselves and does not resolve them.
 * The RestoreTaskFactory therefore decides when each dependency is fetched, and whether a
 * dependency comes back new or shared depends on that dependency's own binding. Each call to get()
 * builds a new RestoreTaskFactory, and all of them share the same provider instances held in these
 * final fields. The providers are set once in the constructor and never change afterwards.
 */
package com.minonia.mobilecomponents.android.restore;

import android.os.PowerManager;

import com.bridato.syncdrive.android.model.analytics.AnalyticsRestore;
import com.bridato.syncdrive.android.model.appfeedback.AppFeedbackManager;
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder;
import com.bridato.syncdrive.android.model.util.MessageLooperThread;
import com.bridato.syncdrive.android.model.util.sync.SyncUtils;
import com.minonia.android.features.restore.MessagingComponentHelper;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.common.folderitems.folderitemtransfer.FolderItemTransferObservable;
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk;
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper;
import com.minonia.mobilecomponents.android.dvtransfer.impl.FolderItemRestoreServiceableImpl;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.mmapi.MmConfigurable;
import com.minonia.mobilecomponents.android.messageminder.rcs.RcsFeatureVerifier;
import com.minonia.mockable.android.os.LooperUtils;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class RestoreTaskFactory_Factory implements Provider {
    /**
     * Fields are listed alphabetically by type, not in constructor order. Only the constructor and
     * get() fix the positional order that RestoreTaskFactory expects.
     */
    public final Provider<AnalyticsRestore> analyticsRestoreProvider;
    public final Provider<AppFeedbackManager> appFeedbackManagerProvider;
    public final Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider;
    public final Provider<DownloadHelper> downloadHelperProvider;
    public final Provider<FolderItemRestoreServiceableImpl> folderItemRestoreServiceableImplProvider;
    public final Provider<FolderItemTransferObservable> folderItemTransferObservableProvider;
    public final Provider<Log> logProvider;
    public final Provider<MessageLooperThread> messageLooperThreadProvider;
    public final Provider<MessagesServiceFactory> messagesServiceFactoryProvider;
    public final Provider<MessagingComponentHelper> messagingComponentHelperProvider;
    public final Provider<MmConfigurable> mmConfigurableProvider;
    public final Provider<LooperUtils> looperUtilsProvider;
    public final Provider<SyncUtils> syncUtilsProvider;
    public final Provider<PowerManager> powerManagerProvider;
    /**
     * Provider of the listener type nested in RestoreTask. It is passed on unresolved like the
     * rest, so no listener is created when this factory is built.
     */
    public final Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider;
    public final Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider;
    public final Provider<RestoreSdk> restoreSdkProvider;

    /**
     * The parameter order is positional and must match RestoreTaskFactory's constructor exactly.
     * Several parameters share no type, so swapping two of them fails to compile. Any change to
     * the order must be made in get() as well.
     */
    public RestoreTaskFactory_Factory(Provider<Log> logProvider, Provider<LooperUtils> looperUtilsProvider, Provider<MessagingComponentHelper> messagingComponentHelperProvider, Provider<SyncUtils> syncUtilsProvider, Provider<PowerManager> powerManagerProvider, Provider<DownloadHelper> downloadHelperProvider, Provider<DownloadDescriptionItemHolder> downloadDescriptionItemHolderProvider, Provider<MessageLooperThread> messageLooperThreadProvider, Provider<RestoreTask.RestoreTaskListener> restoreTaskListenerProvider, Provider<RcsFeatureVerifier> rcsFeatureVerifierProvider, Provider<MessagesServiceFactory> messagesServiceFactoryProvider, Provider<MmConfigurable> mmConfigurableProvider, Provider<AppFeedbackManager> appFeedbackManagerProvider, Provider<RestoreSdk> restoreSdkProvider, Provider<AnalyticsRestore> analyticsRestoreProvider, Provider<FolderItemRestoreServiceableImpl> folderItemRestoreServiceableImplProvider, Provider<FolderItemTransferObservable> folderItemTransferObservableProvider) {
        // Each assignment copies one provider reference and does no null check. A null provider
        // only fails later, when RestoreTaskFactory tries to resolve it.
        this.logProvider = logProvider;
        this.looperUtilsProvider = looperUtilsProvider;
        this.messagingComponentHelperProvider = messagingComponentHelperProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.messageLooperThreadProvider = messageLooperThreadProvider;
        this.restoreTaskListenerProvider = restoreTaskListenerProvider;
        this.rcsFeatureVerifierProvider = rcsFeatureVerifierProvider;
        this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
        this.mmConfigurableProvider = mmConfigurableProvider;
        this.appFeedbackManagerProvider = appFeedbackManagerProvider;
        this.restoreSdkProvider = restoreSdkProvider;
        this.analyticsRestoreProvider = analyticsRestoreProvider;
        this.folderItemRestoreServiceableImplProvider = folderItemRestoreServiceableImplProvider;
        this.folderItemTransferObservableProvider = folderItemTransferObservableProvider;
    }

    /**
     * Returns Object rather than RestoreTaskFactory because the class implements the raw Provider
     * type.
     */
    @Override // javax.inject.Provider
    public Object get() {
        // The arguments are passed in the same order as the constructor parameters (log, looper
        // utilities, messaging helper, and so on down to the transfer observable). This keeps the
        // positional contract with RestoreTaskFactory, while the fields above use a different
        // order.
        return new RestoreTaskFactory(this.logProvider, this.looperUtilsProvider, this.messagingComponentHelperProvider, this.syncUtilsProvider, this.powerManagerProvider, this.downloadHelperProvider, this.downloadDescriptionItemHolderProvider, this.messageLooperThreadProvider, this.restoreTaskListenerProvider, this.rcsFeatureVerifierProvider, this.messagesServiceFactoryProvider, this.mmConfigurableProvider, this.appFeedbackManagerProvider, this.restoreSdkProvider, this.analyticsRestoreProvider, this.folderItemRestoreServiceableImplProvider, this.folderItemTransferObservableProvider);
    }
}
