/*
 * Builds a RepositoryWriterFactory from five stored dependencies, passing the provider objects
 * themselves rather than their values, so get() resolves nothing. The fifth dependency is held as
 * the delete task's factory type and is handed to the parameter that takes a Provider of delete
 * tasks.
 */
package com.minonia.mobilecomponents.android.clientsync;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask_Factory;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class RepositoryWriterFactory_Factory implements Factory<RepositoryWriterFactory> {
    public final Provider<VaultDatabase> vaultDatabaseProvider;
    public final Provider<Log> logProvider;
    public final Provider<ClientSyncConfigurable> configurableProvider;
    public final Provider<VaultDatabaseHelper> databaseHelperProvider;
    public final DeleteFilesMetaFromVaultCacheTask_Factory deleteTaskFactory;

    /**
     * Only stores the arguments. Null checks happen later, in the RepositoryWriterFactory
     * constructor, which throws with the argument's index; a null delete task factory, for
     * example, is reported as index 5.
     */
    public RepositoryWriterFactory_Factory(Provider<VaultDatabase> vaultDatabaseProvider, Provider<Log> logProvider, Provider<ClientSyncConfigurable> configurableProvider, Provider<VaultDatabaseHelper> databaseHelperProvider, DeleteFilesMetaFromVaultCacheTask_Factory deleteFilesMetaFromVaultCacheTask_Factory) {
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        this.logProvider = logProvider;
        this.configurableProvider = configurableProvider;
        this.databaseHelperProvider = databaseHelperProvider;
        this.deleteTaskFactory = deleteFilesMetaFromVaultCacheTask_Factory;
    }

    /**
     * Each call returns a new RepositoryWriterFactory, yet every one shares these same provider
     * objects, so any state they hold is common to all of them.
     */
    @Override
    public RepositoryWriterFactory get() {
        return new RepositoryWriterFactory(this.vaultDatabaseProvider, this.logProvider, this.configurableProvider, this.databaseHelperProvider, this.deleteTaskFactory);
    }
}
