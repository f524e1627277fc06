/*
 * Uploads one file to a remote repository with a resumable protocol, continuing from the offset
 * the server reports when an earlier attempt left a request id behind. createFile runs a bounded
 * retry loop: it looks up a request id by checksum in UploadQueueDao, asks the server for the
 * resume offset through callResumableUploadQuery, stores a fresh id when starting from zero, then
 * has resumableFileCreate build the URL, multipart parts and headers and send them through
 * callResumableFileCreate. The DAO row keyed by checksum is the state carried between attempts and
 * is deleted once a job id comes back. Missing job ids and exceptions share one counter, and null
 * responses use a second one; either counter can end the loop.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.resumable

import android.content.Context
import com.bridato.syncdrive.android.model.configuration.FeatureManager
import com.minonia.android.network.utils.NetworkUtils
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.common.feature.FeatureIdentifier
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvNonIdempotentApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.bridato.syncdrive.android.model.datalayer.api.dv.user.req.FileRequestItem
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FolderItemModel
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.dao.UploadQueueDao
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.db.entity.UploadQueueEntity
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator
import com.minonia.mobilecomponents.android.dvtransfer.util.ResponseConverterUtil
import com.minonia.mobilecomponents.android.storage.util.MediaStoreHelper
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive
import okhttp3.MultipartBody
import java.io.IOException
import java.net.HttpURLConnection
import java.util.UUID
import javax.inject.Inject
import javax.inject.Provider

/**
 * Implements FileCreate for resumable uploads; collaborators are injected, and the operation and
 * service-unavailable handler are fetched lazily from their providers.
 */
class ResumableFileCreate @Inject constructor(
    private val logger: Log,
    context: Context,
    private val metaDataJsonGenerator: MetaDataJsonGenerator,
    private val resumableUploadRequestBuilder: ResumableUploadRequestBuilder,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val dvtConfigurable: DvtConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val dvNonIdempotentApiProvider: Provider<DvNonIdempotentApi>,
    private val fileCreateOperationProvider: Provider<FileCreateOperation>,
    private val uploadQueueDao: UploadQueueDao,
    private val mediaStoreHelper: MediaStoreHelper,
    private val responseConverterUtil: ResponseConverterUtil,
    serviceUnavailableProvider: Provider<ServiceUnavailable>
) :
    FileCreate {

    /**
     * The provider is only asked once, on the first fresh upload that needs the upload folder
     * suffix.
     */
    private val fileCreateOperationLazy = lazy { fileCreateOperationProvider.get() }
    private val fileCreateOperation by fileCreateOperationLazy

    /**
     * Fetched on the first server response and reused for every later one.
     */
    private val serviceUnavailableLazy = lazy { serviceUnavailableProvider.get() }
    private val serviceUnavailable by serviceUnavailableLazy

    /**
     * Returns the job model once the server gives a non-empty job id. Returns null when the item
     * has no checksum, when it is cancelled, or when the server rejects it with err_httpcode.
     * Throws err_retries_exceeded when a counter runs out without cancellation.
     */
    override suspend fun createFile(model: FolderItemModel): JobModel? {
        // The checksum is the key of the upload queue row, so without it there is nothing to
        // resume by.
        val checkSum = model.folderItem.getChecksum() ?: return null
        val path = model.folderItem.identifier.toString()
        val requestFile = dvtConfigurable.toFileRequestItem(model.folderItem)
        logger.d(LOG_TAG, "> upload($path, $checkSum)")

        try {
            var retryCount = 0
            var serviceUnavailableCount = 0
            // The configured value counts extra attempts, so a setting of 2 allows 3 passes
            // counted by retryCount.
            val maxRetries = dvtConfigurable.dvError2301MaxRetries + 1

            // Null responses are counted apart from other failures and stop the loop after
            // MAX_SERVICE_UNAVAILABLE_COUNT, which is 5.
            while (retryCount < maxRetries && serviceUnavailableCount < MAX_SERVICE_UNAVAILABLE_COUNT && !model.cancelled) {
                // Stops here if the calling coroutine has been cancelled
                coroutineScope { ensureActive() }

                try {
                    var offset: Long
                    // An empty id means no earlier attempt is recorded for this checksum.
                    var requestId = uploadQueueDao.getRequestIdByCheckSum(checkSum) ?: ""
                    val fileSize = getFileSize(requestFile)
                    logger.d(LOG_TAG, "> upload() requestId: $requestId")

                    if (requestId.isEmpty()) {
                        offset = 0
                    } else {
                        // A null repositoryQuery throws here, and the generic catch counts that as
                        // an ordinary retry.
                        offset = callResumableUploadQuery(requestId, model.repositoryQuery!!.name)
                        logger.d(LOG_TAG, "> upload() callResumableUploadQuery, requestId: $requestId, offset:$offset")
                        if (model.cancelled) {
                            logger.d(LOG_TAG, "upload() cancelled ")
                            return null
                        }

                        logger.d(LOG_TAG, "> upload() fileSize = $fileSize")
                        // A server offset past the local size cannot be continued; for example
                        // 5000 against a 4000-byte file restarts at 0.
                        if (offset > fileSize) {
                            logger.d(LOG_TAG, "upload() offset greater then file size we start the upload from the beginning")
                            offset = 0
                        }
                        // A zero offset can come from the server, from the reset above, or from a
                        // query that got no offset header; the stale row is removed so a new id is
                        // stored below.
                        if (offset == 0L) {
                            logger.d(LOG_TAG, "upload() file has been deleting on the server we start from the beginning")
                            uploadQueueDao.deleteByCheckSum(checkSum)
                            logger.d(LOG_TAG, "> upload() delete requestId: $requestId")
                        }
                    }

                    if (!model.cancelled) {
                        // Progress is reported as offset and size before any bytes are sent, so a
                        // resumed upload starts partway.
                        model.uploadCallback?.onUploadProgressChange2(
                            model.folderItem,
                            offset,
                            fileSize
                        )

                        // The new id is saved before the request is sent, so a later pass can
                        // query the server with it if this one fails.
                        if (offset == 0L) {
                            requestId = UUID.randomUUID().toString()
                            uploadQueueDao.insert(UploadQueueEntity(requestId, checkSum, path))
                            logger.d(LOG_TAG, "> upload() insert requestId: $requestId")
                        }

                        val responseJobModel =
                            resumableFileCreate(model, requestFile, checkSum, requestId, offset)
                        // Null comes from a response the service-unavailable handler accepted, or
                        // from any response whose body is null.
                        if (responseJobModel == null) {
                            serviceUnavailableCount += 1
                            logger.w(LOG_TAG, "service unavailable")
                        } else {
                            val jobId = responseJobModel.jobDataModel?.jobId?.value
                            // A body without a job id counts as an ordinary failed attempt.
                            if (jobId.isNullOrEmpty()) {
                                retryCount += 1
                                logger.e(LOG_TAG, "upload, no model")
                            } else {
                                // The row is removed on success, so a later upload of the same
                                // checksum starts fresh.
                                uploadQueueDao.deleteByCheckSum(checkSum)
                                logger.d(LOG_TAG, "> upload() deleteRequestId: $requestId")
                                return responseJobModel
                            }
                        }
                    }
                } catch (e: Exception) {
                    logger.e(LOG_TAG, "upload", e)
                    // With the item cancelled the loop condition ends it, so the exception is only
                    // counted.
                    if (model.cancelled) {
                        ++retryCount
                    } else when (e) {
                        is IOException -> {
                            // The wait happens only if another pass will follow; with maxRetries 3
                            // and retryCount 2 the loop ends without delay. The delay grows with
                            // retryCount from the configured initial interval.
                            if (retryCount + 1 < maxRetries) {
                                val delayDuration = NetworkUtils.computeBackoffDelay(
                                    retryCount, (dvtConfigurable as DvtConfigurableImpl).configuration.sncConfigProvider.core
                                        .httpInitialRetryInterval
                                )
                                logger.d(LOG_TAG, "upload() - io exception, waiting $delayDuration")
                                delay(delayDuration)
                            }
                            ++retryCount
                        }
                        is DvtException -> {
                            // err_httpcode marks the HTTP 400 rejections detected in
                            // callResumableFileCreate; the item is skipped and its queue row is
                            // left in place.
                            if (e.code == "err_httpcode") {
                                logger.e(LOG_TAG, "upload, received http error code ${e.message} we skip the item")
                                return null
                            } else {
                                ++retryCount
                            }
                        }
                        else -> ++retryCount
                    }
                }
                logger.d(LOG_TAG, "upload() - retry : $retryCount")
            }
            // A cancelled coroutine throws here, so it is not reported as retries exceeded.
            coroutineScope { ensureActive() }

            if (!model.cancelled) {
                logger.d(LOG_TAG, "upload() - retries exceeded")
                // Also reached when the null-response counter hits its limit, not only after
                // retryCount runs out.
                throw DvtException().apply { code = "err_retries_exceeded" }
            } else {
                return null
            }
        } finally {
            logger.d(LOG_TAG, "< upload()")
        }
    }

    /**
     * Sends the prepared multipart request synchronously and turns the response into a job model,
     * null, or an err_httpcode exception.
     */
    private suspend fun callResumableFileCreate(
        model: FolderItemModel,
        finalUrl: String,
        metaDataPart: MultipartBody.Part?,
        filePart: MultipartBody.Part,
        headerMap: HashMap<String, String>
    ): JobModel? {
        logger.d(LOG_TAG, "callResumableFileCreate()")
        val call =
            dvNonIdempotentApiProvider.get()
                .resumableUploadFile(finalUrl, metaDataPart, filePart, headerMap)
        // The in-flight call is exposed on the model while execute runs and cleared when it
        // returns normally.
        model.call = call
        val response = call.execute()
        model.call = null
        logger.d(LOG_TAG, "response = ${response.code()}")
        val responseCode = response.code()
        (dvtConfigurable as DvtConfigurableImpl).setServer500Error(ServiceUnavailable.isServiceUnavailable(responseCode))
        // A response the handler accepts yields null, which createFile counts toward
        // MAX_SERVICE_UNAVAILABLE_COUNT.
        return if (serviceUnavailable.handle(response.raw())) {
            null
        } else {
            response.errorBody()?.let {
                val errorCode = responseConverterUtil.getErrorCodeFromBody(it)
                logger.d(LOG_TAG, "handleUploadServerResponseCode, responseCode = $responseCode, errorCode = $errorCode")
                // Only HTTP 400 with one of these three error codes, compared ignoring case,
                // aborts the item; other error bodies fall through to the body below.
                if (responseCode == HttpURLConnection.HTTP_BAD_REQUEST && ("1069".equals(
                        errorCode, ignoreCase = true
                    ) || "2206".equals(
                        errorCode, ignoreCase = true
                    ) || "2216".equals(
                        errorCode, ignoreCase = true
                    ))
                ) {
                    throw DvtException("err_httpcode", "$responseCode / $errorCode")
                }
            }
            // For an unsuccessful response this body is normally null, which the caller counts
            // like service unavailable.
            return response.body()
        }
    }

    /**
     * Returns the server's resume offset for a request id, or 0 when the response is accepted by
     * the service-unavailable handler or carries no offset header. A non-numeric header makes
     * toLong throw, which createFile counts as a retry.
     */
    private suspend fun callResumableUploadQuery(requestId: String, repoName: String): Long {
        logger.d(LOG_TAG, "> resumableFileQuery()")
        val dvApi = dvApiProvider.get()
        var offset: Long = 0

        val userUid = (dvtConfigurable as DvtConfigurableImpl).userUid
        // Query URL: base URL, then user/<uid>/repository/<repo>/file/resumable/query.
        val finalUrl =
            StringBuilder((resumableUploadRequestBuilder.dvtConfigurable as DvtConfigurableImpl).baseUrl)
                .append("user/").append(userUid).append("/repository/").append(repoName)
                .append("/file/resumable/query").toString()
        val headerMap = remoteFileRequestBuilder.buildHeaders(true)
        // The request id tells the server which partial upload to report on.
        headerMap["x-vault-resumable-request-id"] = requestId
        val response = dvApi.resumableUploadQuery(finalUrl, headerMap).execute()
        logger.d(
            LOG_TAG,
            "callResumableUploadQuery response = ${response.code()}"
        )
        val responseCode = response.code()
        dvtConfigurable.setServer500Error(ServiceUnavailable.isServiceUnavailable(responseCode))
        return if (serviceUnavailable.handle(response.raw())) {
            offset
        } else {
            val offsetStr = response.headers()["x-vault-resume-at-content-offset"]
            if (offsetStr != null) {
                logger.d(LOG_TAG, "offset = ${offsetStr}")
                offset = offsetStr.toLong()
            }
            offset
        }
    }

    /**
     * The size comes from MediaStoreHelper by uri and file name and is compared against the server
     * offset.
     */
    private fun getFileSize(requestFile: FileRequestItem): Long {
        return mediaStoreHelper.getFileSizeOf(requestFile.uri, requestFile.getFileName())
    }

    /**
     * Builds the resumable create request for one attempt: media part from offset, conflict-mode
     * URL, metadata only when starting fresh, and intent headers keyed by the request id.
     */
    private suspend fun resumableFileCreate(
        model: FolderItemModel,
        requestFile: FileRequestItem,
        checkSum: String,
        requestId: String,
        offset: Long
    ): JobModel? {
        requestFile.repoQuery = model.repositoryQuery
        // The media part is built to start at offset, so a resumed request carries only the
        // remaining bytes.
        val filePart = remoteFileRequestBuilder.buildMediaPart(requestFile, checkSum, -1L, offset)
        // This length only feeds the metadata JSON, which is built only when offset is 0.
        val fileSize = filePart.body.contentLength()
        val repoName = requestFile.repoQuery.name
        val userUid = (dvtConfigurable as DvtConfigurableImpl).userUid
        resumableUploadRequestBuilder.log.d(
            ResumableUploadRequestBuilder.LOG_TAG,
            "urlRequestForResumableCreate for user with - $userUid and repository - $repoName"
        )
        val urlBuilder =
            StringBuilder((resumableUploadRequestBuilder.dvtConfigurable as DvtConfigurableImpl).baseUrl)
                .append("user/").append(userUid).append("/repository/").append(repoName)
                .append("/file/resumable/background")
        // The feature flag picks copyIfDifferent; otherwise conflicts are solved with copy.
        if ((resumableUploadRequestBuilder.featureManager as FeatureManager).isFeatureEnabled(FeatureIdentifier("copyIfDifferentEnabled"))) {
            urlBuilder.append("?conflictSolve=copyIfDifferent")
        } else {
            urlBuilder.append("?conflictSolve=copy")
        }
        val finalUrl = urlBuilder.toString()

        var jsonPart: MultipartBody.Part? = null
        // A fresh upload sends no checksum; a resumed one sends it along
        val finalCheckSum = if (offset == 0L) {
            // Metadata JSON carries the upload folder suffix, checksum and size, and is attached
            // only to a fresh upload.
            val folderSuffix: String = fileCreateOperation.getUploadFolderSuffix()
            val jsonObject = metaDataJsonGenerator.generateJsonMetaDataForAsyncFileCreate(
                requestFile,
                folderSuffix,
                checkSum,
                fileSize
            )
            jsonPart = remoteFileRequestBuilder.buildJsonPart(requestFile, jsonObject)
            ""
        } else {
            checkSum
        }

        resumableUploadRequestBuilder.log.d(
            ResumableUploadRequestBuilder.LOG_TAG,
            "buildHeadersForResumableCreate for file with - $finalCheckSum and request - $requestId"
        )
        val headerMap = remoteFileRequestBuilder.buildHeaders(true)
        // Expect: 100-continue asks the server to accept the headers before the body is sent.
        headerMap["Expect"] = "100-continue"
        // Intent is upload for a fresh request and resume otherwise, with the checksum sent only
        // when resuming.
        if (finalCheckSum.isEmpty()) {
            headerMap["x-vault-resumable-intent"] = "upload"
        } else {
            headerMap["x-vault-resumable-intent"] = "resume"
            headerMap["x-vault-resumable-file-checksum"] = finalCheckSum
        }
        headerMap["x-vault-resumable-request-id"] = requestId
        return callResumableFileCreate(model, finalUrl, jsonPart, filePart, headerMap)
    }

    /**
     * LOG_TAG labels log lines; MAX_SERVICE_UNAVAILABLE_COUNT caps null responses in createFile.
     */
    companion object {
        private const val LOG_TAG = "ResumableFileCreate"
        private const val MAX_SERVICE_UNAVAILABLE_COUNT = 5
    }
}
