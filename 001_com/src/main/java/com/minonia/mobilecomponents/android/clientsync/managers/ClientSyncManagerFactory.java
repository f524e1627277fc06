package com.minonia.mobilecomponents.android.clientsync.managers;

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory;
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mockable.android.content.IntentFilterFactory;

import javax.inject.Inject;
import javax.inject.Provider;

/**
 * Builds a ClientSyncManager for one repository: the repository name is given on each call to
 * create, the other dependencies come from the providers. The constructor's parameter order is
 * the one ClientSyncManagerFactory_Factory passes.
 */
public class ClientSyncManagerFactory {
    public final Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;
    public final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTaskProvider;
    public final Provider<StartSyncAdapter> startSyncAdapterProvider;
    public final Provider<SyncAdapterHelper> syncAdapterHelperProvider;
    public final Provider<IntentFilterFactory> intentFilterFactoryProvider;
    public final Provider<RepositoryWriterFactory> repositoryWriterFactoryProvider;

    @Inject
    public ClientSyncManagerFactory(Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider,
            Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTaskProvider,
            Provider<StartSyncAdapter> startSyncAdapterProvider, Provider<SyncAdapterHelper> syncAdapterHelperProvider,
            Provider<IntentFilterFactory> intentFilterFactoryProvider,
            Provider<RepositoryWriterFactory> repositoryWriterFactoryProvider) {
        this.clientSyncVaultCacheProvider = clientSyncVaultCacheProvider;
        this.deleteFilesMetaTaskProvider = deleteFilesMetaTaskProvider;
        this.startSyncAdapterProvider = startSyncAdapterProvider;
        this.syncAdapterHelperProvider = syncAdapterHelperProvider;
        this.intentFilterFactoryProvider = intentFilterFactoryProvider;
        this.repositoryWriterFactoryProvider = repositoryWriterFactoryProvider;
    }

    public ClientSyncManager create(String repositoryName) {
        return new ClientSyncManager(repositoryName, clientSyncVaultCacheProvider.get(), deleteFilesMetaTaskProvider.get(),
                startSyncAdapterProvider.get(), syncAdapterHelperProvider.get(), intentFilterFactoryProvider.get(),
                repositoryWriterFactoryProvider.get());
    }

    /**
     * A manager for the default repository (no repository name); the request type is what the
     * caller then hands to ClientSyncManager.requestSync.
     */
    public ClientSyncManager create(RequestSyncType requestSyncType) {
        return create((String) null);
    }
}
