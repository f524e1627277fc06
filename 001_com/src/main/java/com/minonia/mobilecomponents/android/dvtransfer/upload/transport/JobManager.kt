/*
 * Tracks uploads whose server-side processing runs as an asynchronous job, and decides when each
 * one is done or must be uploaded again. addJob records the item in waitingItems with its
 * repository name, type and job id, then asks the sync manager for a callback. onSyncStateChanged
 * runs one background check at a time: it first drops items that a completed sync already shows in
 * the local store, then polls the server status endpoint with growing back-off. Succeeded items
 * are dropped, while failed, cancelled or status-less items are dropped and reported to the upload
 * observers as failed. Writes to waitingItems go through one mutex, and the callback is requested
 * again while items remain.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.clientsync.RequestSyncType
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManager
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory
import com.minonia.mobilecomponents.android.clientsync.matcher.StringComparator
import com.minonia.mobilecomponents.android.clientsync.matcher.Matcher
import com.minonia.mobilecomponents.android.clientsync.matcher.StringMatcher
import com.minonia.mobilecomponents.android.clientsync.observables.ClientSyncObserving
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Field
import com.minonia.mobilecomponents.android.clientsync.supportingclasses.Limit
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobDataModel
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.FolderItemTransferObserverStore
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import javax.inject.Inject
import javax.inject.Named
import javax.inject.Provider
import javax.inject.Singleton
import kotlin.coroutines.CoroutineContext
import kotlin.math.min

/**
 * Singleton, so every caller shares one waiting queue and one set of retry counts; it observes
 * sync events and is its own coroutine scope for the background checks.
 */
@Singleton
class JobManager @Inject constructor(
    private val log: Log,
    private val dvtConfigurable: DvtConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val clientSyncManagerFactory: ClientSyncManagerFactory,
    contextPool: CoroutineContextProvider,
    private val fileCreateOperationProvider: Provider<FileCreateOperation>,
    @Named("upload-observer-store") private val folderItemTransferObserverStoreProvider:
        Provider<FolderItemTransferObserverStore>,
    private val uploadManagerFactory: UploadManagerFactory
) : ClientSyncObserving, CoroutineScope {

    private val defaultDispatcher: CoroutineDispatcher = contextPool.defaultDispatcher
    /**
     * These dependencies are resolved lazily from providers or factories, so each is created only
     * on first use by a job or a sync callback.
     */
    private val folderItemTransferObserverStore by lazy { 
        folderItemTransferObserverStoreProvider.get() 
    }
    /**
     * The same sync manager is used both to register this observer for callbacks and to query
     * synced files by checksum.
     */
    private val clientSyncManager by lazy { 
        clientSyncManagerFactory.create(RequestSyncType.NORMAL) 
    }
    private val fileCreateOperation by lazy { 
        fileCreateOperationProvider.get() 
    }
    private val uploadManager by lazy { 
        uploadManagerFactory.getUploadManager() 
    }
    private val mutex = Mutex()
    /**
     * Key is the uploaded item and value is ((repositoryName, repositoryType), jobId); adding the
     * same item again replaces its repository and job id rather than adding a second entry.
     */
    val waitingItems: MutableMap<FolderItem, Pair<Pair<String, String>, String>> = mutableMapOf()
    /**
     * Counts per item how often a status check led to a resend, keyed by the identifier's string
     * form; items without an identifier all share the null key.
     */
    private val retryCounts = HashMap<String?, Int>()
    /**
     * Set before the check is launched and cleared when it completes, so overlapping sync
     * callbacks do not start a second check.
     */
    @Volatile
    private var processing = false

    /**
     * The context holds only the dispatcher and no Job, so coroutines launched here have no parent
     * that could cancel them together.
     */
    override val coroutineContext: CoroutineContext
        get() = defaultDispatcher

    override fun onSyncStarted(csm: ClientSyncManager) {
        log.d(TAG, "syncStarted")
    }

    override fun onSyncStateChanged(csm: ClientSyncManager, completed: Boolean) {
        log.d(TAG, "syncCompleted($completed), processing = $processing")
        if (!processing) {
            processing = true
            launch(defaultDispatcher) {
                log.d(TAG, "checkStatus($completed), hasPendingJob = ${waitingItems.isNotEmpty()}")
                // Only a completed sync lets the local-store lookup run; the server poll runs
                // either way.
                if (completed) {
                    removeWaitingItems()
                }
                pollJobStatus()
                if (waitingItems.isNotEmpty()) {
                    log.d(TAG, "register")
                    // Renewed only while items remain, so an empty queue stops further sync
                    // callbacks.
                    clientSyncManager.register(this@JobManager, true)
                }
                (uploadManager as? UploadManagerImpl)?.let { uploadManagerImpl ->
                    val hasPendingJob = waitingItems.isNotEmpty()
                    // Finishing is reported only when the upload manager is an UploadManagerImpl
                    // that is still running; hasPendingJob tells it whether jobs are still
                    // waiting.
                    if (uploadManagerImpl.isRunning()) {
                        uploadManagerImpl.doFinishUpload(false, hasPendingJob)
                    }
                }
            }.invokeOnCompletion { processing = false }
        } else if (waitingItems.isNotEmpty()) {
            // This callback is skipped while the previous check still runs, and it used up the
            // one-time registration, so register again to get the next one.
            clientSyncManager.register(this, true)
        }
    }

    /**
     * This event performs no status check itself; it only renews the callback registration while
     * items are waiting.
     */
    override fun onFolderItemsChanged(csm: ClientSyncManager, folderItems: List<FolderItem>) {
        log.d(TAG, "syncFailed")
        if (waitingItems.isNotEmpty()) {
            log.d(TAG, "register")
            clientSyncManager.register(this, true)
        }
    }

    /**
     * The job is stored before registering, so the callback that follows sees the item in the
     * queue.
     */
    suspend fun addJob(
        folderItem: FolderItem,
        repositoryName: String,
        repositoryType: String,
        jobId: String,
    ) {
        log.d(TAG, "addJob, folderItem = ${folderItem.identifier}/${folderItem.getChecksum()}, " +
                "repositoryName = $repositoryName, repositoryType = $repositoryType, jobId = $jobId")
        addWaitingItems(folderItem, Pair(Pair(repositoryName, repositoryType), jobId))
        log.d(TAG, "register")
        clientSyncManager.register(this@JobManager, true)
    }

    companion object {
        private val TAG = "JobManager"
    }

    private suspend fun addWaitingItems(
        folderItem: FolderItem,
        pair: Pair<Pair<String, String>, String>
    ) {
        mutex.withLock {
            waitingItems[folderItem] = pair
        }
    }

    /**
     * Iterates over a snapshot, so items can be removed from waitingItems during the loop. Status
     * values other than success, error and cancel leave the item queued for the next round.
     */
    private suspend fun checkJobStatus() {
        log.d(TAG, "checkJobStatus, retry count max = 2")
        for ((folderItem, triple) in waitingItemToMutableMap().entries) {
            val retryCount = retryCounts[folderItem.identifier?.toString()] ?: 0
            log.d(TAG, "checkJobStatus, retry count = $retryCount for folderItem id = ${folderItem.identifier}")
            try {
                // A null result from getJob, which means its error handler took the response, ends
                // up as a missing status and leads to a resend.
                val jobDataModel = getJob(retryCount, triple.second, triple.first.first, triple.first.second)
                val status = jobDataModel?.status?.value
                if (status.isNullOrEmpty()) {
                    log.d(TAG, "checkJobStatus, no status")
                    notifyToUploadFileAgain(folderItem)
                } else {
                    log.d(TAG, "checkJobStatus, status = $status")
                    when (status) {
                        "success" -> {
                            log.d(TAG, "checkJobStatus, found item = $folderItem, we remove it from the queue")
                            removeWaitingItem(folderItem)
                            retryCounts.remove(folderItem.identifier)
                        }

                        "error" -> {
                            notifyToUploadFileAgain(folderItem)
                            // The job's error code, which may be null, is passed on after the item
                            // was already handed back for a resend.
                            fileCreateOperation.handlePayloadTooLarge(jobDataModel?.error?.code)
                        }

                        "cancel" -> {
                            notifyToUploadFileAgain(folderItem)
                        }
                    }
                }
            } catch (e: DvtException) {
                log.e(TAG, "checkJobStatus", e)
                when(e.code) {
                    "err_conn" -> {
                        // connection error, we will do it later
                        log.d(TAG, "checkJobStatus, connection error")
                        // break ends the whole round, so the remaining items are not checked until
                        // the next poll or sync callback; the failing item stays queued.
                        break
                    }
                    "err_folder_full" -> {
                        log.d(TAG, "checkJobStatus, folder full")
                        (fileCreateOperation.configurable as DvtConfigurableImpl).let {
                            // Moves the stored upload folder index on by one, so 0 becomes 1 on
                            // the first full folder; the item itself stays queued.
                            it.preferencesEndPoint.putInt(it.preferencesEndPoint.getInt("upload_folder_index", 0) + 1, "upload_folder_index")
                        }
                    }
                    "err_user_quota_exceeded" -> {
                        // Over quota leaves the item queued and its retry count unchanged.
                        log.d(TAG, "checkJobStatus, over quota")
                    }
                    "err_clear_progress_db" -> {
                        // remove from the list
                        log.d(TAG, "checkJobStatus, clear queue")
                        removeWaitingItem(folderItem)
                        retryCounts.remove(folderItem.identifier)
                    }
                    else -> {
                        log.d(TAG, "checkJobStatus, error, skip the item")
                    }
                }
            }
        }
    }

    /**
     * Runs one local query per repository and maps each result back to its waiting item through
     * folderItemMap[repository][checksum]. With a resultList the matches are collected for the
     * caller to remove later; with null they are removed at once. A failing query is logged and
     * skips only that repository.
     */
    private suspend fun executeQuery(
        dbmap: HashMap<String, ArrayList<StringMatcher>>,
        folderItemMap: HashMap<String, HashMap<String, FolderItem>>,
        resultList: ArrayList<FolderItem>?
    ) {
        dbmap.forEach { (repositoryName, matchers) ->
            try {
                clientSyncManager.queryFiles(
                    setOf(116L),
                    emptySet(),
                    StringMatcher().combineWith(ArrayList<Matcher>(matchers)),
                    Limit.NONE
                ).forEach { folderItem ->
                    folderItem.getChecksum()?.let { checksum ->
                        log.d(TAG, "executeQuery, found checksum = ${checksum}")
                        // Results without a checksum, or whose checksum is not in this
                        // repository's map, are ignored.
                        folderItemMap[repositoryName]?.let { folderHashMap ->
                            folderHashMap[checksum]?.let { item ->
                                log.d(TAG, "executeQuery, found item = $item, we remove it from the queue")
                                resultList?.let {
                                    it.add(item)
                                } ?: removeWaitingItem(item)
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                log.e(TAG, "executeQuery", e)
            }
        }
    }

    /**
     * Calls the background status endpoint synchronously for one job. It returns the job model, or
     * null when handleErrorCode reports that it dealt with the response. Transport failures, a
     * missing response or a missing body become a DvtException with code err_io, and
     * service-unavailable codes become err_conn.
     */
    fun getJob(
        retryCount: Int,
        jobId: String,
        repositoryName:String,
        repositoryType: String?
    ): JobDataModel? {
        val response = try {
            val dvApi = dvApiProvider.get()
            val userUid = (dvtConfigurable as DvtConfigurableImpl).userUid
            // The URL is the base URL followed by
            // user/{userUid}/repository/{repositoryName}/file/background/status, and the job id is
            // passed as a separate argument.
            dvApi.asyncUploadStatus(
                dvtConfigurable.getBaseUrl() +
                "user/$userUid/repository/" +
                "$repositoryName/file/background/status",
                remoteFileRequestBuilder.buildHybridHeaders(true),
                jobId
            ).execute()
        } catch (e: Exception) {
            log.w(TAG, "getJob", e)
            // Any exception in the block, including a failed cast of the configurable, is rethrown
            // as err_io.
            throw DvtException("err_io", e.message)
        } ?: throw DvtException("err_io", "no data")
        log.d(TAG, "getJob,responseCode = ${response.code()}")
        if (ServiceUnavailable.isServiceUnavailable(response.code())) {
            throw DvtException("err_conn", "server unavailable")
        }
        // The body is read only when handleErrorCode returns false; it receives retryCount so its
        // handling can depend on how often the item was resent.
        if (!fileCreateOperation.handleErrorCode(
            repositoryName,
            repositoryType,
            response.code(),
            response.errorBody(),
            retryCount
        )) {
            return response.body()?.jobDataModel ?: throw DvtException("err_io", "no data")
        }
        return null
    }

    /**
     * Counts the attempt, drops the item from the queue and reports a transfer failure with code
     * err_async_attach to the upload observers. After this the item is no longer tracked here, so
     * a new addJob is needed to follow it again.
     */
    private suspend fun notifyToUploadFileAgain(folderItem: FolderItem) {
        log.d(TAG, "notifyToUploadFileAgain, folderItem = ${folderItem.identifier}")
        retryCounts[folderItem.identifier?.toString()] = (retryCounts[folderItem.identifier?.toString()] ?: 0) + 1
        removeWaitingItem(folderItem)
        folderItemTransferObserverStore.notifyTransferFailed(
            folderItem,
            DvtException().apply {
                code = "err_async_attach"
            }
        )
    }

    /**
     * Runs checkJobStatus at least once, then repeats while items remain, for at most
     * dvError2301MaxRetries rounds. The wait before round n+1 is min(base * n, maximum)
     * milliseconds; with base 1000 and maximum 3000 the waits are 1000, 2000, 3000 and then 3000.
     */
    private suspend fun pollJobStatus() {
        var retryCount = 0
        do {
            if (retryCount > 0) {
                // back-off grows with the retry count, capped at the configured maximum
                val waitTime = min(
                    (dvtConfigurable as DvtConfigurableImpl).apiConfigManager.sncConfigProvider.upload.jobPollBaseBackOff.toLong() *
                            retryCount,
                    dvtConfigurable.apiConfigManager.sncConfigProvider.upload.jobPollMaximumBackOff
                )
                log.d(TAG, "pollJobStatus, waiting for $waitTime")
                delay(waitTime)
            }
            checkJobStatus()
            retryCount++
        } while (waitingItems.isNotEmpty() && retryCount < dvtConfigurable.dvError2301MaxRetries)
    }

    private suspend fun removeWaitingItem(item: FolderItem) {
        mutex.withLock {
            waitingItems.remove(item)
        }
    }

    /**
     * Finds which waiting items already appear in the local file store after a sync, matching by
     * checksum within their repository, and removes them. Items without a checksum are never
     * matched here.
     */
    private suspend fun removeWaitingItems() {
        val dbMap = HashMap<String, ArrayList<StringMatcher>>()
        val folderItemMap = HashMap<String, HashMap<String, FolderItem>>()
        val resultList = ArrayList<FolderItem>()
        // look up the waiting items by checksum and repository, found ones are removed from the queue
        var sqlDepthCount = 0
        val waitingItemState = waitingItemToMutableMap()
        waitingItemState.forEach { (folderItem, pair) ->
            val repositoryName = pair.first.first
            log.d(TAG, "checkStatus, repository = $repositoryName, folderItem = ${folderItem.name}")
            folderItem.getChecksum().let { checksum ->
                if (checksum != null) {
                    log.d(TAG, "checkStatus, checksum = $checksum")
                    // Counts one matcher for each item with a checksum, and a batch is queried
                    // once the count passes 800. For example, 1000 such items give one batch of
                    // 801 and a final one of 199.
                    ++sqlDepthCount
                    dbMap.getOrPut(pair.first.first) { arrayListOf() } += StringMatcher().matchAll(
                        listOf(
                            StringMatcher(
                                Field.CHECKSUM,
                                checksum,
                                StringComparator.IN
                            ),
                            StringMatcher(
                                Field.REPOSITORY_NAME,
                                pair.first.first,
                                StringComparator.IN
                            )
                        )
                    )
                    // Two waiting items with the same checksum in one repository share this slot,
                    // so only the later one can be matched.
                    folderItemMap.getOrPut(pair.first.first) { HashMap() } [checksum] = folderItem
                }
            }

            // keep the query below the SQL expression depth limit
            if (sqlDepthCount > 800) {
                log.d(TAG, "checkStatus, sql depth reached, we do the query and continue after")
                // found items are collected and removed after all queries
                executeQuery(dbMap, folderItemMap, resultList)
                // re-init context
                dbMap.clear()
                folderItemMap.clear()
                sqlDepthCount = 0
            }
        }

        // Matches from the full batches are removed here, before the final batch, whose matches
        // executeQuery removes directly because it is passed null.
        resultList.forEach {
            removeWaitingItem(it)
        }

        // The map is empty when every item lacked a checksum or the last batch was just queried,
        // so no further query is needed.
        if (dbMap.isEmpty()) {
            return
        }
        executeQuery(dbMap, folderItemMap, null)
    }

    /**
     * Copies the map under the lock, giving callers a snapshot they can iterate while other code
     * changes waitingItems.
     */
    private suspend fun waitingItemToMutableMap(): MutableMap<FolderItem, Pair<Pair<String, String>, String>> {
        return mutex.withLock {
            waitingItems.toMutableMap()
        }
    }
}
