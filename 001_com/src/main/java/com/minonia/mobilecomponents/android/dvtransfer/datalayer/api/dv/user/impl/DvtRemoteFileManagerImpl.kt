/*
 * Moves file content between the device and a remote content service. getFileContentInfo picks a
 * content or preview URL from the query's branches, adds conditional and range headers, runs the
 * request synchronously through DvApi, and returns the response stream while updating the caller's
 * FileCacheInfo. For uploads, uploadWithResume must run first because it sets the shared
 * fileRequestItem, itemRepositoryQuery and folderItem. It then either links the file to content
 * the server already holds, or calls uploadChunked, which uploads in one thread in some cases and
 * otherwise feeds chunks to a bounded pool and waits on resultLock. pause, resume and cancelUpload
 * flip flags on the shared uploadStatus, and the upload loops poll those flags, while the
 * TransportCallback methods forward progress to uploadFileTask under that task's lock.
 */
package com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.impl

import android.net.Uri
import android.text.TextUtils
import android.util.SparseArray

import com.bridato.syncdrive.android.model.ModelException
import com.bridato.syncdrive.android.model.salt.SimpleLink
import com.bridato.syncdrive.android.model.salt.config.BasicSaltModuleWrapper
import com.minonia.android.util.IOUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.common.feature.FeatureManager
import com.minonia.mobilecomponents.android.common.folderitems.FolderItem
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.bridato.syncdrive.android.network.model.dv.chunk.ChunkBody
import com.bridato.syncdrive.android.network.repo.ContentType
import com.bridato.syncdrive.android.network.repo.FileContentInfo
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.DvtRemoteFileManager
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.ContentCreateRequest
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ContentCreateRequestOkHttp
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.FileCacheInfo
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.dto.query.FileDetailQueryParameters
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.gui.callback.TransportCallback
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.store.DvtMediaStoreHelper
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.status.TransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.model.HttpRequestData
import com.minonia.mobilecomponents.android.dvtransfer.network.RequestHeaderBuilder
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.ChunkedUploadService
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.UploadServiceable
import com.minonia.mobilecomponents.android.dvtransfer.upload.task.UploadTaskResult
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadFileTask
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.UploadTransferStatus
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.ChunkStatus
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkPoolExecutor
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkRunnable
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.chunk.UploadChunkThreadFactory
import com.minonia.mobilecomponents.android.dvtransfer.util.Util
import com.minonia.mobilecomponents.android.snc.model.config.Download
import com.minonia.mobilecomponents.android.storage.io.CustomFileInputStreamFactory
import com.minonia.mockable.java.lang.ThreadUtils
import com.minonia.salt.LinkRequest
import com.minonia.salt.configuration.modules.BaseConfiguration
import com.minonia.salt.configuration.modules.GetAlternate
import com.minonia.salt.recipe.Recipe

import dagger.assisted.AssistedFactory

import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream
import java.net.HttpURLConnection
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.RejectedExecutionException
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit

import javax.inject.Provider

import kotlin.math.ceil

/**
 * Most collaborators arrive as Providers, so each method calls get() when it needs an instance.
 * uploadFileTask may be null: the callback forwarders then do nothing, but uploadSingleThread
 * dereferences it with !! once a part or a small file has been sent, so that path needs it set.
 * Most methods also cast the configurable to DvtConfigurableImpl to reach its managers.
 */
open class DvtRemoteFileManagerImpl(val log: Log,
                               val contentManagerFactoryProvider: Provider<ContentManagerFactory>,
                               val threadUtils: ThreadUtils,
                               val dvApiProvider: Provider<DvApi>,
                               val uploadFileTask: UploadFileTask?,
                               val dvtConfigurableProvider: Provider<DvtConfigurable>,
                               val mediaStoreHelper: DvtMediaStoreHelper,
                               val fileInputStreamFactory: CustomFileInputStreamFactory,
                               val remoteFileRequestBuilderProvider: Provider<RemoteFileRequestBuilder>,
                               val requestHeaderBuilderProvider: Provider<RequestHeaderBuilder>,
                               val uploadServiceProvider: Provider<UploadServiceable>,
                               val featureManager: FeatureManager) : DvtRemoteFileManager, TransportCallback {

    /**
     * create supplies only the per-upload uploadFileTask; Dagger injects the remaining constructor
     * arguments.
     */
    @AssistedFactory
    interface Factory {
        fun create(uploadFileTask: UploadFileTask?): DvtRemoteFileManagerImpl
    }

    /** Set in uploadWithResume  */
    var fileRequestItem: FileRequestItem? = null

    /** Set in uploadWithResume  */
    var itemRepositoryQuery: ItemRepositoryQuery? = null

    /** Set by the upload methods from the given transfer status  */
    var uploadStatus: UploadTransferStatus? = null

    /** Updated in uploadSingleThread  */
    var contentManager: ContentManagerImpl? = null

    /** Updated in uploadChunked  */
    var executor: UploadChunkPoolExecutor? = null

    /** Set in uploadWithResume and uploadChunked  */
    var folderItem: FolderItem? = null

    /** Lock on which the main upload loop waits for results of the chunk upload threads  */
    val resultLock = Object()

    /** Updated in getContent  */
    var etag = ""

    /** Updated in getContent */
    var lastModified = ""

    /**
     * Requests the content described by the query parameters, starting at the given offset.
     * Returns null if there is no branch to load or the content has not been modified.
     */
    override fun getFileContentInfo(fileDetailQueryParameters: FileDetailQueryParameters,
                                    fileCacheInfo: FileCacheInfo,
                                    offset: Long
    ): FileContentInfo? {
        // sz is 0 when the branch list is null, so the condition below skips the whole request in
        // that case and the method returns null without any network call.
        val sz: Int = fileDetailQueryParameters.listOfBranches?.size ?: 0
        log.d(TAG, "> getContent(file=%s)", fileDetailQueryParameters)

        // Stays null when there are no branches and also when the server answers 304 Not Modified.
        var result: FileContentInfo? = null
        if (fileDetailQueryParameters.listOfBranches != null && sz > 0) {
            // Prepare HTTP(S) transport
            val branches = fileDetailQueryParameters.listOfBranches
            val requestBuilder = remoteFileRequestBuilderProvider.get()
            // Picks the URL. Full content uses the first branch's contentPath. A picture preview
            // uses an alternate URL built from the content token, unless the original link is
            // requested, which again uses the first branch. A movie preview always uses an
            // alternate URL with the default recipe. A song uses the second branch's path when
            // that path exists. Previews of any other item type get no path.
            val contentPath: String? = if (!fileDetailQueryParameters.isOnlyPreview) {
                branches[0].contentPath
            } else if (fileDetailQueryParameters.typeOfItem.contains("PICTURE")) {
                if (!fileDetailQueryParameters.isOriginalLink) {
                    // Picture preview link
                    val contentToken = fileDetailQueryParameters.contentToken
                    val previewRequestBuilder =
                        (requestBuilder.dvtConfigurable as DvtConfigurableImpl).remoteFileRequestBuilder
                    // A preview link can only be built from a content token, so an empty token is
                    // reported as err_filenotfound before the link builder is touched.
                    if (contentToken.isEmpty()) {
                        throw ModelException("err_filenotfound")
                    }
                    val linkBuilder = previewRequestBuilder.linkBuilder
                    LinkRequest(
                        linkBuilder, SimpleLink(contentToken),
                        linkBuilder.moduleWrapper.createAlternateTask(contentToken)
                    ).buildAlternateUrl()
                } else {
                    branches[0].contentPath
                }
            } else if (fileDetailQueryParameters.typeOfItem.contains("MOVIE")) {
                // Video preview link
                val contentToken = fileDetailQueryParameters.contentToken
                val previewRequestBuilder =
                    (requestBuilder.dvtConfigurable as DvtConfigurableImpl).remoteFileRequestBuilder
                if (contentToken.isEmpty()) {
                    throw ModelException("err_filenotfound")
                }
                val linkBuilder = previewRequestBuilder.linkBuilder
                // Unlike the picture case, the alternate task here is built directly with the
                // default recipe and the basic configuration module.
                LinkRequest(
                    linkBuilder, SimpleLink(contentToken),
                    GetAlternate(
                        contentToken, Recipe.DEFAULT_RECIPE,
                        BaseConfiguration(BasicSaltModuleWrapper.basicConfigModule)
                    )
                ).buildAlternateUrl()
            } else if (fileDetailQueryParameters.typeOfItem.contains("SONG")) {
                // For example, with two branches where branches[1].path is non-empty, that path is
                // used; with a single branch or an empty second path, the first branch's
                // contentPath is used.
                if (1 < branches.size && branches[1].path.isNotEmpty()) {
                    branches[1].path
                } else {
                    branches[0].contentPath
                }
            } else {
                null
            }
            requestBuilder.log.d(
                "com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder",
                "\turlRequest = %s", contentPath
            )
            // The request data collects the URL and headers; its url and headers are copied out
            // below for the DvApi call.
            val httpRequestData = HttpRequestData(requestBuilder.converter, contentPath)
            contentPath!!.contains("/playlist/content?uri=")
            httpRequestData.addHttpHeader("Accept", "application/vnd.bridato.dv-1.24+xml")
            val contentToken = fileDetailQueryParameters.contentToken
            // Conditional headers are added only when the request has no content token.
            // If-None-Match is sent only for a read that starts at offset 0, while
            // If-Modified-Since is sent at any offset whenever a cached date exists.
            if (contentToken == null || contentToken.isEmpty()) {
                if (fileCacheInfo.etag.isNotEmpty() && 0L == offset) {
                    httpRequestData.addHttpHeader("If-None-Match", fileCacheInfo.etag)
                }
                if (fileCacheInfo.lastModified.isNotEmpty()) {
                    httpRequestData.addHttpHeader("If-Modified-Since", fileCacheInfo.lastModified)
                }
            }
            requestBuilder.log.d(
                "com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder",
                "offset: %d", offset
            )
            // An explicit range takes precedence. For example, rangeStart 0 and rangeEnd 1023 give
            // "bytes=0-1023". Without it, a non-zero cached fileSize with offset 2048 gives
            // "bytes=2048-". With a cached size of 0, no Range header is sent at all, so the whole
            // file is requested whatever the offset.
            if (fileDetailQueryParameters.isUseRange) {
                httpRequestData.addHttpHeader(
                    "Range",
                    "bytes=${fileDetailQueryParameters.rangeStart}-${fileDetailQueryParameters.rangeEnd}"
                )
            } else if (0L != fileCacheInfo.fileSize) {
                httpRequestData.addHttpHeader("Range", "bytes=$offset-")
            }
            httpRequestData.setDisableGzip(true)
            // A per-request DvApi configuration may supply both a share token and its own DvApi
            // provider; without one, the injected dvApiProvider is used and no share token is set.
            val dvApiConfig = fileDetailQueryParameters.dvApiConfiguration
            val tokenProvider = dvApiConfig?.tokenProvider
            if (tokenProvider != null) {
                httpRequestData.shareToken = tokenProvider.get()
            }

            // Execute HTTP(S) request
            val queryParameters = HashMap<String, String>()
            // Thumbnail dimensions are sent only when both are positive; a width of 0 or a
            // negative height sends neither parameter.
            if (fileDetailQueryParameters.tw > 0 && fileDetailQueryParameters.th > 0) {
                queryParameters["tw"] = fileDetailQueryParameters.tw.toString()
                queryParameters["th"] = fileDetailQueryParameters.th.toString()
            }
            val dvApi = (dvApiConfig?.dvApiProvider ?: dvApiProvider).get() as DvApi
            val url = httpRequestData.url
            val headerBuilder = requestHeaderBuilderProvider.get()
            val requestHeaders = HashMap<String, String>()
            // Headers gathered on the request data are copied into a plain map, because DvApi
            // takes the URL, a header map and a query map separately.
            for (element in httpRequestData.headers) {
                requestHeaders[element.key] = element.value
            }
            val shareToken = httpRequestData.shareToken
            // TextUtils.isEmpty treats null and "" alike, so any missing share token falls back to
            // the header builder's normal authorization; otherwise a token-style header carrying
            // the share token is used.
            requestHeaders["Authorization"] = if (TextUtils.isEmpty(shareToken)) {
                headerBuilder.buildAuthorization()
            } else {
                "NWB token=\"$shareToken\" authVersion=\"1.0\""
            }
            // Base headers are added after Authorization and the request-specific headers are
            // already in the map.
            headerBuilder.addBaseHeaders(requestHeaders)
            val fileContentCall = dvApi.getFileContent(url, requestHeaders, queryParameters)
            // execute() runs synchronously on the calling thread, so this method must not be
            // called on the main thread. An IOException is rethrown as err_io with the original as
            // its cause.
            val response = try {
                fileContentCall.execute()
            } catch (e: IOException) {
                throw DvtException("err_io", e.message, e)
            }

            // Throw an Exception if a response code was not successful
            val responseCode = response.code()
            // Outcomes by status: 304 returns null, 200 and 206 build a result, and every other
            // code throws a DvtException carrying the status code.
            when (responseCode) {
                HttpURLConnection.HTTP_NOT_MODIFIED -> {
                    // The file has not been modified, there is no content to return
                }

                HttpURLConnection.HTTP_OK, HttpURLConnection.HTTP_PARTIAL -> {
                    // Retrieve the response headers
                    var contentType: String? = ""
                    var contentLength: Long = 0
                    var requestChunked = false
                    var filename = ""

                    val headers = response.headers()
                    // Header names are matched ignoring case. If a response lacks an ETag or
                    // Last-Modified header, the etag and lastModified fields keep whatever an
                    // earlier call on this instance stored, and that value is then written to the
                    // cache info.
                    for (i in 0 until headers.size) {
                        val name = headers.name(i)
                        val value = headers.value(i)
                        if (name.equals("etag", ignoreCase = true)) {
                            etag = value
                        } else if (name.equals("last-modified", ignoreCase = true)) {
                            lastModified = value
                        } else if (name.equals("filename", ignoreCase = true)) {
                            filename = value
                        } else if (name.equals("content-type", ignoreCase = true)) {
                            contentType = value
                        } else if (name.equals("content-length", ignoreCase = true)) {
                            if (value != null) {
                                // The offset is added so the length describes the whole file when
                                // a "bytes=offset-" range was served. For example, offset 2048
                                // with Content-Length 3000 gives 5048. A non-numeric value makes
                                // toLong throw NumberFormatException.
                                contentLength = value.toLong() + offset
                            }
                        } else if (name.equals("Transfer-Encoding", ignoreCase = true) && value != null) {
                            // Marked chunked only when the whole header value equals "chunked"
                            // ignoring case.
                            requestChunked = "chunked" == value.lowercase()
                        }
                    }

                    // A successful status without a body is treated as a generic error rather than
                    // an empty result.
                    if (response.body() == null) {
                        throw DvtException().apply { code = "err_generic" }
                    }

                    val contentType1 =
                        ContentType(contentType, contentLength)
                            .apply { isChunked = requestChunked }
                    // The returned stream reads straight from the open HTTP response, so the
                    // caller owns it and must close it to release the connection.
                    result = FileContentInfo(filename, contentType1).apply {
                        stream = response.body()!!.byteStream()
                    }

                    // Writing back the etag, date and offset-adjusted size lets the next call send
                    // conditional and range headers. The cached fileName comes from the first
                    // branch's filePath.
                    fileCacheInfo.etag = etag
                    fileCacheInfo.lastModified = lastModified
                    fileCacheInfo.fileName = branches[0].filePath
                    fileCacheInfo.fileSize = contentLength
                }

                else -> {
                    // The thrown exception carries the HTTP status code, so callers can tell
                    // server errors apart from the err_io used for transport failures.
                    log.d(TAG, "DvtException will be thrown, becuase getResponseCode: %d", responseCode)
                    throw DvtException(responseCode, "getContent for url ${httpRequestData.url}failed")
                }
            }
        }

        log.d(TAG, "< getContent(): ok")
        return result
    }

    /**
     * See [DvtRemoteFileManager.updateFileFlag]
     */
    override fun updateFileFlag(requiredStorage: Long, forceRefresh: Boolean, lastResponseTimeStamp: Long?): Boolean {
        // lastResponseTimeStamp must be non-null; the !! throws otherwise.
        val dvtConfigurable = dvtConfigurableProvider.get()
        val timeStamp: Long = lastResponseTimeStamp!!
        val dvtConfigurableImpl = dvtConfigurable as DvtConfigurableImpl
        var isEnoughSpace = false
        try {
            dvtConfigurableImpl.log.d(DvtConfigurableImpl.TAG, "getUsage - requesting usage update")
            // Free space is total allowed minus used. For example, 10 GB allowed with 9 GB used
            // leaves 1 GB, so any requiredStorage up to 1 GB returns true. A null usage result
            // counts as not enough space, and a ModelException is rethrown as a DvtException with
            // code "0".
            val usage = dvtConfigurableImpl.usageManagerProvider.get().fetchUsage(forceRefresh, timeStamp)
            if (usage != null && usage.totalAllowedStorage - usage.usedStorage >= requiredStorage) {
                isEnoughSpace = true
            }
        } catch (e: ModelException) {
            dvtConfigurableImpl.log.w(DvtConfigurableImpl.TAG, "ERROR in refreshUsage() $e")
            throw DvtException(e).apply {
                code = "0"
            }
        }
        return isEnoughSpace
    }

    /**
     * See [DvtRemoteFileManager.isFileAvailable]
     */
    override fun isFileAvailable(fileSize: Long): Boolean {
        // Reads the "download" section of the SNC config; its limit is in kilobytes.
        val dvtConfigurableImpl = dvtConfigurableProvider.get() as DvtConfigurableImpl

        val sncConfig =
            dvtConfigurableImpl.apiConfigManager.sncConfig.getConfig(Download::class.java, "download")
        val config = sncConfig as Download
        // The file must be strictly smaller than the limit. For example, maxDownloadSizeKb 1024
        // gives 1,048,576 bytes: a file of exactly that size leaves 0 and returns false, and a
        // file of 1,048,575 bytes returns true.
        val bytesAvailable: Long = config.maxDownloadSizeKb * 1024L - fileSize
        return bytesAvailable > 0
    }

    /**
     * Stores the content tokens and the repository query in the file request item.
     */
    fun applyContentTokens(
        contentTokens: SparseArray<String>,
        fileRequestItem: FileRequestItem,
        itemRepositoryQuery: ItemRepositoryQuery?
    ) {
        // SparseArray's get takes a key, so tokens are looked up by keys 0 to size-1. The list is
        // therefore in part-number order as long as the parts are keyed from 0 with no gaps, which
        // is how both upload paths and the link path fill it.
        val len = contentTokens.size()
        val outTokens = ArrayList<String>(len)
        for (i in 0 until len) {
            val contentToken = contentTokens[i]
            log.d(TAG, "dir=out, path=%s, content_token=%s", fileRequestItem.fileName, contentToken)
            outTokens.add(contentToken)
        }
        // Overwrites any tokens already on the request item rather than appending to them.
        fileRequestItem.contentTokens = outTokens
        fileRequestItem.repoQuery = itemRepositoryQuery
    }

    /**
     * Requires uploadStatus and its files list to be set; files holds one ChunkStatus per chunk,
     * indexed by chunk number.
     */
    fun getChunkStatus(index: Int): ChunkStatus = uploadStatus!!.files!![index] as ChunkStatus

    /**
     * Finds the first pending chunk that has not reached the upload attempt limit and marks it as uploading.
     * Pending chunks that reached the limit are marked as failed.
     *
     * @return index of the chunk that matches the criteria, or -1 otherwise.
     */
    fun findPendingChunk(): Int {
        // Locks the files list, the same monitor used by hasPendingChunks, resetUnfinishedChunks
        // and the rejection path in uploadChunked, so checking and claiming a chunk is atomic. For
        // example, with states [UPLOADED, PENDING with 3 attempts, PENDING with 1 attempt], chunk
        // 1 is marked FAILED, chunk 2 becomes UPLOADING and 2 is returned. The attempt count is
        // only read here, never increased.
        synchronized(uploadStatus!!.files!!) {
            var indexOfPendingChunk = -1
            for (i in 0 until uploadStatus!!.files!!.size) {
                if (PENDING == getChunkStatus(i).state) {
                    if (UPLOAD_ATTEMPT_LIMIT > getChunkStatus(i).attempts) {
                        getChunkStatus(i).state = UPLOADING
                        indexOfPendingChunk = i
                        break
                    } else {
                        // Mark chunk as failed, too many attempts to upload
                        getChunkStatus(i).state = FAILED
                    }
                }
            }
            return indexOfPendingChunk
        }
    }

    /**
     * Checks whether there is any chunk that is neither uploaded nor failed and has not reached the upload attempt limit.
     * Such a chunk is not necessarily being worked on at the moment.
     *
     * @return true if a chunk that still needs to be uploaded exists.
     */
    fun hasPendingChunks(): Boolean {
        // UPLOADING chunks count as pending, so the main loop keeps waiting while threads are
        // still working. For example, [UPLOADED, UPLOADING with 1 attempt] returns true, while
        // [UPLOADED, FAILED] returns false. Chunks at the attempt limit never count.
        synchronized(uploadStatus!!.files!!) {
            var chunkPending = false
            for (i in 0 until uploadStatus!!.files!!.size) {
                if (UPLOADED != getChunkStatus(i).state && FAILED != getChunkStatus(i).state) {
                    if (UPLOAD_ATTEMPT_LIMIT > getChunkStatus(i).attempts) {
                        chunkPending = true
                        break
                    }
                }
            }
            return chunkPending
        }
    }

    /**
     * The timed wait makes the main loop recheck the flags and errors at least every
     * RESULT_MONITOR_TIMEOUT ms, even if no chunk notifies resultLock. On interruption the
     * interrupt flag is restored, and the main loop then sees it through isInterrupted and returns
     * null.
     */
    fun waitForResultNotification() = synchronized(resultLock) {
        try {
            log.d(TAG, "waitForResultNotification: Waiting at most %d ms #mtcu", RESULT_MONITOR_TIMEOUT)
            resultLock.wait(RESULT_MONITOR_TIMEOUT.toLong())
            log.d(TAG, "waitForResultNotification: Wait is over #mtcu")
        } catch (exc: InterruptedException) {
            log.e(TAG, "waitForResultNotification: Interrupted #mtcu", exc)
            Thread.currentThread().interrupt()
        }
    }

    /**
     * Cancels the current upload: stops the chunk executor and the content manager.
     */
    @Synchronized
    fun cancelUpload() {
        // Despite its name, uploadStatus.isActive serves as the cancel flag: it is set once here,
        // and both upload loops stop when it is true. A second call only logs. The executor is
        // shut down hard, without waiting. @Synchronized shares this instance's monitor with
        // pause, resume and the contentManager assignment in uploadSingleThread.
        log.d(TAG, "cancel()...")

        if (uploadStatus != null) {
            if (!uploadStatus!!.isActive) {
                uploadStatus!!.isActive = true
                shutdownExecutor(false)
                if (contentManager != null) {
                    contentManager!!.cancel()
                } else {
                    log.v(TAG, "\tmContentManager == null")
                }
            } else {
                log.v(TAG, "\tmCancelled == true")
            }
        }
    }

    @Synchronized
    fun resume() {
        log.d(TAG, "resume()...")

        // uploadStatus.isCancelled serves as the pause flag here and in pause and isPaused.
        // Running chunk threads are resumed through their thread factory, and the content manager
        // is told the upload continues.
        if (uploadStatus != null) {
            if (uploadStatus!!.isCancelled) {
                uploadStatus!!.isCancelled = false

                // If there are any threads active, unpause them.
                if (executor != null) {
                    val threadFactory = executor!!.threadFactory as UploadChunkThreadFactory?
                    threadFactory?.setAllPaused(false)
                }

                // Let the content manager know that the upload was resumed
                if (contentManager != null) {
                    contentManager!!.onResumed()
                } else {
                    log.v(TAG, "\tmContentManager == null")
                }
            } else {
                log.v(TAG, "\tpaused == false")
            }
        }
    }

    @Synchronized
    fun pause() {
        log.d(TAG, "pause()...")

        // Sets the pause flag, pauses the chunk threads through their factory and notifies the
        // content manager; a repeated pause only logs. uploadChunked returns null once it sees the
        // flag, and uploadSingleThread returns null after the current part.
        if (uploadStatus != null) {
            if (!uploadStatus!!.isCancelled) {
                uploadStatus!!.isCancelled = true

                // If there are any threads active, pause them too:
                if (executor != null) {
                    val threadFactory = executor!!.threadFactory as UploadChunkThreadFactory?
                    threadFactory?.setAllPaused(true)
                }

                // Let the content manager know that the upload was paused
                if (contentManager != null) {
                    contentManager!!.onPaused()
                } else {
                    log.v(TAG, "\tmContentManager == null")
                }
            } else {
                log.v(TAG, "\tpaused == true")
            }
        }
    }

    /**
     * Reads the pause flag under the same monitor that pause and resume write it under.
     */
    @get:Synchronized
    val isPaused: Boolean
        get() = uploadStatus != null && uploadStatus!!.isCancelled

    /**
     * Returns file size of the uri. If it is invalid, then throws DvtException with an appropriate error code.
     */
    @Throws(DvtException::class)
    fun getFileSize(
        uri: Uri, contentType: ContentType,
        fileName: String
    ): Long =
        try {
            // Any exception from the media store helper, including runtime ones, becomes
            // err_filenotfound naming the path and Uri; the original exception is not attached.
            mediaStoreHelper.getFileSize(uri, contentType, fileName)
        } catch (e: Exception) {
            log.w(
                TAG,
                "getFileSize - Exception reading file size at the Uri, return ModelException with error FileNotFound"
            )
            throw DvtException(
                "err_filenotfound",
                String.format("File not found: path = %s, Uri = %s", fileName, uri)
            )
        }

    /**
     * Batch file creation requires both the feature flag and a positive batch count. The count
     * defaults to the app config's upload value and can be changed by a debug property. The check
     * is re-evaluated, config reads included, each time it is called.
     */
    fun isBatchCreateEnabled() =
        if (featureManager.isFeatureEnabled(FeatureIdentifier(FILE_CREATE_BATCH_ENABLED))) {
            val batchCount = (dvtConfigurableProvider.get() as DvtConfigurableImpl).apiConfigManager.let { apiConfigManager ->
                val defaultCount: Int = apiConfigManager.sncConfig.getAppConfig().upload.fileCreateBatchCount
                apiConfigManager.debugProperties.getScaledIntProperty(defaultCount, 1, DEBUG_FILE_CREATE_BATCH_COUNT)
            }

            batchCount > 0
        } else false

    /**
     * Shuts the chunk executor down. With [trySoftShutdownFirst] the running chunks get some time to finish first.
     */
    fun shutdownExecutor(trySoftShutdownFirst: Boolean) {
        // In soft mode, shutdown lets queued and running chunks finish for up to 5 s, then
        // shutdownNow interrupts them and waits up to 5 s more, so this can block for about 10 s.
        // Hard mode interrupts at once. The executor field is cleared in every case, so later
        // pause or resume calls no longer reach its threads.
        log.d(TAG, "shutdownExecutor(trySoftShutdownFirst=%b) #mtcu", trySoftShutdownFirst)
        if (executor != null) {
            try {
                if (trySoftShutdownFirst) {
                    executor!!.shutdown()
                    try {
                        if (!executor!!.awaitTermination(5, TimeUnit.SECONDS)) {
                            executor!!.shutdownNow()
                            if (!executor!!.awaitTermination(5, TimeUnit.SECONDS)) {
                                log.d(
                                    TAG,
                                    "shutdownExecutor(trySoftShutdownFirst=%b): Executor did not terminate #mtcu",
                                    trySoftShutdownFirst
                                )
                            }
                        }
                    } catch (ie: InterruptedException) {
                        executor!!.shutdownNow()
                        Thread.currentThread().interrupt()
                    }
                } else {
                    executor!!.shutdownNow()
                }
            } finally {
                executor = null
            }
        }
    }

    /**
     * Throws the error reported by an upload thread, unless the upload is paused.
     */
    fun throwFatalExceptionIfNecessary() {
        // The error is cleared before it is thrown, so each reported error surfaces at most once.
        // While the upload is paused the error is dropped, so a paused upload that later resumes
        // does not fail because of it.
        val status = uploadStatus!!
        val error = status.error
        if (error != null) {
            status.error = null
            if (!status.isCancelled) {
                log.d(
                    TAG,
                    "throwFatalExceptionIfNecessary: Throwning DvtException in response to %s, %s #mtcu",
                    "DvtException", error.message
                )
                throw error
            }
            log.d(
                TAG,
                "throwFatalExceptionIfNecessary: Paused, so NOT throwning an exception in response to %s, %s #mtcu",
                "DvtException", error.message
            )
        }
    }

    /**
     * Requires fileRequestItem to have been set by uploadWithResume. In this method, chunkCount is
     * the number of upload threads, progress holds the chunk size, and chunkStatuses maps chunk
     * numbers to content tokens.
     */
    fun uploadChunked(folderItem: FolderItem, uploadStatus: TransferStatus): UploadTaskResult? {
        if (this.uploadStatus !== uploadStatus) {
            this.uploadStatus = uploadStatus as UploadTransferStatus
        }

        this.folderItem = folderItem
        // With fewer than two threads and batch creation off, the single-threaded path is used;
        // for example, chunkCount 1 goes straight to uploadSingleThread.
        if ((2 > this.uploadStatus!!.chunkCount) && !isBatchCreateEnabled()) {
            return uploadSingleThread(uploadStatus)
        }

        /* Determine/initialise current status. */
        this.uploadStatus!!.isActive = false
        this.uploadStatus!!.error = null
        val filePath = fileRequestItem!!.fileName
        val uri = fileRequestItem!!.uri
        val fileSize: Long = getFileSize(uri, fileRequestItem!!.contentType, filePath)
        // Files no larger than transferId also go single-threaded unless batch creation is on;
        // this check needs the real size, so it comes after getFileSize.
        if ((fileSize <= this.uploadStatus!!.transferId) && !isBatchCreateEnabled()) {
            return uploadSingleThread(uploadStatus)
        }

        /* Resume the known state if it still matches the file, otherwise start the file upload anew. */
        synchronized(this.uploadStatus!!.chunkStatuses) {
            // Resuming requires an unchanged size, an existing chunk list, at least one stored
            // token and a non-zero chunk size; then only interrupted or failed chunks are set back
            // to pending, and uploaded chunks and their tokens are kept.
            if ((fileSize == this.uploadStatus!!.size) && (this.uploadStatus!!.files != null)
                && (this.uploadStatus!!.chunkStatuses.size() != 0) && (this.uploadStatus!!.progress != 0)
            ) {
                resetUnfinishedChunks()
            } else {
                /*
                 * A new file, or the file size changed, or there is no usable state:
                 * create all the chunk statuses that are missing, as pending. A changed size or
                 * chunk count voids the old chunk list and tokens; a kept list (e.g. rebuilt from
                 * persisted tokens) has its unfinished chunks set back to pending.
                 */
                val sizeChanged = fileSize != this.uploadStatus!!.size
                this.uploadStatus!!.size = fileSize
                this.uploadStatus!!.progress = Util.getChunkSize(
                    this.uploadStatus!!
                )
                // For example, a 10,000,000-byte file with a 4,194,304-byte chunk size gives
                // ceil(2.38) = 3 chunks, the last one shorter.
                val numOfChunks = ceil(fileSize.toDouble() / this.uploadStatus!!.progress).toInt()
                val oldFiles = this.uploadStatus!!.files
                // The old list and tokens are kept only if the size is unchanged and the chunk
                // count still matches; otherwise both are cleared so that stale tokens cannot be
                // joined to new chunks.
                if (sizeChanged || (oldFiles != null && oldFiles.size != numOfChunks)) {
                    this.uploadStatus!!.files = null
                    this.uploadStatus!!.chunkStatuses.clear()
                }
                if (this.uploadStatus!!.files == null) {
                    val newMFileStatusTokens = ArrayList<ChunkStatus>()
                    while (newMFileStatusTokens.size < numOfChunks) {
                        newMFileStatusTokens.add(ChunkStatus())
                    }
                    this.uploadStatus!!.files = newMFileStatusTokens
                } else {
                    resetUnfinishedChunks()
                }
                log.d(
                    TAG,
                    "uploadWithResume: Starting new file upload: fileSize=%d, chunkSize=%d (min=%d, max=%d), numOfChunks=%d #mtcu",
                    fileSize, this.uploadStatus!!.progress,
                    this.uploadStatus!!.transferId, this.uploadStatus!!.batchId, numOfChunks
                )
            }
        }

        /* Initialise executor. */
        log.d(
            TAG,
            "initExecutor: filePath=%s, fileSize=%d, chunkSize=%d, uploadThreadCount=%d #mtcu",
            filePath, fileSize, this.uploadStatus!!.progress, this.uploadStatus!!.chunkCount
        )
        // chunkCount core and maximum threads with a queue of the same capacity and AbortPolicy
        // means at most 2 × chunkCount chunks are in flight. For example, with chunkCount 3, three
        // run, three wait, and a seventh execute throws RejectedExecutionException, which the loop
        // handles. The thread factory gets this manager, the file location, the size and the chunk
        // size.
        executor = UploadChunkPoolExecutor(
            this.uploadStatus!!.chunkCount, this.uploadStatus!!.chunkCount, 60L, TimeUnit.SECONDS,
            LinkedBlockingQueue<Runnable>(this.uploadStatus!!.chunkCount),
            UploadChunkThreadFactory(
                log,
                contentManagerFactoryProvider.get(),
                this, filePath, uri, fileSize, this.uploadStatus!!.progress, mediaStoreHelper
            ),
            ThreadPoolExecutor.AbortPolicy()
        )

        // Recomputed only when no chunk could be claimed, so it otherwise keeps its previous
        // value, which only affects the log line.
        var chunkPending = false

        try {
            while (true) {
                // The loop claims one chunk per pass and leaves only when nothing can be claimed
                // and nothing is still in progress or retryable.
                val nextPendingChunkIndex = findPendingChunk()
                if (0 > nextPendingChunkIndex) {
                    chunkPending = hasPendingChunks()
                }
                if ((0 > nextPendingChunkIndex) && !chunkPending) {
                    break
                }

                // Cancelled or paused: leave the loop, the check after it returns null
                if (this.uploadStatus!!.isActive || this.uploadStatus!!.isCancelled) {
                    break
                }
                log.d(TAG, "uploadWithResume: chunkPending is $chunkPending")

                /* Feed the new pending chunk into the executor: */
                if (nextPendingChunkIndex >= 0) {
                    log.d(TAG, "uploadWithResume: feeding chunk #%d into the executor #mtcu", nextPendingChunkIndex)
                    // Each runnable gets its chunk index, the shared status and resultLock, the
                    // monitor the main loop waits on.
                    val uploadChunkTask = UploadChunkRunnable(
                        log, threadUtils,
                        nextPendingChunkIndex, resultLock, this.uploadStatus!!
                    )
                    try {
                        executor!!.execute(uploadChunkTask)
                    } catch (re: RejectedExecutionException) {
                        /* The executor is busy: put the chunk back to pending and wait for a chunk to finish. */
                        log.d(
                            TAG,
                            "uploadWithResume: feeding chunk #%d into the executor got rejected - waiting for a chunk to finish uploading #mtcu",
                            nextPendingChunkIndex
                        )
                        // The rejected chunk is set back to PENDING under the files lock, without
                        // touching its attempts, so a later findPendingChunk can claim it again.
                        synchronized(this.uploadStatus!!.files!!) { getChunkStatus(nextPendingChunkIndex).state = PENDING }
                        waitForResultNotification()
                    }

                } else {
                    /* No new chunk will be fed into the executor, but the pending chunks are not finished yet, so wait: */
                    log.d(
                        TAG,
                        "uploadWithResume: No new chunk to be fed into the executor, but need to wait for pending chunks to finish #mtcu"
                    )
                    // Every chunk left is either being uploaded or waiting in the queue, so the
                    // loop only waits for a result or for the timeout.
                    waitForResultNotification()
                }

                log.d(TAG, "uploadWithResume: Continuing main loop #mtcu")
                // After every wake-up a worker error is thrown first; then cancel, pause or thread
                // interruption return null. A null result means the upload stopped, not that it
                // failed.
                throwFatalExceptionIfNecessary()
                if (this.uploadStatus!!.isActive || this.uploadStatus!!.isCancelled
                    || Thread.currentThread().isInterrupted
                ) {
                    log.d(
                        TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null",
                        this.uploadStatus!!.isActive, this.uploadStatus!!.isCancelled
                    )
                    return null
                }

            } // while

            /*
             * All chunks are either uploaded or failed (or the upload was stopped).
             * Compare the number of tokens with the number of chunks and finalise on a match.
             */
            throwFatalExceptionIfNecessary()
            if (this.uploadStatus!!.isActive || this.uploadStatus!!.isCancelled) {
                log.d(
                    TAG, "uploadWithResume: cancelled=%b, paused=%b => returning null",
                    this.uploadStatus!!.isActive, this.uploadStatus!!.isCancelled
                )
                return null
            }

            log.d(TAG, "uploadWithResume: Chunk upload finished #mtcu")

            // Every chunk must have a token. For example, 3 chunks with one marked FAILED leave 2
            // tokens, and the mismatch throws err_clear_progress_db.
            val tokenCount = this.uploadStatus!!.chunkStatuses.size()
            val numOfChunks = this.uploadStatus!!.files!!.size
            return if (tokenCount != numOfChunks) {
                log.w("DvtRemoteFileManager", "tokenCount=%d does not equal numOfChunks=%d", tokenCount, numOfChunks)
                val exc = DvtException()
                exc.code = "err_clear_progress_db"
                throw exc
            } else {
                log.d(TAG, "Counts are OK: tokenCount=%d equals numOfChunks=%d #mtcu", tokenCount, numOfChunks)

                try {
                    applyContentTokens(this.uploadStatus!!.chunkStatuses, fileRequestItem!!, itemRepositoryQuery)
                    val fileItem = fileRequestItem!!
                    // With batch creation on, only the tokens are attached and the item is
                    // returned for later creation; otherwise the file item is created on the
                    // server now.
                    if (isBatchCreateEnabled()) {
                        // The content tokens have been applied to the fileItem above
                        UploadTaskResult.ChunksUploaded(fileItem)
                    } else {
                        val updatedValues = (uploadServiceProvider.get() as ChunkedUploadService).createFileItem(
                            fileItem, folderItem
                        )
                        UploadTaskResult.FilesCreated(updatedValues)
                    }
                } catch (e: Exception) {
                    // err_cancel_queue and err_clear_progress_db pass through unchanged; every
                    // other failure during finalization becomes err_io.
                    log.e("DvtRemoteFileManager", "exception on finalize", e)
                    if (e is DvtException) {
                        if ("err_cancel_queue" == e.code || "err_clear_progress_db" == e.code) {
                            throw e
                        } else {
                            throw DvtException("err_io", "Exception around createFinalize")
                        }
                    } else {
                        throw DvtException("err_io", "Exception around createFinalize")
                    }
                }
            }
        } finally {
            // Runs on every exit, returns and exceptions included, and can block for up to about
            // 10 s while running chunks finish.
            shutdownExecutor(true)
        }
    }

    /**
     * Marks all chunks that are neither uploaded nor pending (i.e. uploading or failed) as pending again.
     */
    fun resetUnfinishedChunks() = synchronized(uploadStatus!!.files!!) {
        // UPLOADING and FAILED chunks go back to PENDING, but their attempts are not reset, so a
        // chunk already at the limit is marked FAILED again by the next findPendingChunk.
        for (i in 0 until uploadStatus!!.files!!.size) {
            if ((UPLOADED != getChunkStatus(i).state) && (PENDING != getChunkStatus(i).state)) {
                log.d(TAG, "resetUnfinishedChunkStates: Resetting chunk #%d state #mtcu", i)
                getChunkStatus(i).state = PENDING
            }
        }
    }

    /**
     * A negative size is a progress-only report: its magnitude is passed on without changing the
     * byte count. For example, -512 calls onProgress(512). A positive size adds to
     * bytesTransferred and reports the status. Locking on uploadFileTask serializes concurrent
     * callers of these forwarders.
     */
    override fun onProgress(partSizeBytes: Int) {
        if (uploadFileTask != null) {
            synchronized(uploadFileTask) {
                if (partSizeBytes < 0) {
                    uploadFileTask.onProgress(-partSizeBytes)
                } else {
                    /* (uploadStatus.bytesTransferred synchronized access): */
                    log.d(
                        TAG,
                        "onPartTransferred: mUploadStatus.mBytesTransferred: %d - partSizeBytes: %d",
                        uploadStatus!!.bytesTransferred, partSizeBytes
                    )
                    uploadStatus!!.bytesTransferred += partSizeBytes.toLong()
                    uploadFileTask.onStatusChanged(uploadStatus!!)
                }
            }
        }
    }

    override fun onStatusChanged(downloadStatus: TransferStatus) {
        if (uploadFileTask != null) {
            synchronized(uploadFileTask) {
                uploadFileTask.onStatusChanged(downloadStatus)
            }
        }
    }

    override fun onChunkReady(ref: TransportCallback.ChunkRef?) {
        if (uploadFileTask != null) {
            synchronized(uploadFileTask) {
                uploadFileTask.onChunkReady(ref)
            }
        }
    }

    /**
     * In this path batchId is the part size and partNumber is the key under which each part's
     * content token is stored.
     */
    fun uploadSingleThread(uploadTransferStatus: TransferStatus): UploadTaskResult.FilesCreated? {
        log.d(
            TAG,
            "uploadThreadCount=1, therefore using uploadWithResumeSingleThread"
        )
        var contentResponse: ChunkBody?
        var partNumber: Int

        val bytesUploadedBeforePause = uploadStatus!!.bytesTransferred
        if (uploadStatus !== uploadTransferStatus) {
            uploadStatus = uploadTransferStatus as UploadTransferStatus
        }
        uploadStatus!!.isActive = false
        uploadStatus!!.error = null

        log.d(
            TAG, "> uploadWithResume[0x%h](bytesUploadedBeforePause=%d)",
            this, bytesUploadedBeforePause
        )
        // Resumes numbering from what was already sent. For example, 12,582,912 bytes with a
        // 4,194,304-byte part size gives part 3, so the next token is keyed 3. A negative byte
        // count throws err_clear_progress_db.
        if (0 <= bytesUploadedBeforePause) {
            partNumber = (bytesUploadedBeforePause / uploadStatus!!.batchId).toInt()
            log.d(TAG, "mPartNumber[3]: %d", partNumber)
        } else {
            log.d(TAG, "invalid bytesTransferred value throwing ERR_CLEAR_PROGRESS_DB")
            val exc = DvtException()
            exc.code = "err_clear_progress_db"
            throw exc
        }
        log.d(TAG, "\tsynchronized block")
        var length = 0L
        val inputStream: InputStream
        try {
            val contentType = fileRequestItem!!.contentType
            val fileName = fileRequestItem!!.fileName
            // Reading the size and opening the stream both run inside this try, so any failure in
            // either is reported as err_filenotfound.
            length = getFileSize(fileRequestItem!!.uri, contentType, fileName)

            inputStream = mediaStoreHelper.openInputStream2(
                fileRequestItem!!.uri,
                fileRequestItem!!.fileName, fileInputStreamFactory
            )!!
        } catch (e: Exception) {
            log.e("DvtRemoteFileManager", "< uploadWithResume(): DvtException.ERR_FILE_NOT_FOUND", e)
            throw DvtException("err_filenotfound", e.message)
        }
        // The whole-file threshold is batchId with fewer than two threads and transferId
        // otherwise; files at or below it skip the part loop and are sent whole during
        // finalization.
        val batchRespectiveFileSize: Int =
            if (2 > uploadStatus!!.chunkCount) uploadStatus!!.batchId.toInt() else uploadStatus!!.transferId.toInt()
        var filesCreated: UploadTaskResult.FilesCreated? = null
        try {
            val isSubChunkFile = length <= batchRespectiveFileSize
            if (!isSubChunkFile) {
                val partSize = uploadStatus!!.batchId
                // The first part is the smaller of the part size and what remains. For example,
                // with a 10,485,760-byte file, 8,388,608 bytes already sent and a 4,194,304-byte
                // part size, the first part is 2,097,152 bytes.
                var chunkLength = if (partSize < length - bytesUploadedBeforePause) partSize.toInt() else
                    (length - bytesUploadedBeforePause).toInt()
                if (chunkLength > 0) {
                    // The content manager is created and stored under this instance's monitor, so
                    // cancelUpload, pause and resume see the manager that is actually sending.
                    val createdContentManager = synchronized(this) {
                        if (contentManager != null) {
                            log.w("DvtRemoteFileManager", "mContentManager = 0x%h", contentManager)
                        }
                        contentManagerFactoryProvider.get().create(uploadFileTask).also { contentManager = it }
                    }
                    uploadStatus!!.size = length
                    log.d(TAG, "mContentManager = 0x%h", createdContentManager)
                    // skip returns the number of bytes actually skipped, which becomes the
                    // starting offset of the first part.
                    var offset = inputStream.skip(uploadStatus!!.bytesTransferred)
                    // Upload all data as parts
                    do {
                        // The stream must be a FileInputStream, because each request reads its
                        // slice from the file channel at the given offset.
                        val request: ContentCreateRequestOkHttp = ContentCreateRequestOkHttp(
                            (inputStream as FileInputStream).channel, offset,
                            chunkLength
                        )
                        request.fileName = fileRequestItem!!.fileName
                        synchronized(this) { uploadFileTask?.onStatusChanged(uploadStatus!!) }
                        // create blocks until the part is sent; a cancel seen afterwards, or a
                        // null response, ends the upload with null, and tokens already stored stay
                        // for a later resume.
                        contentResponse = contentManager!!.create(request)
                        if (uploadStatus!!.isActive) {
                            log.d(TAG, "< uploadWithResume(): null, cancelled")
                            return null
                        }
                        if (contentResponse == null) {
                            log.d(TAG, "< uploadWithResume(): null, contentResponse == null")
                            return null
                        } else {
                            log.d(TAG, "\tcontentResponse not null, add token to the list")
                        }
                        val contentToken = contentResponse.contentToken
                        log.i(TAG, "Content token: %s", contentToken)
                        val chunkRef = TransportCallback.ChunkRef(partNumber, contentToken)
                        // The token is stored under its part number in chunkStatuses, which
                        // createFinalFiles later turns into the token list.
                        uploadStatus!!.chunkStatuses.append(partNumber, contentToken)
                        partNumber++
                        log.d(
                            TAG,
                            "uploadWithResumeSingleThread -- mUploadStatus.mBytesTransferred: %d - length: %d",
                            uploadStatus!!.bytesTransferred, chunkLength
                        )
                        uploadStatus!!.bytesTransferred += chunkLength.toLong()
                        uploadFileTask!!.onStatusChanged(uploadStatus!!)
                        log.d(TAG, "\tuploaded parts: %d", partNumber)

                        // Advances by the part just sent. Continuing the example: after offset
                        // 4,194,304 the remaining 6,291,456 bytes keep the full part size, after
                        // 8,388,608 the remaining 2,097,152 become the last part, and after
                        // 10,485,760 nothing remains and the loop breaks.
                        offset += chunkLength.toLong()
                        val fileRemainings = length - offset

                        if (0 >= fileRemainings) {
                            log.d(TAG, "\tand break after last chunk")
                            uploadFileTask.onChunkReady(chunkRef)
                            break
                        }
                        if (fileRemainings < uploadStatus!!.batchId) {
                            chunkLength = fileRemainings.toInt()
                            log.d(TAG, "\tlast part: %d", chunkLength)
                        }
                        log.d(TAG, "\tprepare new part")
                        // The part is reported as ready before the pause check, so a pause takes
                        // effect only between parts, after the finished part has been recorded.
                        uploadFileTask.onChunkReady(chunkRef)
                        if (uploadStatus!!.isCancelled) {
                            log.d(TAG, "< uploadWithResume(): null, paused")
                            return null
                        }
                    } while (chunkLength > 0)
                }
            } else {
                uploadStatus!!.size = length
                synchronized(this) { uploadFileTask?.onStatusChanged(uploadStatus!!) }
            }
            log.d(TAG, "All parts uploaded. Finalizing.")
            // Both paths finish here: the whole-file path uploads its content within this call,
            // and the part path only creates the file item from the stored tokens.
            filesCreated = createFinalFiles(
                inputStream as FileInputStream, length, batchRespectiveFileSize, isSubChunkFile
            )
            if (isSubChunkFile) {
                log.d(
                    TAG,
                    "uploadWithResumeSingleThread - isSubChunkFile -- mUploadStatus.mBytesTransferred: %d - length: %d",
                    uploadStatus!!.bytesTransferred, length
                )
                // For a whole-file upload, progress is reported only after finalization has
                // succeeded, with a null chunk reference because there are no separate parts.
                uploadStatus!!.bytesTransferred += length
                uploadFileTask!!.onProgress(length.toInt())
                uploadFileTask.onStatusChanged(uploadStatus!!)
                uploadFileTask.onChunkReady(null)
            }
        } catch (e: IOException) {
            log.e("DvtRemoteFileManager", "< uploadWithResume(): DvtException.ERR_IO", e)
            throw DvtException("err_io", e.message)
        } catch (e: OutOfMemoryError) {
            // Running out of memory ends the upload with null rather than an exception, after
            // asking for a garbage collection.
            log.e("DvtRemoteFileManager", "< uploadWithResume(): OutOfMemoryError", e)
            System.gc()
            return null
        } finally {
            // Runs on every exit, early null returns included: the stream is closed and
            // contentManager is cleared, so later cancel, pause and resume calls no longer reach
            // it.
            IOUtils.closeQuietly(inputStream)
            log.d(TAG, "mContentManager = 0x%h -> null", contentManager)
            contentManager = null
        }
        log.d(TAG, "< uploadWithResume()")
        return filesCreated
    }

    @Throws(DvtException::class)
    fun createFinalFiles(inputStream: FileInputStream, uploadFileLength: Long,
                         batchRespectiveFileSize: Int, isSubChunkFile: Boolean): UploadTaskResult.FilesCreated {

        // Tokens are attached first. A whole-file upload then adds one request covering the file
        // from position 0; since the file is no larger than an Int threshold, the toInt conversion
        // keeps its length unchanged.
        val fileItem = fileRequestItem!!
        applyContentTokens(uploadStatus!!.chunkStatuses, fileItem, itemRepositoryQuery)
        if (isSubChunkFile) {
            log.d(
                TAG,
                "Doing single-request content upload and finalize for %s (size=%d <= refChunkSize=%d)",
                fileItem.fileName, uploadFileLength, batchRespectiveFileSize
            )
            val request = ContentCreateRequest(inputStream.channel, 0L, uploadFileLength.toInt())
            request.setFilename(fileItem.fileName)
            fileItem.setContentCreateRequest(request)
        }
        val updatedValues = (uploadServiceProvider.get() as ChunkedUploadService).createFileItem(fileItem, folderItem!!)

        return UploadTaskResult.FilesCreated(
            updatedValues
        )
    }

    /**
     * RESULT_MONITOR_TIMEOUT bounds each wait of the chunked main loop, and UPLOAD_ATTEMPT_LIMIT
     * is compared with ChunkStatus.attempts. The state constants are the values compared with
     * ChunkStatus.state.
     */
    companion object {
        /** Maximum amount of time (in ms) the main upload thread waits for a chunk result before checking the upload state again.  */
        private const val RESULT_MONITOR_TIMEOUT = 5000

        /**
         * The maximum number of attempts to upload a chunk.
         */
        private const val UPLOAD_ATTEMPT_LIMIT = 3

        // ChunkStatus.state values:
        private const val PENDING = 0
        private const val UPLOADING = 1
        private const val FAILED = 4
        private const val UPLOADED = 3
        private const val TAG = "DvtRemoteFileManager"
        private const val FILE_CREATE_BATCH_ENABLED = "batchFileCreateEnabled"
        private const val DEBUG_FILE_CREATE_BATCH_COUNT = "file.create.batch.count"
    }

    /**
     * Uploads the file of the folder item. If the folder item already refers to uploaded content,
     * the file is linked to it, otherwise the file content is uploaded in chunks.
     */
    @Throws(DvtException::class)
    fun uploadWithResume(
        query: ItemRepositoryQuery,
        folderItem: FolderItem?,
        transferState: TransferStatus
    ): UploadTaskResult? {
        log.d(TAG, "uploadWithResume()")
        var result: UploadTaskResult? = null

        // A null folder item returns null before the shared status or fields are touched.
        if (folderItem == null) {
            log.d(TAG, "uploadWithResume: folder item is null")
            return result
        }

        if (uploadStatus !== transferState) {
            uploadStatus = transferState as UploadTransferStatus
        }

        /* Prepare for new processing. Reset the state of the current status. */
        uploadStatus!!.isActive = false
        uploadStatus!!.error = null

        this.folderItem = folderItem
        // The request item is derived from the folder item, and a non-empty item_repo_name
        // attribute replaces the query's name before the query is stored for applyContentTokens.
        fileRequestItem = dvtConfigurableProvider.get().toFileRequestItem(folderItem)
        val itemRepoName = Util.findAttributeValue(folderItem, "item_repo_name") as? String
        if (!TextUtils.isEmpty(itemRepoName)) {
            query.setName(itemRepoName)
        }
        itemRepositoryQuery = query

        // The upload's existence check stores the token and checksum of content the server
        // already holds on the folder item (UploadCheckExistManager, UploadQueue); both set means
        // the content is there.
        val eTag = folderItem.contentToken
        val fileToken = folderItem.checksum

        if ((null != fileRequestItem) && !TextUtils.isEmpty(fileRequestItem!!.fileName)) {
            // Linking needs both a non-empty content token and a checksum; then that single token
            // is stored at key 0 and no file bytes are uploaded.
            if (!TextUtils.isEmpty(eTag) && !TextUtils.isEmpty(fileToken)) {
                // Link the file to the existing content instead of uploading it
                log.d(TAG, "> linkToExistingFile")
                uploadStatus!!.isActive = false
                uploadStatus!!.error = null

                val contentTokens = SparseArray<String>()
                contentTokens.append(0, eTag)
                val fileItem = fileRequestItem!!
                applyContentTokens(contentTokens, fileItem, itemRepositoryQuery)
                if (isBatchCreateEnabled()) {
                    result = UploadTaskResult.ChunksUploaded(fileItem)
                } else {
                    result = UploadTaskResult.FilesCreated(
                        (uploadServiceProvider.get() as ChunkedUploadService).createFileItem(
                            fileItem, this.folderItem!!
                        )
                    )
                    log.d(TAG, "< linkToExistingFile")
                }
            } else {
                // Otherwise the content is uploaded through uploadChunked, which may still choose
                // the single-threaded path.
                result = uploadChunked(folderItem, transferState)
            }
        } else {
            // A missing request item or an empty file name returns null without uploading.
            log.d(TAG, "uploadWithResume: File request or file name is empty or null")
        }

        return result
    }
}
