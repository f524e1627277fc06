/*
 * Gathers the injected collaborators and two settable values, then assembles a new
 * SyncRepositoriesWriter from them on each createWriter call. syncResult must be set before that
 * call, while recoverRepositoryUsageHelper may stay null and is passed through as is.
 */
package com.minonia.mobilecomponents.android.clientsync.sqlite

import android.content.SyncResult
import com.minonia.android.util.Log
import com.minonia.android.util.StringToDateConverter
import com.minonia.mobilecomponents.android.clientsync.RecoverRepositoryUsageHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncConfigurable
import com.minonia.mobilecomponents.android.clientsync.features.delete.DeleteFilesMetaFromVaultCacheTask
import com.minonia.mobilecomponents.android.clientsync.provider.VaultDatabaseHelper
import com.minonia.mobilecomponents.android.clientsync.util.sqlite.SqliteBulkTransactionExecutorFactory
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mockable.org.json.JSONObjectFactory
import javax.inject.Inject

public class SyncRepositoriesWriterBuilder @Inject constructor(
        val log: Log,
        val deleteFilesMetaFromVaultCacheTask: DeleteFilesMetaFromVaultCacheTask,
        val vaultDatabaseHelper: VaultDatabaseHelper,
        val sqliteBulkTransactionExecutorFactory: SqliteBulkTransactionExecutorFactory,
        val syncRepositoriesReader: SyncRepositoriesReader,
        val clientSyncConfigurable: ClientSyncConfigurable,
        val jsonObjectFactory: JSONObjectFactory,
        val syncRepositoryInserts: SyncRepositoryInserts,
        val syncRepositoryUpdates: SyncRepositoryUpdates,
        val featureManager: FeatureManager,
        val stringToDateConverter: StringToDateConverter

) {
    /**
     * Both vars are read at each createWriter call, so reassigning them later does not affect
     * writers already built.
     */
    var syncResult: SyncResult? = null
    var recoverRepositoryUsageHelper: RecoverRepositoryUsageHelper? = null

    public fun createWriter(): SyncRepositoriesWriter {
        // Copying the vars into locals fixes their values for this call, and a null syncResult
        // fails fast with ExceptionInInitializerError instead of building a writer.
        val finalSyncResult = syncResult ?: throw ExceptionInInitializerError("syncResult can't be null.")
        val recoverRepositoryUsageHelper = recoverRepositoryUsageHelper
        // The print folder feature flag is evaluated for every writer, so toggling it affects only
        // writers created afterwards.
        val printFolderEnabled = featureManager.isFeatureEnabled(FeatureIdentifier("printFolderFeature"))
        // Arguments are positional, so their order must match the SyncRepositoriesWriter
        // constructor.
        return SyncRepositoriesWriter(
                log,
                deleteFilesMetaFromVaultCacheTask,
                stringToDateConverter,
                vaultDatabaseHelper,
                sqliteBulkTransactionExecutorFactory,
                syncRepositoriesReader,
                clientSyncConfigurable,
                jsonObjectFactory,
                finalSyncResult,
                syncRepositoryInserts,
                syncRepositoryUpdates,
                recoverRepositoryUsageHelper,
                printFolderEnabled
        )
    }
}
