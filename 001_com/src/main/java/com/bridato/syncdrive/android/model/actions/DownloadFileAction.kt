/*
 * Runs a single file download described by a Bundle. It checks the storage, hands the item to a
 * restore service and the restore SDK, and turns the SDK's callbacks into progress, success, error
 * and cancel handling. execute fills the per-action state (arguments, itemQuery, serverPath,
 * descriptionItem) and registers a Listener in the static listeners list, which all actions share.
 * The nested DownloadCallback later reads that state through the action and drops the Listener
 * whose path equals serverPath on success, error or cancel. The shared
 * DownloadDescriptionItemHolder carries item positions and the cancelled and failed flags across a
 * batch. onFinished2 saves the last download date and empties the holder when the batch ends.
 */
package com.bridato.syncdrive.android.model.actions

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.format.DateFormat
import android.view.WindowManager
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionContainer
import com.bridato.syncdrive.android.model.gui.description.dto.DescriptionItem
import com.bridato.syncdrive.android.model.thumbnails.LocalFileDao
import com.bridato.syncdrive.android.model.transport.DownloadDescriptionItemHolder
import com.bridato.syncdrive.android.model.util.DataStorage
import com.bridato.syncdrive.android.model.util.TypeRecognizationUtils
import com.bridato.syncdrive.android.model.workers.FileDownloadController
import com.bridato.syncdrive.android.model.workers.FileDownloadControllerImpl
import com.minonia.android.cloud.sdk.restore.download.CloudSdkDownloadFileAction
import com.minonia.android.networkmanager.transport.PauseableTransport
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.common.restore.manager.RestoreSdk
import com.minonia.mobilecomponents.android.dvapi.model.network.DvApiConfiguration
import com.minonia.mobilecomponents.android.dvapi.repo.Path
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSource
import com.minonia.mobilecomponents.android.dvtransfer.download.MediaRestoreFolderItemSourceFactory
import com.minonia.mobilecomponents.android.dvtransfer.download.callback.AbstractDownloadCallback
import com.minonia.mobilecomponents.android.dvtransfer.download.helper.DownloadHelper
import com.minonia.mobilecomponents.android.dvtransfer.download.transport.DownloadQueue
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DigitalVaultRestoreService
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.bridato.syncdrive.android.model.gui.description.dto.query.ItemQueryDto
import com.minonia.mobilecomponents.android.restore.CloudRestoreManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManager
import com.bridato.syncdrive.android.model.thumbnails.ThumbnailCacheManagerImpl
import java.util.ArrayList
import java.util.Date

/**
 * downloadQueue is not stored as a property. It is read once, to draw queueId. Every other
 * constructor argument stays reachable from the nested callbacks through the action.
 */
abstract class DownloadFileAction(
    val localFileDao: LocalFileDao,
    val log: Log,
    val typeRecognizationUtils: TypeRecognizationUtils,
    val descriptionItemHolder: DownloadDescriptionItemHolder,
    val apiConfigManager: ApiConfigManager,
    downloadQueue: DownloadQueue,
    val dataStorage: DataStorage,
    val fileDownloadController: FileDownloadController,
    val thumbnailCacheManager: ThumbnailCacheManager,
    val context: Context,
    val windowManager: WindowManager,
    val preferences: PreferencesEndPoint,
    val restoreService: DigitalVaultRestoreService,
    val restoreSdk: RestoreSdk,
    val mediaSourceFactory: MediaRestoreFolderItemSourceFactory,
) : FileAction, PauseableTransport.Callback
{

    // The cast runs during construction, so the concrete instance must be a
    // CloudSdkDownloadFileAction or building it throws ClassCastException. saveThumbnail passes
    // this listener with every SAVE request.
    val loadResponseListener: ThumbnailCacheManager.OnLoadResponseListener =
        LoadResponseListener(this as CloudSdkDownloadFileAction)

    init {
        // %h prints the identity hash in hex, so log lines from separate action instances can be
        // told apart.
        log.d("DownloadFileAction", "DownloadFileAction[0x%h]", this)
    }

    // execute passes this callback to restoreService. Progress handling checks its isCancelled
    // flag before reporting anything.
    val downloadCallback: AbstractDownloadCallback<Path> =
        DownloadCallback(this as CloudSdkDownloadFileAction, log)

    // Each construction takes the next value of the queue's shared counter, so actions built from
    // the same queue get distinct ids. execute sends the id as restoreService.batchId.
    val queueId = downloadQueue.sequence.incrementAndGet()

    // Holds the bundle from the latest execute. isFirstInBatch and isSingleItemBatch read it and
    // report false until execute runs. onSuccess writes "localPath" into it, and its !! needs
    // execute to have run first.
    var arguments: Bundle? = null
    // Time in milliseconds of the last progress update that updateProgress let through. It is used
    // for the one-second throttle.
    var lastProgressTime: Long = 0
    // Comes from "retry_file". When true, the item is not added to the holder again and
    // restoreService.isTransferSkipped is set.
    var isRetry = false
    // Both names start as the title with its type's extension. onProgress sets progressFileName to
    // "" while several files are in progress.
    var downloadName: String? = null
    var progressFileName: String? = null
    // The path string that Listener.mPath entries are matched against when listeners are removed.
    var serverPath: String? = null
    var descriptionItem: DescriptionItem? = null
    var itemQuery: ItemQueryDto? = null
    // Recreated on each execute. The precondition failures post signalActionError through it, so
    // those removals run on the main looper.
    var mainHandler: Handler? = null
    // Set while the download is paused for lack of space, cleared when the batch finishes.
    var paused = false

    // Pairs a server path with the DownloadHelper given to execute. Entries stay in the shared
    // list until a path match removes them.
    class Listener(val mPath: String?, val mHelper: DownloadHelper?)

    // Returns true only after the download has been handed to the SDK. Every false return comes
    // with a signalActionError posted to the main thread. Whatever fails after that point is
    // reported later through downloadCallback.
    final override fun execute(bundle: Bundle, listener: DownloadHelper): Boolean {
        log.d("DownloadFileAction", "> perform[0x%h]", this)
        /**
         * The bundle must be stored before isFirstInBatch is read further down, because that
         * getter reads arguments.
         */
        arguments = bundle
        val looper = Looper.getMainLooper()
        mainHandler = Handler(looper)
        /**
         * Clears the shared failed flag, which onError sets and onFinished2 reads, so a previous
         * failure does not carry over.
         */
        descriptionItemHolder.setIsFailed(false)

        val descriptionContainer =
            bundle.getSerializable("description_container") as DescriptionContainer<*>?
        descriptionItem = null
        if (descriptionContainer != null) {
            descriptionItem = descriptionContainer.items[0] as DescriptionItem
        }

        isRetry = bundle.getBoolean("retry_file", false)

        /**
         * Each execute copies "size" to "original_size" unless its bundle already has an
         * "original_size", which it then keeps.
         */
        if (!bundle.containsKey("original_size")) {
            // sizeRecorded lives in the companion object, so this one flag is shared by every
            // action, and nothing here sets it back to false.
            sizeRecorded = true
            bundle.putLong("original_size", bundle.getLong("size"))
        }

        log.d("DownloadFileAction", "\tactionListener == [0x%h]", listener)
        val itemQueryDto = ItemQueryDto()
        itemQuery = itemQueryDto
        itemQueryDto.typeOfItem = bundle.getString("item_type")
        itemQueryDto.onlyPreview = false

        val serverPathStr = bundle.getString("path")
        val mimeType = bundle.getString("mime_type")
        /**
         * A missing mime type is stored as an empty string instead of null.
         */
        itemQueryDto.mimeType = if (mimeType == null) "" else mimeType
        itemQueryDto.path = com.bridato.syncdrive.android.network.repo.Path(serverPathStr)
        itemQueryDto.fileName = bundle.getString("name")
        itemQueryDto.size = bundle.getLong("size")
        itemQueryDto.contentToken = bundle.getString("content_token")

        /**
         * The !! throws NullPointerException when the bundle has no "item_type". Both checks test
         * for a substring, so a type containing both words gets both kinds of fields.
         */
        if (itemQueryDto.typeOfItem!!.contains("SONG")) {
            itemQueryDto.transcodedPath = bundle.getString("path_transcoded")
        }
        if (itemQueryDto.typeOfItem!!.contains("PICTURE")) {
            windowManager.defaultDisplay.also {
                // The bundle's expected dimensions win. The current display width and height are
                // used only when a key is absent.
                itemQueryDto.screenWidth = bundle.getInt("expected_image_width", it.width)
                itemQueryDto.screenHeight =
                    bundle.getInt("expected_image_height", it.height)
            }
        }
        itemQueryDto.server = bundle.getString("server")
        /**
         * The configuration is read from the Serializable stored under "connection_wrapper" and
         * may be null.
         */
        itemQueryDto.dvApiConfiguration = bundle.getSerializable("connection_wrapper") as DvApiConfiguration?

        serverPath = itemQueryDto.path.toString()

        log.d("DownloadFileAction", "mServerPath = %s", serverPath)

        /**
         * The Listener is registered before any check, so a failed precondition still finds it and
         * removes it through signalActionError.
         */
        synchronized(listeners) {
            listeners.add(Listener(serverPath, listener))
        }

        var checkPreconditionsResult = false

        /**
         * Only the first action of a batch checks that downloads storage is connected. Later
         * actions skip this check.
         */
        if (isFirstInBatch && !dataStorage.isDownloadsStorageConnected) {
            log.d("DownloadFileAction", "isDownloadsStorageConnected(): false")
            mainHandler!!.post { signalActionError(this) }
            return false
        } else {
            // When the bundle has no flags, space checking is on and the download is not limited
            // to Wi-Fi.
            val checkSpace = bundle.getBoolean("checkSpace", true)
            val wifiOnly = bundle.getBoolean("wifiOnly", false)
            log.d("DownloadFileAction", "> checkPreconditions(%b, %b)", checkSpace, wifiOnly)

            // The batch-wide space check runs only for the first item with checkSpace set. Every
            // other case counts as available.
            val isAvailable: Boolean =
                if (isFirstInBatch && checkSpace) {
                    // "overall_size" covers the whole batch and is preferred. Without it, the
                    // single file's "size" is used.
                    val overallSize: Long = if (bundle.containsKey("overall_size")) {
                        bundle.getLong("overall_size")
                    } else {
                        bundle.getLong("size")
                    }
                    var additionalSpaceNeeded: Long = 0

                    // A zero or negative overall size skips the check and counts as available.
                    if (0L < overallSize) {
                        synchronized(descriptionItemHolder) {
                            for (item in descriptionItemHolder.items) {
                                // items still waiting for their download need space as well
                                if (6 == item.position) {
                                    additionalSpaceNeeded += item.size
                                }
                            }
                        }
                        (fileDownloadController as FileDownloadControllerImpl).localFileManager
                            .hasStorageSpace(overallSize + additionalSpaceNeeded)
                    } else {
                        true
                    }
                } else {
                    true
                }
            log.d(
                "DownloadFileAction", "isAvailable = %b, isFirstInBatch = %b", isAvailable, isFirstInBatch
            )
            // When space is short, this posts the error and returns false before any preference or
            // restoreService state is touched.
            val checkPreconditionsResult1 = if (!isAvailable) {
                mainHandler!!.post { signalActionError(this) }
                false
            } else {
                    // This second check runs for every item, not just the first, and tests only
                    // this file's own "size".
                    if ((fileDownloadController as FileDownloadControllerImpl).localFileManager
                            .hasStorageSpace(bundle.getLong("size")) == true
                    ) {
                        log.d("DownloadFileAction", "> startProperDownload(%b)", wifiOnly)
                        val title = bundle.getString("title")
                        val typeOfItem = bundle.getString("item_type")
                        val fileDescriptor =
                            ApiConfigManager.appendFileExtension(title, typeOfItem)
                        downloadName = fileDescriptor
                        progressFileName = fileDescriptor
                        // Only the first item of a batch records its file name in preferences.
                        // Later items keep the earlier name.
                        val fileName: String? = if (isFirstInBatch) fileDescriptor else null
                        log.d("DownloadFileAction", "prepare()")
                        val preferenceEndPointImpl = preferences as PreferencesEndPointImpl
                        // Stays true until onFinished2 clears it. updateProgress reads it.
                        preferenceEndPointImpl.putBoolean("is_download_in_progress_key", true)
                        if (fileName != null) {
                            preferenceEndPointImpl.putString("download_in_progress_name_key", fileName)
                            log.d("DownloadFileAction", "filename saved: %s", fileName)
                        }

                        // The item's own lock guards its position. On a retry the item is already
                        // in the holder, and the contains check keeps it from being added twice.
                        descriptionItem?.also { item ->
                            synchronized(item) { item.position = 6 }
                            if (isRetry.not()) {
                                synchronized(descriptionItemHolder) {
                                    if (descriptionItemHolder.items.contains(item).not()) {
                                        descriptionItemHolder.items.add(item)
                                    }
                                }
                            }
                        }
                        // A new download clears any earlier cancellation, so onFinished2 and
                        // onError start from a clean flag.
                        descriptionItemHolder.isCancelled = false

                        // The queue's callback is this action, as a PauseableTransport.Callback.
                        // Progress and results go to downloadCallback.
                        restoreService.apply {
                            isNetworkRestricted = wifiOnly
                            this.itemQuery = itemQueryDto
                            isTransferSkipped = isRetry
                            batchId = queueId
                            downloadQueueProvider.get().callback = this@DownloadFileAction
                            downloadCallback = this@DownloadFileAction.downloadCallback
                        }

                        // A one-element list holding this action's item is wrapped as a
                        // folder-item source and added to restoreService.
                        val itemsToRestore = ArrayList<DescriptionItem?>()
                        itemsToRestore.add(descriptionItem)
                        // A null log from the factory's provider throws NullPointerException
                        // instead of building the source.
                        val sourceLog = mediaSourceFactory.logProvider.get()
                            ?: throw NullPointerException(
                                "@AutoFactory method argument is null but is not marked @Nullable. Argument index: 1"
                            )
                        val source = MediaRestoreFolderItemSource(sourceLog, itemsToRestore as List<FolderItem>)
                        restoreService.folderItemSources.add(source)

                        // After this restore is registered, startRestore is called on every
                        // restore the manager holds, not only this one. The loop runs under the
                        // restores map's lock.
                        restoreSdk.addRestore(restoreService)
                        restoreSdk.log.d(RestoreSdk.TAG, "restoreSDK start restore")
                        val restoreManager = restoreSdk.restoreManager
                        synchronized(restoreManager.restores) {
                            for (serviceable in restoreManager.restores.values) {
                                serviceable.startRestore()
                            }
                        }
                        log.d("DownloadFileAction", "< startProperDownload()")
                        true
                    } else {
                        mainHandler!!.post { signalActionError(this) }
                        false
                    }
            }
            checkPreconditionsResult = checkPreconditionsResult1
        }
        val isCurrentSuccess = checkPreconditionsResult

        if (isFirstInBatch && isCurrentSuccess && isSingleItemBatch) {
            val totalCount = restoreService.downloadQueueProvider.get().totalCount
        }

        log.d("DownloadFileAction", "< checkPreconditions()")
        if (!isCurrentSuccess) {
            return false
        }

        log.d("DownloadFileAction", "< perform()")
        return true
    }

    // True only when execute has stored a bundle whose "is_first" is true. A missing key reads as
    // false.
    val isFirstInBatch: Boolean
        get() {
            val bundle = arguments
            return bundle != null && bundle.getBoolean("is_first")
        }

    // Example: a count of 1 or an absent key (read as 0) gives true, and a count of 2 gives false.
    val isSingleItemBatch: Boolean
        get() {
            val bundle = arguments
            return bundle != null && 2 > bundle.getInt("batch_item_count", 0)
        }

    fun notifyListeners() {
        if (listeners.isEmpty()) {
            if (context is FileActionListener) {
                EmptyAction()
            }
        } else {
            synchronized(listeners) {
            for (listener in listeners) {
                listener!!.mHelper
                EmptyAction()
            }
            }
        }
    }

    // Example: at 50 percent, 400 ms after the last update, with nothing enqueued on the main
    // transport, this returns early. At 0, at 99 or above, after 1000 ms, or with a main transport
    // enqueued, it logs and stamps the time.
    fun updateProgress(percentage: Int, description: String?) {
        val mainTransportEnqueued =
            0 != restoreService.downloadQueueProvider.get().countMainTransportEnqueued()
        val now = System.currentTimeMillis()

        if (0 != percentage && percentage < 99 && now < lastProgressTime + 1000L && false == mainTransportEnqueued) {
            return
        }
        lastProgressTime = now
        log.d("DownloadFileAction", "updateProgress(percentage=%d, description=%s)", percentage, description)
        (preferences as PreferencesEndPointImpl).getBoolean("is_download_in_progress_key")
    }

    // Logs the outcome of the thumbnail SAVE requests from saveThumbnail. Both handlers cast the
    // request to ThumbnailCacheManagerImpl.LoadRequest, and any other request type throws
    // ClassCastException.
    private class LoadResponseListener(
        private val action: CloudSdkDownloadFileAction,
    ) : ThumbnailCacheManager.OnLoadResponseListener {

        override fun onFailed(request: ThumbnailCacheManager.LoadRequest, error: Throwable?) {
            action.log.d(
                "DownloadFileAction", "operation failed r.key: %s, r: %s",
                (request as ThumbnailCacheManagerImpl.LoadRequest).key, request
            )
        }

        override fun onLoaded(request: ThumbnailCacheManager.LoadRequest, value: String?) {
            action.log.d(
                "DownloadFileAction", "value operation successful, r.key: %s, value: %s ",
                (request as ThumbnailCacheManagerImpl.LoadRequest).key, value
            )
        }
    }

    // Maps SDK download events back onto its action. lastUpdateTime and lastProgress throttle the
    // progress reports and are kept per callback instance.
    private class DownloadCallback(
        private val action: CloudSdkDownloadFileAction,
        log: Log,
    ) : AbstractDownloadCallback<Path>(log) {

        private var lastUpdateTime: Long = 0
        /**
         * Starting at -1 means the first computed percentage, 0 included, always counts as changed
         * and forces an update.
         */
        private var lastProgress = -1

        /**
         * On success, this stores the local path, drops the Listeners for this server path, sets
         * the item to position 3, queues a thumbnail save and unlocks the storage.
         */
        override fun onSuccess(path: Path) {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> onSuccess()")
            // The !! needs execute to have stored arguments. The path string is then visible to
            // anything reading that bundle.
            action.arguments!!.putString("localPath", path.path)

            action.log.d("DownloadFileAction", "signalActionPerformed()")
            var i = 0
            synchronized(listeners) {
            // After a removal, i is decremented so the element that shifts into slot i is still
            // checked. Example: with [A, B] both matching, A is removed at i=0, i goes to -1 and
            // then 0, and B is checked there. The inner synchronized takes the same lock again,
            // which the JVM allows.
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener != null) {
                    val listenerPath = listener.mPath
                    if (listenerPath != null && listenerPath == action.serverPath) {
                        synchronized(listeners) {
                            if (listeners.remove(listener)) {
                                --i
                            } else {
                                action.log.d("DownloadFileAction", "can't remove listener: %s", listener)
                            }
                        }
                    }
                }
                ++i
            }
            }

            val item = action.descriptionItem
            if (item != null) {
                synchronized(item) { item.position = 3 }
            }
            val localPath = path.path
            // The size reported on the Path is passed along as the thumbnail size.
            saveThumbnail(path.size, localPath)
            cleanUp()
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< onSuccess()")
        }

        override fun onStart() {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onNotDuplicate()")
            if (1 == action.restoreService.downloadQueueProvider.get().totalCount && action.isSingleItemBatch) {
                action.isFirstInBatch
            }
        }

        /**
         * Example: with fileCount 3 and holder items at positions 3, 4 and 6, fCount ends at 2.
         * Only positions 3 and 4 leave the count unchanged. fCount is used only in the log.
         */
        override fun onFinished2(fileCount: Int, size: Long) {
            log.d(
                "gui.dialogs.fileactions.DownloadFileAction.callback",
                "onFinished[0x%h](singleFile=%b, size=%d, fileCount=%d)", this, false, size, fileCount
            )
            var fCount = fileCount
            for (item in action.descriptionItemHolder.items) {
                val state = item.position
                if (3 != state && 4 != state) {
                    fCount--
                }
            }

            // For a single file, the in-progress flag is cleared only when the holder is neither
            // cancelled nor failed. Otherwise the item is set to position 5. For several files,
            // the flag is cleared unless the batch was cancelled.
            if (1 == fileCount) {
                val holder = action.descriptionItemHolder
                if (!holder.isCancelled && !holder.mIsFailed) {
                    (action.preferences as PreferencesEndPointImpl).putBoolean("is_download_in_progress_key", false)
                } else {
                    val item = action.descriptionItem
                    if (item != null) {
                        item.position = 5
                    }
                }
            } else if (!action.descriptionItemHolder.isCancelled) {
                (action.preferences as PreferencesEndPointImpl).putBoolean("is_download_in_progress_key", false)
            }

            action.log.d(
                CloudSdkDownloadFileAction.TAG, "notifyDownloadFinished(%b, %d, %d, %d)",
                isCancelled, fileCount, fCount, size
            )
            // A batch paused by onOutOfSpace2 skips this block. Otherwise the media restore is
            // marked complete, and the digital vault restore completes now if neither data class
            // is active, or once messages and calls are also done.
            if (action.descriptionItemHolder.isProcessing && !action.paused) {
                val restoreManager = action.cloudRestoreManagerProvider.get() as CloudRestoreManager
                val restoreService = action.restoreService
                restoreManager.log.d(CloudRestoreManager.TAG, "onMediaSuccess()")
                restoreManager.isMediaRestoreCompleted = true
                val dataClassManager = restoreManager.dataClassManager
                if (!dataClassManager.isDataClassActive(8L) && !dataClassManager.isDataClassActive(1L)) {
                    restoreManager.onDigitalVaultRestoreCompleted(restoreService)
                } else if (restoreManager.isMessagesCallsCompleted) {
                    restoreManager.onDigitalVaultRestoreCompleted(restoreService)
                }
            }
            // paused is cleared only here, so one out-of-space pause affects only the batch that
            // was running.
            action.paused = false
            action.descriptionItemHolder2.isProcessing = false

            val holder = action.descriptionItemHolder
            // Under the holder lock, the date is saved and the item list emptied, so the next
            // batch's space check and position scan start from no items.
            synchronized(holder) {
                holder.log.d("util.DownloadDescriptionItemHolder", "onDownloadFinished(): save list to file")
                val date = Date()
                val preferenceManager = holder.preferenceManager
                val converter = holder.converter
                var lastDownloadDate = ""
                try {
                    lastDownloadDate = DateFormat.getDateFormat(converter.context).format(date)
                } catch (e: NullPointerException) {
                    // the date stays empty when no formatter is available
                }
                preferenceManager.log.d("PreferenceManager", "saveLastDownloadDate(%s)", lastDownloadDate)
                // Mode 0 is Context.MODE_PRIVATE. apply writes to disk in the background and does
                // not wait.
                val editor = preferenceManager.context.getSharedPreferences("last_download_date_pref", 0).edit()
                editor.putString("last_download_date", lastDownloadDate)
                editor.apply()
                holder.items.clear()
            }
        }

        /**
         * Ready chunks are only logged. No progress or state changes here.
         */
        override fun onChunkReady(ref: TransportCallback.ChunkRef) {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onChunkStep()")
        }

        /**
         * Example: 750 of 1000 bytes gives 75. A status of 0 of 0 is ignored, and a non-positive
         * total with bytes counted is reported as an "err_io" error.
         */
        override fun onStatusChanged(status: TransferStatus) {
            val currently = status.getBytesTransferred()
            val avaliable = status.getTotalBytes()
            log.v(
                "gui.dialogs.fileactions.DownloadFileAction.callback",
                "onProgressChange(currently=%d, avaliable=%d)", currently, avaliable
            )
            if (0L == currently && 0L == avaliable) {
                return
            }
            if (0L >= avaliable) {
                val ex = DvtException()
                ex.code = "err_io"
                onError(ex)
                return
            }

            var percentage: Int = (currently * 100L / avaliable).toInt()
            // A changed percentage forces an update. An unchanged one goes through only once a
            // second has passed.
            if (shouldUpdateProgress(percentage != lastProgress)) {
                // The value is capped at 99, so 100 is never shown from status reports. Completion
                // goes through onSuccess instead.
                if (99 < percentage) {
                    percentage = 99
                }
                if (!action.downloadCallback.isCancelled) {
                    action.updateProgress(percentage, null)
                    DownloadFileAction.signalActionProgress(action)
                }
                lastProgress = percentage
            }
        }

        /**
         * A single file uses the overall byte counters. With several files, the chunk counters
         * describe the current file, and the overall ratio still decides whether to update.
         */
        override fun onProgress(currently: Long, avaliable: Long, chunkCurrently: Long, chunkAvaliable: Long, filesProcessed: Int, fileCount: Int) {
            if (0L == currently && 0L == avaliable) {
                return
            }
            if (0L >= avaliable) {
                val ex = DvtException()
                ex.code = "err_io"
                onError(ex)
                return
            }

            val percentage: Int = (currently * 100 / avaliable).toInt()
            val shouldUpdate = shouldUpdateProgress(percentage != lastProgress)

            if (shouldUpdate) {
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, beg")

                val c: Long
                val a: Long
                if (1 == fileCount) {
                    c = currently
                    a = avaliable
                } else {
                    c = chunkCurrently
                    a = chunkAvaliable
                }
                // The multi-file progress notice goes out only after some bytes have arrived. A
                // single file just has its display name restored.
                if (0L < currently) {
                    if (1 == fileCount) {
                        action.progressFileName = action.downloadName
                    } else if (1 < fileCount) {
                        action.notifyDownloadMultiFileProgress2(filesProcessed.toLong(), c, chunkCurrently, a, fileCount, chunkAvaliable)
                    }
                }
                // Progress is reported only when the download is not cancelled and no main
                // transport is enqueued in the queue.
                if (!action.downloadCallback.isCancelled &&
                    0 == action.restoreService.downloadQueueProvider.get().countMainTransportEnqueued()
                ) {
                    val percents: Int
                    if (1 == fileCount) {
                        action.progressFileName = action.downloadName
                        percents = percentage
                    } else {
                        // A zero chunkAvaliable falls back to the overall percentage, because Long
                        // division by zero throws ArithmeticException. Example: 3 MB of 12 MB gives 25.
                        percents = if (0L < chunkAvaliable) (100L * chunkCurrently / chunkAvaliable).toInt() else percentage
                        action.notifyDownloadMultiFileProgress2(filesProcessed.toLong(), c, chunkCurrently, a, fileCount, chunkAvaliable)
                        action.progressFileName = ""
                    }
                    // updateProgress applies its own throttle to the value passed here.
                    action.updateProgress(percents, action.progressFileName)
                    DownloadFileAction.signalActionProgress(action)
                }
                lastProgress = percentage
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onProgressChange(): shouldUpdate==true, end")
            }
            (action.fileDownloadController as FileDownloadControllerImpl).localFileManager.notifyProgress()
        }

        /**
         * Setting paused makes onFinished2 skip reporting the media restore as complete. The
         * restore manager records that a media error occurred.
         */
        override fun onOutOfSpace2() {
            action.log.d(CloudSdkDownloadFileAction.TAG, "Error received during download, out of space " + true)
            action.paused = true
            val restoreManager = action.cloudRestoreManagerProvider.get() as CloudRestoreManager
            restoreManager.log.d(CloudRestoreManager.TAG, "notifyDownloadError(%b)", true)
            restoreManager.mediaErrorOccurred = true
        }

        /**
         * Errors with the codes err_file_could_not_be_downloaded, err_no_space_on_device,
         * err_no_permission_granted or no_all_files_access are final: they cancel the transfer and
         * the item. Any other error resets the item's download state. Every path signals an error,
         * unlocks storage, marks the holder failed and returns false.
         */
        override fun onError(e: Exception): Boolean {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> onError(%s)", e)

            val isDvtException = e is DvtException
            val spaceException = isDvtException && "err_no_space_on_device" == (e as DvtException).code
            val fileNotDownloadedException =
                isDvtException && "err_file_could_not_be_downloaded" == (e as DvtException).code
            val permissionException = isDvtException && "err_no_permission_granted" == (e as DvtException).code
            val allFilesAccess = isDvtException && "no_all_files_access" == (e as DvtException).code

            val terminal = fileNotDownloadedException || spaceException || permissionException || allFilesAccess
            if (terminal) {
                // super.cancel2 skips this class's cancel2 override, so notifyDownloadCancelled2
                // and the extra signalActionError in that override do not run here.
                super.cancel2()
            }

            val downloadAction = action
            val item = downloadAction.descriptionItem
            val holder = downloadAction.descriptionItemHolder

            if (null != item) {
                if (terminal) {
                    holder.isCancelled = true
                    holder.cancelItem2(item)
                } else {
                    item.resetDownloadState()
                }
            }

            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onError after2")

            // Example: with one holder item and code "404", notifyListeners runs. With code
            // "err_no_space_on_device", the outer test passes but the inner exclusion list stops
            // it, so only "404" and "err_file_not_found_transcoded" reach notifyListeners.
            if ((1 == holder.items.size || spaceException || permissionException || allFilesAccess) && isDvtException) {
                val dvtException = e as DvtException
                downloadAction.log.e(
                    "DownloadFileAction", "triggerDownloadFailError(): dvtException.code = %s", dvtException.code
                )
                val code = dvtException.code

                if ("err_sdcard_unmounted" != code && "err_share_not_found" != code &&
                    "err_file_not_supported_by_android" != code && "err_no_space_on_device" != code &&
                    "err_no_permission_granted" != code && "no_all_files_access" != code
                ) {
                    if ("404" == code) {
                        downloadAction.notifyListeners()
                    } else if ("err_file_not_found_transcoded" == code) {
                        downloadAction.notifyListeners()
                    }
                }
            }

            DownloadFileAction.signalActionError(downloadAction)
            cleanUp()
            // onFinished2 reads this flag to decide whether a single-file batch clears the
            // in-progress preference.
            holder.setIsFailed(true)
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< onError()")
            return false
        }

        // The queue reports a duplicate through onError2 with the file's size and path.
        override fun onError2(size: Long, token: String?) {
            // Position 4 is one of the two states onFinished2 treats as done. For a one-file queue
            // in a single-item batch, the queue state is also updated.
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "onDuplicate()")
            val item = action.descriptionItem
            if (item != null) {
                item.position = 4
                if (1 == action.restoreService.downloadQueueProvider.get().totalCount && action.isSingleItemBatch) {
                    action.restoreService.downloadQueueProvider.get().updateState(8)
                }
            }

            // token holds the existing file's path here and is used as the thumbnail source.
            if (token != null) {
                saveThumbnail(size, token)
            }
        }

        @Synchronized
        override fun cancel2() {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "> cancel()")

            if (isCancelled.not()) {
                super.cancel2()
                action.notifyDownloadCancelled2()
                cleanUp()

                val item = action.descriptionItem
                if (item != null) {
                    val holder = action.descriptionItemHolder
                    holder.isCancelled = true
                    holder.cancelItem2(item)
                } else {
                    val bundle = action.arguments
                    if (bundle != null) {
                        val path = bundle.getString("path")
                        if (path != null) {
                            action.restoreService.cancelTask(path)
                        }
                    }
                }

                DownloadFileAction.signalActionError(action)
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "< cancel()")
            }
        }

        /**
         * Clears the storage lock flag on DataStorage. It is called on success, error and cancel.
         */
        fun cleanUp() {
            log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "cleanUp[0x%h]", this)
            val dataStorage = action.dataStorage
            dataStorage.mLog.d(
                "util.DataStorage", "unlockDownloadStorage(): storageLocked = %s", dataStorage.mStorageLocked
            )
            dataStorage.mStorageLocked = false
        }

        /**
         * Example: for "dir/photo.jpg", the extension gives a value type and a SAVE request is
         * submitted under the item's thumbnail key. A path with no extension submits nothing.
         */
        fun saveThumbnail(sizeInBytes: Long, path: String?) {
            val item = action.descriptionItem
            // Without a description item, the key comes from the bundle's "itemUid", and the !!
            // needs execute to have run.
            val itemId = if (item != null) item.getThumbnailKey() else action.arguments!!.getString("itemUid")

            if (itemId != null) {
                if (path != null) {
                    val extension = Path.retrieveExtension(path)
                    if (extension != null) {
                        val type = action.typeRecognizationUtils.recognizeValueType(extension)
                        val saveRequest = ThumbnailCacheManagerImpl.ValueLoadRequest(
                            itemId,
                            type,
                            ThumbnailCacheManagerImpl.ValueLoadRequest.ValueRequestMode.SAVE,
                            path,
                            action.loadResponseListener,
                            action.localFileDao
                        )
                        (action.thumbnailCacheManager as ThumbnailCacheManagerImpl).submitRequest(saveRequest)
                    }
                }
            } else {
                log.w(
                    "gui.dialogs.fileactions.DownloadFileAction.callback",
                    "onSuccess, contentToken is null"
                )
            }
        }

        /**
         * Example: with the last update at time t, an unchanged value at t+400 ms returns false,
         * and at t+1000 ms returns true and stamps the new time.
         */
        fun shouldUpdateProgress(forceUpdate: Boolean): Boolean {
            val currentTime = System.currentTimeMillis()
            return if (forceUpdate || (currentTime - lastUpdateTime) >= 1000L) {
                lastUpdateTime = currentTime
                log.d("gui.dialogs.fileactions.DownloadFileAction.callback", "shouldUpdateProgress: Progress needs to be updated: forceUpdate=%b", forceUpdate)
                true
            }
            else false
        }

    }

    // These members are static, so every action in the process shares one listeners list. Each
    // method here works on it only while holding its lock.
    companion object {
        @JvmField
        val listeners: ArrayList<Listener?> = ArrayList()

        @JvmField
        var sizeRecorded = false

        /**
         * Listeners matching this action's server path are removed without being called. Entries
         * for other paths stay in the list.
         */
        @JvmStatic
        fun signalActionError(action: DownloadFileAction) {
            action.log.d("DownloadFileAction", "> signalActionError()")
            var i = 0

            synchronized(listeners) {
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener != null) {
                    val listenerPath = listener.mPath
                    if (listenerPath != null && listenerPath == action.serverPath) {
                        synchronized(listeners) {
                            if (listeners.remove(listener)) {
                                --i
                            } else {
                                action.log.d("DownloadFileAction", "can't remove listener: %s", listener)
                            }
                        }
                    }
                }
                ++i
            }
            }

            action.log.d("DownloadFileAction", "< signalActionError()")
        }

        @JvmStatic
        fun signalActionProgress(action: CloudSdkDownloadFileAction) {
            var i = 0

            action.log.d("DownloadFileAction", "signalActionProgress()")

            synchronized(listeners) {
            while (i < listeners.size) {
                val listener = listeners[i]
                if (listener != null) {
                    val listenerPath = listener.mPath
                    listenerPath?.equals(action.serverPath)
                }
                ++i
            }
            }
        }
    }
}
