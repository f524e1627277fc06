/*
 * Provides the shared base for sync services that work on one DV repository. The constructor holds
 * every dependency. Subclasses supply the full sync and the repository sync. A changes sync sends
 * one blocking request through DvApi and turns the HTTP status into a commands/eTag pair. It then
 * stores the eTag through the lazily built writer, and either applies the commands or queues a
 * client recovery. processCommands applies commands through the same writer and broadcasts how its
 * counters changed. Because the writer and its SyncResult are shared, counts add up across calls,
 * and repository.eTag is changed in place.
 */
package com.minonia.mobilecomponents.android.clientsync.sync

import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import androidx.core.util.Pair
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.datalayer.dv.user.req.ClientSyncItemRepositoryQuery
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.recovery.SyncRecoveryHelper
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriter
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCall
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCall
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvSyncRequestBuilder
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.clientsync.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mobilecomponents.android.snc.model.config.DataRecovery
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import java.io.IOException
import javax.inject.Provider
import okhttp3.Headers
import retrofit2.Response

/**
 * A base abstract class sync service. To be extended by the implementing
 * classes.
 */
abstract class AbstractClientSyncService(
    val log: Log,
    val database: SQLiteDatabase,
    val intentFactory: IntentFactory,
    val localBroadcastManager: LocalBroadcastManager,
    val broadcastAction: String?,
    val dvApiProvider: Provider<DvApi>,
    /**
     * [Repository]
     *
     * Gets the repository.
     *
     * @return [Repository]
     */
    val repository: Repository,
    /**
     * [SyncRepositoriesReader]
     *
     * Gets the synRepositoryReader.
     *
     * @return [SyncRepositoriesReader]
     */
    val syncRepositoriesReader: SyncRepositoriesReader,
    val syncResult: SyncResult,
    val syncAdapterHelper: SyncAdapterHelper?,
    val dvAddress: String,
    val userUid: String,
    val authorizationToken: Provider<String?>,
    val dvFullSyncCallBuilderFactory: DvFullSyncCallBuilderFactory,
    val dvChangesCallBuilderFactory: DvChangesCallBuilderFactory,
    val syncRepositoryWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>
) {
    /**
     * [DvFullSyncCall]
     *
     * Gets dvFullSyncCall.
     *
     * @return [DvFullSyncCall]
     */
    protected val dvFullSyncCall: DvFullSyncCall by lazy {
        // Built on first access and then reused: the log, request builder and converter come from
        // the factory's providers, are cast and checked in argument order 1 to 3, and a null
        // repository name throws ExceptionInInitializerError at that first access.
        val requestLog = dvFullSyncCallBuilderFactory.logProvider.get() as Log
        DvFullSyncCallBuilderFactory.checkArgumentNotNull(1, requestLog)
        val requestBuilder = dvFullSyncCallBuilderFactory.syncRequestBuilderProvider.get() as DvSyncRequestBuilder
        DvFullSyncCallBuilderFactory.checkArgumentNotNull(2, requestBuilder)
        val responseConverterUtil =
            dvFullSyncCallBuilderFactory.responseConverterUtilProvider.get() as ResponseConverterUtil
        DvFullSyncCallBuilderFactory.checkArgumentNotNull(3, responseConverterUtil)
        val fullSyncCallBuilder = DvFullSyncCallBuilder()
        fullSyncCallBuilder.dvApiProvider = dvApiProvider
        val repositoryName = repository.name
        fullSyncCallBuilder.authorizationToken = authorizationToken
        val apiProvider = fullSyncCallBuilder.dvApiProvider
            ?: throw ExceptionInInitializerError("dvApiProvider can't be null.")
        if (repositoryName == null) {
            throw ExceptionInInitializerError("repositoryName can't be null.")
        }
        if (authorizationToken == null) {
            throw ExceptionInInitializerError("authorizationToken can't be null.")
        }
        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }
        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }
        DvFullSyncCall(
            apiProvider, repositoryName, authorizationToken, dvAddress, userUid,
            requestLog, requestBuilder, responseConverterUtil
        )
    }

    /**
     * [SyncRepositoriesWriter]
     *
     * Gets the syncRepositoryWriter.
     *
     * @return [SyncRepositoriesWriter]
     */
    val syncRepositoryWriter: SyncRepositoriesWriter by lazy {
        // Each service gets one writer, built from a fresh builder that is given this service's
        // syncResult, so the writer's insert and update stats land in the SyncResult passed to the
        // constructor.
        val builder = syncRepositoryWriterBuilderProvider.get()
        builder.syncResult = syncResult
        builder.createWriter()
    }

    /**
     * performFullSync.
     *
     * Launches a full sync for the given repository.
     *
     * @throws IOException
     * ioe
     */
    @Throws(IOException::class)
    abstract fun performFullSync()

    /**
     * performChangesSync.
     *
     * Launches a changes sync for the given repository.
     *
     * @param localRepository
     * [LocalRepository]
     * @return boolean
     * @throws IOException
     * ioe
     */
    @Throws(IOException::class)
    fun performChangesSync(localRepository: LocalRepository?): Boolean {
        // Unlike the full-sync call, the request pieces here are fetched again on every call
        // rather than cached.
        log.d(TAG, "performChangesSync for repository: %s", repository.name)
        val requestLog = dvChangesCallBuilderFactory.logProvider.get() as Log
        DvChangesCallBuilderFactory.checkArgumentNotNull(1, requestLog)
        val requestBuilder = dvChangesCallBuilderFactory.syncRequestBuilderProvider.get() as DvSyncRequestBuilder
        DvChangesCallBuilderFactory.checkArgumentNotNull(2, requestBuilder)
        val changesCallBuilder = DvChangesCallBuilder()
        changesCallBuilder.dvApiProvider = dvApiProvider
        val repositoryName = repository.name
        changesCallBuilder.authorizationToken = authorizationToken
        // A null localRepository gives a null version, which throws ExceptionInInitializerError
        // below before any network request is made.
        val localRepositoryVersion = localRepository?.version
        val apiProvider = changesCallBuilder.dvApiProvider
            ?: throw ExceptionInInitializerError("dvApiProvider can't be null.")
        if (repositoryName == null) {
            throw ExceptionInInitializerError("repositoryName can't be null.")
        }
        if (authorizationToken == null) {
            throw ExceptionInInitializerError("authorizationToken can't be null.")
        }
        if (localRepositoryVersion == null) {
            throw ExceptionInInitializerError("localRepositoryVersion can't be null.")
        }
        if (dvAddress == null) {
            throw ExceptionInInitializerError("dvAddress can't be null.")
        }
        if (userUid == null) {
            throw ExceptionInInitializerError("userUid can't be null.")
        }
        DvChangesCall(
            apiProvider, repositoryName, authorizationToken, localRepositoryVersion,
            dvAddress, userUid, requestLog, requestBuilder
        )
        requestLog.d(DvChangesCall.TAG, "getCommandsAndRepositoryVersion using changes network request")
        // The request is synchronous: execute() blocks the calling thread, and a network failure
        // comes out as the declared IOException. The URL is built from address, user and
        // repository name, and the headers carry the local version and the token.
        val response: Response<Commands> = (apiProvider.get() as DvApi)
            .getChanges(
                requestBuilder.getSyncUrl(dvAddress, userUid, repositoryName, false),
                requestBuilder.getSyncHeaders(localRepositoryVersion, authorizationToken, false)
            ).execute()
        // 205: nothing to apply; 412: keep the local version; 410: server asks for a recovery
        val changesResult: Pair<Commands?, String?>?
        if (response.isSuccessful) {
            // Any 2xx other than 205 yields the body, which may be null, paired with the server's
            // eTag header.
            changesResult = if (205 != response.code()) {
                val headers: Headers = response.headers()
                Pair(response.body(), headers.get("x-vault-repository-etag"))
            } else {
                null
            }
        } else {
            // Every non-2xx status yields an empty Commands, so the writer still runs with nothing
            // to apply.
            val code = response.code()
            val headers: Headers? = response.headers()
            val eTag = headers?.get("x-vault-repository-etag")
            val errorCommands = Commands()
            // Example: a 412 with local version "v7" gives (empty, "v7"), so the stored version is
            // rewritten unchanged. Any other error code carries the server header, which may be
            // null.
            if (412 == code) {
                changesResult = Pair(errorCommands, localRepositoryVersion)
            } else {
                if (410 == code) {
                    errorCommands.isRecoveryNeeded = true
                }
                changesResult = Pair(errorCommands, eTag)
            }
        }
        // Only a 205 reaches here, and it leaves the stored version untouched.
        if (changesResult == null) {
            return false
        }
        val commands = changesResult.first
        // The shared Repository object is updated in place before it is persisted for
        // localRepository's id.
        repository.eTag = changesResult.second
        syncRepositoryWriter.updateRepositoryVersion(
            database, localRepository?.id, false, false, repository.eTag, null
        )
        // Commands can be null only when a successful response had no body; the version has
        // already been written by then.
        if (commands != null) {
            if (!commands.isRecoveryNeeded) {
                // This calls the writer directly, not this class's processCommands, so a changes
                // sync sends no count broadcast.
                syncRepositoryWriter.processCommands(database, commands, repository.name)
            } else {
                // Without a helper, a recovery request is dropped and the method still returns
                // true.
                val helper = syncAdapterHelper
                if (helper != null) {
                    val queryForRecovery = ClientSyncItemRepositoryQuery()
                    queryForRecovery.queryId = repository.name
                    queryForRecovery.filter = repository.type
                    // The casts assume the helper's configurable is ClientSyncConfigurableImpl and
                    // that the "dataRecovery" config is a DataRecovery, otherwise a
                    // ClassCastException is thrown.
                    val dataRecoveryEnabled =
                        ((helper.clientSyncConfigurable as ClientSyncConfigurableImpl).apiConfigManager.sncConfigProvider
                            .getConfig(DataRecovery::class.java, "dataRecovery") as DataRecovery).dataRecoveryEnabled
                    val helperLog = helper.log
                    if (dataRecoveryEnabled) {
                        helperLog.d("SyncAdapterHelper", "client recovery started.")
                        val recoveryHelper = helper.syncRecoveryHelper
                        val queryId = queryForRecovery.queryId
                        // The query id is the repository name, so a repository with an empty name
                        // is never queued.
                        if (!queryId.isNullOrEmpty()) {
                            val currentQueryId = recoveryHelper.currentRepo?.queryId
                            // The repo is queued when nothing is being recovered or when the
                            // current repo differs. pendingRepos lives on the companion, so the
                            // queue is shared by all helpers.
                            if (currentQueryId.isNullOrEmpty() || recoveryHelper.currentRepo != queryForRecovery) {
                                SyncRecoveryHelper.pendingRepos.add(queryForRecovery)
                                recoveryHelper.log.d(
                                    "RecoverySyncRecoveryHelper", "repo queued: %s", queryForRecovery.queryId
                                )
                                recoveryHelper.startNextRepo()
                            }
                        }
                    } else {
                        helperLog.d("SyncAdapterHelper", "client recovery requested but not enabled.")
                    }
                }
            }
            // True also covers error statuses such as 500 and recovery cases, because they all
            // carry a non-null empty Commands.
            return true
        }
        return false
    }

    /**
     * performRepositorySync.
     *
     * Launches a repository sync for the given repository.
     *
     * @param localRepository
     * [LocalRepository]
     * @throws IOException
     * ioe
     */
    @Throws(IOException::class)
    abstract fun performRepositorySync(localRepository: LocalRepository)

    /**
     * processCommands.
     *
     * Processes the parsed commands and broadcasts the resulting counts.
     *
     * @param commands
     * [Commands]
     * @return [XmlFullSyncParser.ProcessCommandsCallback.Result]
     */
    fun processCommands(
        commands: Commands
    ): XmlFullSyncParser.ProcessCommandsCallback.Result {
        // The counters are cumulative, so the before/after snapshots isolate this call. The
        // "inserted" totals here include deletes, and the "updated" total adds updates to them.
        val deletedBefore = syncRepositoryWriter.deleteCount
        val insertedBeforeNum = syncRepositoryWriter.syncResult.stats.numInserts
        val insertedCountBefore = syncRepositoryWriter.deleteCount + insertedBeforeNum
        val totalUpdatedCountBefore = syncRepositoryWriter.syncResult.stats.numUpdates + insertedCountBefore
        syncRepositoryWriter.processCommands(database, commands, repository.name)
        val insertedAfterNum = syncRepositoryWriter.syncResult.stats.numInserts
        val insertedCountAfter = syncRepositoryWriter.deleteCount + insertedAfterNum
        // Example: with deletes/inserts/updates going from 2/5/3 to 4/6/5, the totals go from 10
        // to 15, giving updated 5 and deleted 2.
        val totalUpdatedCount =
            syncRepositoryWriter.syncResult.stats.numUpdates + insertedCountAfter - totalUpdatedCountBefore
        val totalDeletedCount = syncRepositoryWriter.deleteCount - deletedBefore
        // Without an action nothing is broadcast, but the commands are still applied.
        val action = broadcastAction
        if (action != null) {
            val intent = intentFactory.createPackageIntent(action)
            intent.putExtra("vault_sync_total_updated_count", totalUpdatedCount)
            // This extra is the cumulative numInserts, 6 in the example above, not this call's
            // change.
            intent.putExtra(
                "vault_sync_inserted_count",
                syncRepositoryWriter.syncResult.stats.numInserts
            )
            intent.putExtra("vault_sync_deleted_count", totalDeletedCount)
            intent.putExtra("vault_sync_finished_timestamp", System.currentTimeMillis())
            // The send goes through androidx's LocalBroadcastManager, and the injected wrapper
            // supplies only the context.
            androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(localBroadcastManager.context)
                .sendBroadcast(intent)
        }
        // PROCESSED is returned whatever the commands contained.
        return XmlFullSyncParser.ProcessCommandsCallback.Result.PROCESSED
    }

    companion object {
        private const val TAG = "AbstractClientSyncService"
    }
}
