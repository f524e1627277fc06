/*
 * Starts server-side file creation for one folder item and reports the outcome through the item's
 * upload callback. fileCreateOperation2 either sends an item that already carries a content token
 * to the batch handler for finalization, or launches upload on the default dispatcher and stores
 * that coroutine in model.job. upload reports zero progress and asks fileCreate for a job. When it
 * gets a job id, it reports full progress, registers the job with jobManager and reports success.
 * Failures become onUploadError2 calls unless the item was cancelled.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.transport

import android.content.Context
import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvapi.di.`DvApiModule_ProvideDvApi$dvapi_releaseFactory`
import com.minonia.mobilecomponents.android.dvapi.model.dv.async.job.JobModel
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.transport.RemoteFileRequestBuilder
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler
import dagger.assisted.AssistedFactory
import java.util.concurrent.CancellationException
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private const val TAG = "UploadService"

class UploadService(
    val log: Log,
    context: Context,
    remoteFileRequestBuilder: RemoteFileRequestBuilder,
    val dvtConfigurable: DvtConfigurable,
    dvApiProvider: `DvApiModule_ProvideDvApi$dvapi_releaseFactory`,
    contextPool: CoroutineContextProvider,
    val jobManager: JobManager,
    val fileCreateOperationProvider: Provider<*>,
    val batchFileCreatorHandler: BatchFileCreatorHandler?,
    val fileCreate: FileCreate,
) : CoroutineScope {

    /**
     * The coroutine launched here runs on the default dispatcher, off the caller's thread.
     */
    override val coroutineContext = contextPool.defaultDispatcher

    /**
     * Creates a file for the given folder item.
     *
     * @return `false` if the item has no checksum, otherwise `true`.
     */
    fun fileCreateOperation2(model: FolderItemModel): Boolean {
        log.d(TAG, "> fileCreateOperation()")

        val item = model.folderItem
        val checksum = item.getChecksum()
        if (checksum == null) {
            log.w(TAG, "fileCreateOperation(), no checksum")
            return false
        }

        log.d(TAG, "fileCreateOperation(), checksum = $checksum")

        // An item that already has a content token is not uploaded again; it goes straight to
        // batch finalization.
        val existingContentToken = model.folderItem.getContentToken()

        if (!existingContentToken.isNullOrEmpty()) {
            log.d(TAG, "fileCreateOperation(), existingContentToken = $existingContentToken")

            // Requires dvtConfigurable to be DvtConfigurableImpl; any other implementation makes
            // this cast throw.
            val fileRequestItem = (dvtConfigurable as DvtConfigurableImpl).toFileRequestItem(model.folderItem)
            fileRequestItem.setRepoQuery(model.repositoryQuery)
            fileRequestItem.setContentTokens(listOf(existingContentToken))

            batchFileCreatorHandler?.enqueueForFinalization(
                fileRequestItem, model.folderItem,
            )

            log.d(TAG, "fileCreateOperation(), file enqueued for batch processing")

            // Success is reported as soon as the request is enqueued.
            model.uploadCallback?.onUploadSuccess2(model.folderItem)

            log.d(TAG, "< fileCreateOperation()")
            return true
        }

        model.job = launch(coroutineContext) {
            try {
                upload(model)
            } catch (e: Exception) {
                log.e(TAG, "fileCreateOperation", e)
                // A cancellation is logged but not reported as an upload error.
                if (e !is CancellationException) {
                    model.uploadCallback?.onUploadError2(model.folderItem, e)
                }
            }

            log.d(TAG, "< fileCreateOperation()")
        }

        // True means the work was started, not that the upload finished.
        return true
    }

    suspend fun upload(model: FolderItemModel) {
        val fileSize = model.folderItem.getFileSize()

        log.d(TAG, "upload, fileSize = $fileSize")
        // With a file size of 0 the callback ignores this call, because it skips totals that are
        // not positive.
        model.uploadCallback?.onUploadProgressChange2(model.folderItem, 0, fileSize)

        val uploadModel: JobModel? = fileCreate.createFile(model)
        // Any missing link in the chain yields null, and the branch below treats that the same as
        // an empty id.
        val jobId = uploadModel?.jobDataModel?.jobId?.value

        // Checked after createFile returns, so a cancelled item reports neither success nor error,
        // even if a job was created.
        if (!model.cancelled) {
            if (jobId != null && jobId.isNotEmpty()) {
                // Progress is set to full once the job exists, and success is reported once it is
                // added; JobManager reports a later failure of the job.
                model.uploadCallback?.onUploadProgressChange2(model.folderItem, fileSize, fileSize)

                // repositoryQuery must be set here; when upload runs from fileCreateOperation2, a
                // null value throws and that coroutine's catch reports it as an error.
                val name = model.repositoryQuery!!.name
                val contentType = model.repositoryQuery!!.type
                jobManager.addJob(model.folderItem, name, contentType, jobId)
                model.uploadCallback?.onUploadSuccess2(model.folderItem)
            } else {
                log.i(TAG, "upload, no model")
                model.uploadCallback?.onUploadError2(model.folderItem, null)
            }
        } else {
            log.i(TAG, "upload cancelled")
        }
    }

    @AssistedFactory
    interface Factory {
        /**
         * Supplies the per-instance batch handler and file creator; everything else is injected.
         */
        fun create(batchFileCreatorHandler: BatchFileCreatorHandler?, fileCreate: FileCreate): UploadService
    }
}
