package com.minonia.mobilecomponents.android.restore;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Unscoped: every get() builds a new ModelRestoreTaskFactory over the same providers.
 */
@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({"unchecked", "rawtypes"})
public final class ModelRestoreTaskFactory_Factory implements Factory<ModelRestoreTaskFactory> {
    public final Provider logProvider;
    public final Provider contextProvider;
    public final Provider syncUtilsProvider;
    public final Provider powerManagerProvider;
    public final Provider downloadHelperProvider;
    public final Provider downloadDescriptionItemHolderProvider;
    public final Provider messageLooperThreadProvider;
    public final Provider restoreTaskListenerProvider;
    public final Provider messagesServiceFactoryProvider;
    public final Provider mmConfigurableProvider;
    public final Provider restoreSdkProvider;
    public final Provider analyticsRestoreProvider;
    public final Provider digitalVaultRestoreServiceProvider;
    public final Provider restoreFolderItemObserverProvider;
    public final Provider serviceHelperProvider;
    public final Provider coroutineContextProviderProvider;

    public ModelRestoreTaskFactory_Factory(Provider logProvider,
            Provider contextProvider,
            Provider syncUtilsProvider,
            Provider powerManagerProvider,
            Provider downloadHelperProvider,
            Provider downloadDescriptionItemHolderProvider,
            Provider messageLooperThreadProvider,
            Provider restoreTaskListenerProvider,
            Provider messagesServiceFactoryProvider,
            Provider mmConfigurableProvider,
            Provider restoreSdkProvider,
            Provider analyticsRestoreProvider,
            Provider digitalVaultRestoreServiceProvider,
            Provider restoreFolderItemObserverProvider,
            Provider serviceHelperProvider,
            Provider coroutineContextProviderProvider) {
        this.logProvider = logProvider;
        this.contextProvider = contextProvider;
        this.syncUtilsProvider = syncUtilsProvider;
        this.powerManagerProvider = powerManagerProvider;
        this.downloadHelperProvider = downloadHelperProvider;
        this.downloadDescriptionItemHolderProvider = downloadDescriptionItemHolderProvider;
        this.messageLooperThreadProvider = messageLooperThreadProvider;
        this.restoreTaskListenerProvider = restoreTaskListenerProvider;
        this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
        this.mmConfigurableProvider = mmConfigurableProvider;
        this.restoreSdkProvider = restoreSdkProvider;
        this.analyticsRestoreProvider = analyticsRestoreProvider;
        this.digitalVaultRestoreServiceProvider = digitalVaultRestoreServiceProvider;
        this.restoreFolderItemObserverProvider = restoreFolderItemObserverProvider;
        this.serviceHelperProvider = serviceHelperProvider;
        this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    }

    @Override
    public ModelRestoreTaskFactory get() {
        return new ModelRestoreTaskFactory(logProvider,
                contextProvider,
                syncUtilsProvider,
                powerManagerProvider,
                downloadHelperProvider,
                downloadDescriptionItemHolderProvider,
                messageLooperThreadProvider,
                restoreTaskListenerProvider,
                messagesServiceFactoryProvider,
                mmConfigurableProvider,
                restoreSdkProvider,
                analyticsRestoreProvider,
                digitalVaultRestoreServiceProvider,
                restoreFolderItemObserverProvider,
                serviceHelperProvider,
                coroutineContextProviderProvider);
    }
}
