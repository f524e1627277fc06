/*
 * Synchronises one repository page by page, so that an interrupted full sync can continue where it
 * stopped. performRepositorySync chooses between resuming, a changes sync and a fresh full sync.
 * performResumableSync fetches one page of pageSize items, writes it, and calls itself while pages
 * come back full; IOException and XmlPullParserException go to retryAfterError, which calls it
 * again. A first-page ETag in the repository row marks an unfinished full sync: it is saved after
 * the first page and cleared on the last, and executeChangesSyncIfNeeded then compares it with the
 * latest one.
 */
package com.minonia.mobilecomponents.android.clientsync.sync.resumable

import android.content.ContentValues
import android.content.SyncResult
import android.database.sqlite.SQLiteDatabase
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.SyncAdapterHelper
import com.minonia.mobilecomponents.android.clientsync.models.LocalRepository
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesReader
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriter
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoriesWriterBuilder
import com.minonia.mobilecomponents.android.clientsync.sqlite.SyncRepositoryUpdates
import com.minonia.mobilecomponents.android.clientsync.sync.AbstractClientSyncService
import com.minonia.mobilecomponents.android.clientsync.sync.resumable.retry.SyncRetryHandler
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvChangesCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.request.DvFullSyncCallBuilderFactory
import com.minonia.mobilecomponents.android.clientsync.transport.xml.XmlFullSyncParser
import com.minonia.mobilecomponents.android.clientsync.util.ContentValuesBuilder
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.repositories.Repository
import com.minonia.mobilecomponents.android.dvapi.model.dv.sync.Commands
import com.minonia.mockable.android.content.IntentFactory
import com.minonia.mockable.android.support.v4.content.LocalBroadcastManager
import java.io.IOException
import java.util.HashMap
import javax.inject.Provider
import org.xmlpull.v1.XmlPullParserException

/**
 * Adds pageSize, the item count requested per page, and a SyncRetryHandler whose retryCount limits
 * retries; all other arguments go to AbstractClientSyncService unchanged.
 */
internal class ResumableClientSyncService(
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
    syncRepositoriesWriterBuilderProvider: Provider<SyncRepositoriesWriterBuilder>,
    private val pageSize: Int,
    private val syncRetryHandler: SyncRetryHandler,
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
    syncRepositoriesWriterBuilderProvider
) {

    companion object {
        private val LOG_TAG: String? = ResumableClientSyncService::class.simpleName
    }

    /**
     * Inserts the repository row. Only when the insert returns an id other than -1 is the row read
     * back by name, so that performResumableSync gets a LocalRepository carrying the stored id. If
     * that lookup finds nothing, no fetch happens.
     */
    override fun performFullSync() {
        log.debug(LOG_TAG, "performFullSync for repository: %s", repository.getName())
        val repositoryId: Long = syncRepositoryWriter.insertRepository(database, repository.getName())

        if (-1L != repositoryId) {
            // This insert is taken back in performResumableSync when the restart branch runs, so a
            // restarted sync still counts one insert.
            syncRepositoryWriter.syncResult.run { stats.numInserts++ }

            syncRepositoriesReader.findRepositoryByName(database, repository.getName())?.let {
                performResumableSync(it)
            }
        }
    }

    /**
     * In-order to continue from previous point we are mainting the first page ETag value in local database.
     * If firstPageETag value is present in database, then we'll execute full-sync using this etag. If not then check for version from
     * repository manifest wrt to which we proceed with getChanges, if both are not present, then we proceed with full-sync.
     */
    @Throws(IOException::class)
    override fun performRepositorySync(repository: LocalRepository) {
        // A stored first-page ETag takes priority; the version and the changes call are only
        // considered when no full sync is pending.
        if (repository?.firstPageETag == null) {
            if (repository?.version == null || !performChangesSync(repository)) {
                repository?.let {
                    syncRepositoryWriter.deleteLocalRepository(database, it)
                }
                performFullSync()
            }
        } else {
            performResumableSync(repository)
        }
    }

    /**
     * Executes sync call again if criteria is met (retry count), else doesn't execute any further sync call
     */
    fun retryAfterError(localRepository: LocalRepository, e: Exception) {
        syncRetryHandler.log.debug(
            SyncRetryHandler.LOG_TAG,
            "isRetryAllowed retryCount ${syncRetryHandler.retryCount} and maxRetriesAllowed 3"
        )
        // Retries are allowed while retryCount is below three: counts 0, 1 and 2 pass, and 3
        // fails. This class only ever increments the count, so the limit covers every retry made
        // through this handler.
        val isRetryAllowed = syncRetryHandler.retryCount < 3
        syncRetryHandler.log.debug(SyncRetryHandler.LOG_TAG, "isRetryAllowed returned $isRetryAllowed")
        // Both callers catch only these two types, so any exception they pass qualifies; once the
        // limit is reached the sync of this repository simply ends.
        if (isRetryAllowed && (e is IOException || e is XmlPullParserException)) {
            log.debug(LOG_TAG, "executeResumeEnableFullSync for ${localRepository.name}")
            // The count is incremented before the retry, so a failure inside the nested
            // performResumableSync already sees the new count.
            syncRetryHandler.retryCount++
            performResumableSync(localRepository)
        }
    }

    /**
     * Called after the last page. Kotlin equals on nullable strings treats two nulls as equal. So
     * a stored "A" against a new "A", or null against null, only rewrites the repository version,
     * while "A" against "B" triggers the changes call.
     */
    @Throws(IOException::class)
    fun executeChangesSyncIfNeeded(repository: LocalRepository, fpETag: String?) {
        val shouldExecuteChangesCall = !repository.firstPageETag.equals(fpETag)
        log.debug(LOG_TAG, "shouldExecuteChangesCall returned " + shouldExecuteChangesCall.toString())
        if (shouldExecuteChangesCall) {
            // The changes call works on a fresh LocalRepository built from the stored id, name,
            // first-page ETag, usage and sync version, with null as the last argument.
            val isFullSyncNeeded = performChangesSync(
                LocalRepository(
                    repository.id,
                    repository.name,
                    repository.firstPageETag,
                    repository.usage,
                    repository.syncVersion,
                    null
                )
            )
            // A false result discards the local copy and starts over with performFullSync.
            if (!isFullSyncNeeded) {
                log.debug(LOG_TAG, "performChangesSync executed and returned isFullSyncNeeded as $isFullSyncNeeded")
                syncRepositoryWriter.deleteLocalRepository(database, repository)
                performFullSync()
            }
        } else {
            // The first-page ETag becomes the ETag of the service's repository, and
            // updateRepositoryVersion writes it as the row's version, reading it back via getETag.
            this.repository.setETag(fpETag)
            syncRepositoryWriter.updateRepositoryVersion(
                database, repository.id, true, false, this.repository.getETag(), null
            )
        }
    }

    /**
     * First checks for last item nodeId from database, using repository name. If found is passed is
     * resume param to perform sync again. Since number of items fetched from manifest
     * is equal to initial setting of page size, execute full-sync again.
     */
    fun performResumableSync(localRepository: LocalRepository) {
        val repositoryId = localRepository.id
        // A snapshot of the writer's running processedCount; the difference after processCommands
        // gives the number of items in this page.
        val previousProcessedItemsCount = syncRepositoryWriter.processedCount
        log.verbose(LOG_TAG, "previousProcessedItemsCount = $previousProcessedItemsCount")

        val resumeParams = HashMap<String, String?>()
        // Every request asks for pageSize items, and the page-end test below relies on this.
        resumeParams["count"] = pageSize.toString()

        // Only a repository with a first-page ETag resumes. The query keeps this repository's file
        // rows whose versionCreated and nodeId are neither NULL nor empty, sorts them by
        // versionCreated ascending and then nodeId descending, and takes the first row's nodeId.
        if (localRepository.firstPageETag != null) {
            // Node id of the item to resume the full sync at
            val lastItemNodeId: String? = database.query(
                "file",
                arrayOf("nodeId"),
                "repository=? AND NULLIF(versionCreated, '') IS NOT NULL AND NULLIF(nodeId, '') IS NOT NULL",
                arrayOf(localRepository.name),
                null,
                null,
                "versionCreated ASC, nodeId DESC",
                "1"
            )?.use { cursor ->
                if (cursor.moveToFirst()) cursor.getString(0) else null
            }
            // With no qualifying file row, the request carries only count, as for a new sync.
            if (lastItemNodeId != null) {
                resumeParams["resumeAtNodeId"] = lastItemNodeId
            }
        }

        val callback = object : XmlFullSyncParser.ProcessCommandsCallback {
            override fun processCommands2(commands: Commands?, newETag: String?) =
                if (commands == null) XmlFullSyncParser.ProcessCommandsCallback.Result.IGNORED else processCommands(commands)
        }
        try {
            // The third argument is true here, unlike the non-resumable call. In the result, first
            // holds the commands to apply, second the first-page ETag, and third selects the
            // restart branch.
            val result = dvFullSyncCall.fetchFullSync(callback, resumeParams, true)
            val commands: Commands? = result.first
            // A null commands result ends this pass with no further writes and no recursion.
            commands?.let {
                if (result.third) {
                    // Undoes the insert counted by performFullSync, which counts it again if the
                    // re-insert succeeds.
                    syncRepositoryWriter.syncResult.run { stats.numInserts-- }
                    syncRepositoryWriter.deleteLocalRepository(database, localRepository)
                    performFullSync()
                } else {
                    val firstPageETag = result.second as String?
                    syncRepositoryWriter.syncClientAttributes(database, repositoryId, repository.getAttributes())
                    syncRepositoryWriter.processCommands(database, it, repository.getName())
                    val itemsProcessedCount = syncRepositoryWriter.processedCount
                    // Only the first page stores its ETag, both in the row and on localRepository,
                    // so later recursive pages and a resumed run compare against it.
                    if (localRepository.firstPageETag == null) {
                        if (firstPageETag != null) {
                            saveFirstPageETagForRepository(repositoryId, firstPageETag)
                        }
                        localRepository.firstPageETag = firstPageETag
                    }
                    val currentDefaultPageCount = itemsProcessedCount - previousProcessedItemsCount
                    log.debug(LOG_TAG, "Items processed in current sync request/page = $currentDefaultPageCount")
                    // With a pageSize of 100, 100 or 200 new items mean a full page and another
                    // request, while 37 or 0 mean the last page has been reached.
                    if (currentDefaultPageCount != 0 && currentDefaultPageCount % pageSize == 0) {
                        performResumableSync(localRepository)
                    } else {
                        log.debug(LOG_TAG, "Last page reached")
                        // Clearing the stored ETag ends resumable mode for the next
                        // performRepositorySync, while localRepository still holds the ETag for
                        // the comparison that follows.
                        saveFirstPageETagForRepository(repositoryId, null)
                        executeChangesSyncIfNeeded(localRepository, firstPageETag)
                    }
                }
            }
        } catch (e: IOException) {
            // Only these two exception types are retried; any other exception propagates to the
            // caller.
            log.error(
                LOG_TAG,
                "IOException, could be error condition while streaming, execute sync retry ", e
            )
            retryAfterError(localRepository, e)
        } catch (e: XmlPullParserException) {
            log.error(LOG_TAG, "XmlPullParserException, could be error condition while parsing, execute sync retry ", e)
            retryAfterError(localRepository, e)
        }
    }

    /**
     * Writes the value into the firstPageETag column of the repository row with that _id. Passing
     * null stores SQL NULL and clears the resume marker. The logged update count is 0 when no row
     * matches.
     */
    fun saveFirstPageETagForRepository(repositoryId: Long, firstPageETag: String?) {
        val writer = syncRepositoryWriter
        val updates: SyncRepositoryUpdates = writer.repositoryUpdates
        val builder = ContentValuesBuilder()
        builder.contentValues.put("firstPageETag", firstPageETag)
        val contentValues: ContentValues = builder.contentValues
        updates.log.verbose(
            SyncRepositoryUpdates.TAG,
            "Update saveFirstPageETagForRepository in repository with repositoryId $repositoryId"
        )
        val updateCount = database.update("repository", contentValues, "_id=$repositoryId", null)
        writer.log.debug(
            SyncRepositoriesWriter.TAG,
            "saveFirstPageETagForRepository finished with $updateCount updates"
        )
    }
}
