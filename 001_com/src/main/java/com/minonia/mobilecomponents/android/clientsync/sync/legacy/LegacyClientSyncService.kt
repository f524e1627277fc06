/*
 * Synchronises one repository into the local database without resuming. When the repository has no
 * stored version, or performChangesSync returns false, the local copy is deleted and fetched again
 * by one full-sync call. That call streams command batches through fullSyncCallback into
 * processCommands. Afterwards the returned ETag is stored as the repository version, the client
 * attributes are copied and any commands carried in the result are applied. The database, writer,
 * call builders and repository model are inherited from AbstractClientSyncService.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.legacy

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import java.io.IOException
import javax.inject.Provider

/**
 * Forwards every constructor argument unchanged to AbstractClientSyncService; its only state of
 * its own is the full-sync callback.
 */
internal class LegacyClientSyncService(
    log: Log,
    database: SQLiteDatabase,
    intentFactory: IntentFactory,
    localBroadcastManager: LocalBroadcastManager,
    broadcastAction: String?,
    dvApiProvider: Provider<DvApi>,
    repository: Repository,
    syncRepositoriesReader: SyncRepositoriesReader,
    syncResult: SyncResult,
    syncAdapterHelper: SyncAdapterHelper?,
    dvAddress: String,
    userUid: String,
    authorizationToken: Provider<String?>,
    dvFullSyncCallBuilderFactory: DvFullSyncCallBuilderFactory,
    dvChangesCallBuilderFactory: DvChangesCallBuilderFactory,
    syncRepositoryWriterBuilderFactory: Provider<SyncRepositoriesWriterBuilder>
) : AbstractClientSyncService(
    log,
    database,
    intentFactory,
    localBroadcastManager,
    broadcastAction,
    dvApiProvider,
    repository,
    syncRepositoriesReader,
    syncResult,
    syncAdapterHelper,
    dvAddress,
    userUid,
    authorizationToken,
    dvFullSyncCallBuilderFactory,
    dvChangesCallBuilderFactory,
    syncRepositoryWriterBuilderFactory
) {

    companion object {
        private val LOG_TAG: String = "LegacyClientSyncService"
    }

    /**
     * Each batch the parser hands over is written and broadcast through processCommands.
     */
    private val fullSyncCallback = object : XmlFullSyncParser.ProcessCommandsCallback {
        // A null batch reports IGNORED without touching the database; any other batch takes the
        // result of the inherited processCommands.
        override fun processCommands2(commands: Commands?, newETag: String?) =
            if (commands == null) XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED else processCommands(commands)
    }

    /**
     * An insert result of -1 ends the method before any network call. The ETag is set on the model
     * first, because updateRepositoryVersion is handed it back through getETag.
     */
    @Throws(IOException::class)
    override fun performFullSync() {
        log.debug(LOG_TAG, "performFullSync for repository: %s", repository.getName())
        val insertedRepositoryId = syncRepositoryWriter.insertRepository(database, repository.getName())
        if (-1L != insertedRepositoryId) {
            // Counts the new repository row in the sync statistics.
            syncRepositoryWriter.syncResult.run { stats.numInserts += 1L }

            val fullSyncCall = dvFullSyncCall
            // Sends no resume parameters.
            val callResult = fullSyncCall.fetchFullSync(fullSyncCallback, emptyMap<String, String?>(), false)

            repository.setETag(callResult.second)
            syncRepositoryWriter.updateRepositoryVersion(database, insertedRepositoryId, true, false, repository.getETag(), null)
            syncRepositoryWriter.syncClientAttributes(database, insertedRepositoryId, repository.getAttributes())

            // Commands returned in the result are applied only after the version and attributes
            // are written.
            callResult.first?.let {
                syncRepositoryWriter.processCommands(database, it, repository.getName())
            }
        }
    }

    /**
     * The LocalRepository parameter shadows the repository field, and performFullSync works from
     * the field, not from this argument. A version of null skips performChangesSync and goes
     * straight to deletion and a full sync.
     */
    @Throws(IOException::class)
    override fun performRepositorySync(repository: LocalRepository) {
        if (repository?.version == null || !performChangesSync(repository)) {
            repository?.let { syncRepositoryWriter.deleteLocalRepository(database, it) }
            performFullSync()
        }
    }
}
