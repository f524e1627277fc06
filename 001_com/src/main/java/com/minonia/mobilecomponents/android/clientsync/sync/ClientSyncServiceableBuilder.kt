/*
 * Holds, as mutable fields, the dependencies and per-sync values used to put together a client
 * sync service, alongside the injected legacy and resumable service builders, the configuration
 * service and the feature manager provider.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.configurable.ClientSyncSNCConfigurationService
import com.minonia.mobilecomponents.android.clientsync.sync.legacy.LegacyClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.ResumableClientSyncServiceBuilder
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import javax.inject.Inject
import javax.inject.Provider

/**
 * Holds the objects needed to build a client sync service.
 */
class ClientSyncServiceableBuilder @Inject constructor(
    val log: Log,
    val clientSyncSNCConfigurationService: ClientSyncSNCConfigurationService,
    val legacyClientSyncServiceBuilderProvider: Provider<LegacyClientSyncServiceBuilder>,
    val resumableClientSyncServiceBuilder: ResumableClientSyncServiceBuilder,
    val featureManagerProvider: Provider<FeatureManager>
) {
    /**
     * Every field starts null and is filled by plain assignment, and nothing in this class checks
     * that a field has been set.
     */
    var repositoryName: String? = null
    var repository: Repository? = null
    /**
     * Both providers are star-projected here, while AbstractClientSyncService expects
     * Provider<String?> and Provider<DvApi>.
     */
    var authorizationToken: Provider<*>? = null
    var dvAddress: String? = null
    var userUid: String? = null
    var dvApiProvider: Provider<*>? = null
    var syncResult: SyncResult? = null
    var database: SQLiteDatabase? = null
    var syncAdapterHelper: SyncAdapterHelper? = null
    /** Broadcast action the built service sends its partial results under. */
    var intentAction: String? = null

    companion object {
        /**
         * simpleName has type String?, so TAG is nullable.
         */
        val TAG = ClientSyncServiceableBuilder::class.simpleName
    }
}
