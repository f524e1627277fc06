/*
 * Provider that returns a new ClientSyncManagerFactory on each get(), built from six dependency
 * providers. The providers are stored at construction and forwarded unresolved, so this class
 * never calls get() on any of them and creates no dependency itself.
 */
package com.minonia.mobilecomponents.android.clientsync.managers;

import com.minonia.mobilecomponents.android.clientsync.ClientSyncVaultCache;
import com.minonia.mobilecomponents.android.clientsync.RepositoryWriterFactory;
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.features.sync.StartSyncAdapter;
import com.minonia.mockable.android.content.IntentFilterFactory;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
public final class ClientSyncManagerFactory_Factory implements Provider {
    public final Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider;
    public final Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTaskProvider;
    public final Provider<IntentFilterFactory> intentFilterFactoryProvider;
    public final Provider<RepositoryWriterFactory> repositoryWriterFactoryProvider;
    public final Provider<StartSyncAdapter> startSyncAdapterProvider;
    public final Provider<SyncAdapterHelper> syncAdapterHelperProvider;

    /**
     * get() forwards the providers in this parameter order, not in field declaration order;
     * because the six type arguments differ, swapping two of them fails to compile instead of
     * misrouting a dependency.
     */
    public ClientSyncManagerFactory_Factory(Provider<ClientSyncVaultCache> clientSyncVaultCacheProvider, Provider<DeleteFilesMetaFromVaultCacheTask> deleteFilesMetaTaskProvider, Provider<StartSyncAdapter> startSyncAdapterProvider, Provider<SyncAdapterHelper> syncAdapterHelperProvider, Provider<IntentFilterFactory> intentFilterFactoryProvider, Provider<RepositoryWriterFactory> repositoryWriterFactoryProvider) {
        this.clientSyncVaultCacheProvider = clientSyncVaultCacheProvider;
        this.deleteFilesMetaTaskProvider = deleteFilesMetaTaskProvider;
        this.startSyncAdapterProvider = startSyncAdapterProvider;
        this.syncAdapterHelperProvider = syncAdapterHelperProvider;
        this.intentFilterFactoryProvider = intentFilterFactoryProvider;
        this.repositoryWriterFactoryProvider = repositoryWriterFactoryProvider;
    }

    @Override
    public Object get() {
        // Nothing is cached, so two get() calls yield two distinct factories that share the same
        // six providers.
        return new ClientSyncManagerFactory(this.clientSyncVaultCacheProvider, this.deleteFilesMetaTaskProvider, this.startSyncAdapterProvider, this.syncAdapterHelperProvider, this.intentFilterFactoryProvider, this.repositoryWriterFactoryProvider);
    }
}
