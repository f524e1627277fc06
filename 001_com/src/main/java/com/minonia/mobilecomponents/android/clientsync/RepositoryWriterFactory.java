/*
 * Holds five dependency providers and checks each one for null as it is stored, so a missing one
 * fails at construction rather than on first use. The index passed with each check is the
 * argument's one-based position, and it appears in the exception message.
 */
package com.minonia.mobilecomponents.android.clientsync;

import app.dispatch.ComposeUtilsKt;

import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable;
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabase;
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper;

import javax.inject.Inject;
import javax.inject.Provider;

public final class RepositoryWriterFactory {
    public final Provider<VaultDatabase> vaultDatabaseProvider;
    public final Provider<Log> logProvider;
    public final Provider<ClientSyncConfigurable> configurableProvider;
    public final Provider<VaultDatabaseHelper> databaseHelperProvider;
    public final Provider<DeleteFilesMetaFromVaultCacheTask> deleteTaskProvider;

    @Inject
    public RepositoryWriterFactory(Provider<VaultDatabase> vaultDatabaseProvider, Provider<Log> logProvider, Provider<ClientSyncConfigurable> configurableProvider, Provider<VaultDatabaseHelper> databaseHelperProvider, Provider<DeleteFilesMetaFromVaultCacheTask> deleteTaskProvider) {
        // Each check runs before its field is assigned. A null argument therefore aborts
        // construction at that point, and none of the later checks run.
        requireNonNullArgument(vaultDatabaseProvider, 1);
        this.vaultDatabaseProvider = vaultDatabaseProvider;
        requireNonNullArgument(logProvider, 2);
        this.logProvider = logProvider;
        requireNonNullArgument(configurableProvider, 3);
        this.configurableProvider = configurableProvider;
        requireNonNullArgument(databaseHelperProvider, 4);
        this.databaseHelperProvider = databaseHelperProvider;
        requireNonNullArgument(deleteTaskProvider, 5);
        this.deleteTaskProvider = deleteTaskProvider;
    }

    /**
     * Accepts any non-null provider without calling get() on it. For null, it builds the message
     * from the index and the fixed text via concatIntString; for example, a null logProvider
     * reports index 2.
     */
    public static void requireNonNullArgument(Provider provider, int index) {
        if (provider == null) {
            throw new NullPointerException(ComposeUtilsKt.concatIntString(index, "@AutoFactory method argument is null but is not marked @Nullable. Argument index: "));
        }
    }
}
