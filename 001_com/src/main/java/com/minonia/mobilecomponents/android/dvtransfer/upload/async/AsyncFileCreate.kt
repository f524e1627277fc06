/*
 * Uploads one folder item as a background file-create job and returns the server's JobModel.
 * createFile builds the media part and JSON metadata, then passes them to
 * callBackgroundFileCreate, which makes the network call and counts retries. If the server reports
 * the upload folder as full, createFile advances a stored folder index and rebuilds the request.
 * It does this up to a configured number of times, then throws err_cancel_queue. Cancelling the
 * model or the calling coroutine stops the request loop.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.async

import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import android.content.Context
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.interfaces.dv.DvApi
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.features.unavailable.ServiceUnavailable
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.network.FileCreateOperation
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FileCreate
import com.minonia.mobilecomponents.android.dvtransfer.upload.transport.FolderItemModel
import com.minonia.mobilecomponents.android.dvtransfer.util.MetaDataJsonGenerator
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.ensureActive
import okhttp3.MultipartBody
import retrofit2.Response
import javax.inject.Inject
import javax.inject.Provider

class AsyncFileCreate @Inject constructor(
    private val log: Log,
    context: Context,
    private val metaDataJsonGenerator: MetaDataJsonGenerator,
    private val remoteFileRequestBuilder: RemoteFileRequestBuilder,
    private val dvtConfigurable: DvtConfigurable,
    private val dvApiProvider: Provider<DvApi>,
    private val fileCreateOperationProvider: Provider<FileCreateOperation>,
    private val serviceUnavailableProvider: Provider<ServiceUnavailable>
) : FileCreate {

    /**
     * Resolved from its provider on first use, then reused by createFile and
     * callBackgroundFileCreate.
     */
    private val fileCreateOperation: FileCreateOperation by lazy { fileCreateOperationProvider.get() }
    private val serviceUnavailable: ServiceUnavailable by lazy { serviceUnavailableProvider.get() }

    override suspend fun createFile(model: FolderItemModel): JobModel? {
        // Without a checksum nothing is sent, and the result is null. The checksum names the media
        // part and goes into the JSON metadata.
        val mediaFile = model.folderItem.checksum ?: return null
        val fileRequestItem = dvtConfigurable.toFileRequestItem(model.folderItem)
        fileRequestItem.setRepoQuery(model.repositoryQuery)
        // The loop count comes from maxFolderCreates. If that value is zero or less, no request is
        // sent and the method goes straight to the cancel-queue error.
        val totalFolderCreateAttempts = (dvtConfigurable as DvtConfigurableImpl).apiConfigManager.sncConfigProvider.connections.maxFolderCreates
        var attempts = 0
        while (attempts < totalFolderCreateAttempts) {
            // The part is rebuilt on every attempt. The size limit is converted from KB to bytes,
            // so 2048 becomes 2,097,152.
            val part =
                remoteFileRequestBuilder.buildMediaPart(
                    fileRequestItem,
                    mediaFile,
                    dvtConfigurable.asyncUploadMaxFileSizeKb * 1024L,
                    0L
                )

            // This is read inside the loop, so each attempt's metadata carries the suffix that is
            // current at that point.
            val suffix = fileCreateOperation.getUploadFolderSuffix()
            // The media body's length goes into the metadata. OkHttp reports -1 when the length is
            // unknown.
            val contentLength = part.body.contentLength()

            val json =
                metaDataJsonGenerator.generateJsonMetaDataForAsyncFileCreate(
                    fileRequestItem,
                    suffix,
                    mediaFile,
                    contentLength
                )

            try {
                // repositoryQuery must be non-null here. A null value throws NullPointerException
                // before any request is made.
                return callBackgroundFileCreate(
                    model,
                    model.repositoryQuery!!,
                    remoteFileRequestBuilder.buildBackgroundUploadUrl(
                        fileRequestItem.repoQuery.name,
                        dvtConfigurable.userUid
                    ),
                    remoteFileRequestBuilder.buildJsonPart(fileRequestItem, json),
                    part,
                    remoteFileRequestBuilder.buildHeaders(true)
                )
            } catch (e: DvtException) {
                // Only err_folder_full leads to another attempt. Every other DvtException goes on
                // to the caller unchanged.
                when (e.code) {
                    // Move on to the next upload folder and try again
                    "err_folder_full" -> {
                        val preferences = (fileCreateOperation.configurable as DvtConfigurableImpl).preferencesEndPoint as PreferencesEndPointImpl
                        // Adds one to the persisted "upload_folder_index", which defaults to 0. A
                        // first full folder turns 0 into 1.
                        preferences.putInt(preferences.getInt("upload_folder_index", 0) + 1, "upload_folder_index")
                    }
                    else -> throw e
                }
                // Only folder-full failures are counted, because a success returns straight out of
                // the loop.
                attempts++
            }
        }

        // Reached only after maxFolderCreates folder-full errors in a row.
        log.error(TAG, "asyncFileCreate: 413, 2310: Hit max number of device folder creates => Cancel queue")
        throw DvtException(
            "err_cancel_queue",
            "asyncFileCreate Hit max number of device folder creates => Cancel queue"
        )
    }

    suspend fun callBackgroundFileCreate(
        model: FolderItemModel,
        itemRepositoryQuery: ItemRepositoryQuery,
        url: String,
        json: MultipartBody.Part,
        media: MultipartBody.Part,
        headers: HashMap<String, String>
    ): JobModel? {
        log.debug(TAG, "> callBackgroundFileCreate()")
        // The first call plus the configured retries. For example, 3 retries allow 4 counted
        // calls.
        val maxAttempts = dvtConfigurable.dvError2301MaxRetries + 1
        var retry = 0
        // Service-unavailable responses don't use up retries. They have their own limit of 5.
        var server500ErrorCount = 0
        // ensureActive runs after the condition is evaluated on each pass, so a cancelled
        // coroutine throws CancellationException before the next call.
        whileLoop@ while ((retry < maxAttempts && server500ErrorCount < 5 && !model.cancelled).also {
                ensureActive()
            }) {
            try {
                // execute() makes a blocking call on the current thread.
                val response: Response<JobModel> =
                    dvApiProvider.get().asyncUploadFile(url, json, media, headers).execute()

                log.debug(TAG, "response = ${response.code()}")
                val isServiceUnavailable = ServiceUnavailable.isServiceUnavailable(response.code())
                // This is set on every response, so a later normal response clears the flag again.
                dvtConfigurable.setServer500Error(isServiceUnavailable)

                // A true result means the error code was taken as retryable. The loop then tries
                // again with retry one higher.
                val handled = fileCreateOperation.handleErrorCode(
                    itemRepositoryQuery.name,
                    itemRepositoryQuery.type,
                    response.code(),
                    response.errorBody(),
                    retry
                )

                if (!handled) {
                    if (serviceUnavailable.handle(response.raw())) {
                        log.warn(TAG, "service unavailable")
                        server500ErrorCount++
                        continue@whileLoop
                    } else {
                        // Returns the parsed body as it is. This can be null when the response
                        // carries no JobModel.
                        return response.body()
                    }
                } else {
                    retry++
                }
            } catch (e: Exception) {
                // Once the model is cancelled, any exception is swallowed and counted as a retry
                // instead.
                if (!model.cancelled) {
                    when (e) {
                        is DvtException -> throw e
                        else -> {
                            log.exception(TAG, "ERR_CONN", e)
                            // Other failures, such as I/O errors, are logged and replaced by
                            // err_conn.
                            throw DvtException().apply { code = "err_conn" }
                        }
                    }
                } else retry++
            }
        }

        // The loop ends without a response when retries run out, when 5 service-unavailable
        // responses have come back, or when the model is cancelled. Only cancellation returns null
        // instead of throwing.
        if (!model.cancelled) throw DvtException().apply {
            code = "err_retries_exceeded"
        }

        return null
    }

    // Throws if the calling coroutine has been cancelled
    private suspend fun ensureActive() {
        // coroutineScope exposes the caller's coroutine context, so that context's cancellation
        // state is checked.
        coroutineScope { coroutineContext.ensureActive() }
    }

    companion object {
        private val TAG = "AsyncFileCreate"
    }

}
