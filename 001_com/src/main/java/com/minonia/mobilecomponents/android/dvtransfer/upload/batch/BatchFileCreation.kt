/*
 * Creates a batch of files on the DV and reports the outcome of each processBatch call to the
 * delegate. An executor built for the batch sends the create request. A response holding created
 * files is used directly, while an ongoing job is followed through a job monitor until it yields
 * file nodes. Error responses, and DvtExceptions thrown along the way, become a failed Result
 * wrapping BatchFileCreationException with the batch's files. Each report is delivered on the main
 * dispatcher.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch

import com.minonia.android.coroutines.CoroutineContextProvider
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.repo.FileNode
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.BatchFileCreationResult
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.dispatcher.BatchProcessingDispatcher
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.exception.BatchFileCreationException
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.BatchFileCreateExecutor
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils.FileCreateDvExceptionConverter
import com.minonia.mobilecomponents.android.dvtransfer.upload.job.BatchFileJobMonitor
import com.minonia.mobilecomponents.android.dvtransfer.upload.service.BatchFileCreatorHandler

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import kotlinx.coroutines.withContext

/**
 * The Class which handles the batch creation process for a [FileBatch].
 */
class BatchFileCreation @AssistedInject constructor(
    @Assisted private val delegate: BatchFileCreationDelegate,
    val coroutineContextProvider: CoroutineContextProvider,
    private val batchFileJobMonitorFactory: BatchFileJobMonitor.Factory,
    val dvtConfigurable: DvtConfigurable,
    private val dvExceptionConverter: FileCreateDvExceptionConverter,
    private val batchFileCreateExecutorFactory: BatchFileCreateExecutor.Factory
) {
    // Set by the handler's start and cleared by its stop; items are dispatched only while set.
    var batchProcessingDispatcher: BatchProcessingDispatcher? = null

    /**
     * Processes a batch of files and creates them on the DV
     * @param batch files to be created
     */
    suspend fun processBatch(batch: FileBatch) {
        // Only DvtException is caught here, including the one monitorJob throws for an empty job
        // result; any other exception leaves this method without the delegate being notified.
        try {
            // The injected factory builds a new executor from this batch on every call.
            val executor = batchFileCreateExecutorFactory.create(batch)
            when (val result = executor.doExecute(0)) {
                is Response.Success -> {
                    // This may suspend while a job is monitored; a DvtException thrown there skips
                    // the success report and is handled by the catch below.
                    val fileNodeList = result.handleCreateResponse()
                    // Only the report is switched to the main dispatcher; the request and job
                    // monitoring above run in the caller's coroutine context.
                    withContext(coroutineContextProvider.mainDispatcher) {
                        (delegate as BatchFileCreatorHandler).handleFinalizationResult(
                            Result.success(BatchFileCreationResult(batch.files, fileNodeList))
                        )
                    }
                }
                else -> {
                    // Every non-success response is treated as an error and mapped by
                    // toDvtException; for example, a LocalError becomes code err_io.
                    val dvtException = (result as Response.Error<FileCreateResponse>).toDvtException()
                    withContext(coroutineContextProvider.mainDispatcher) {
                        (delegate as BatchFileCreatorHandler).handleFinalizationResult(
                            Result.failure(BatchFileCreationException(batch.files, dvtException))
                        )
                    }
                }
            }
        } catch (exc: DvtException) {
            // The failure carries the batch's files, so the delegate can tell which files were not
            // created.
            withContext(coroutineContextProvider.mainDispatcher) {
                (delegate as BatchFileCreatorHandler).handleFinalizationResult(
                    Result.failure(BatchFileCreationException(batch.files, exc))
                )
            }
        }
    }

    /**
     * The when must cover every FileCreateResponse case to compile as an expression: Created
     * returns its file list at once, while Ongoing waits on the job.
     */
    private suspend fun Response.Success<FileCreateResponse>.handleCreateResponse(): List<FileNode> =
        when (this.value) {
            is FileCreateResponse.Created -> (this.value as FileCreateResponse.Created).files.fileList
            is FileCreateResponse.Ongoing -> monitorJob((this.value as FileCreateResponse.Ongoing).job)
        }

    private suspend fun monitorJob(job: Job): List<FileNode> {
        // The monitor is created for the job's uid and queried with retryCount 1.
        val monitor = batchFileJobMonitorFactory.create(job.uid)
        val createFileNodeList = monitor.doExecute(retryCount = 1)
        // An empty node list counts as a failure. For example, a job that finishes without
        // returning files throws err_generic here, and processBatch reports a failed batch.
        if (createFileNodeList.isEmpty()) throw DvtException(code = "err_generic")
        return createFileNodeList
    }

    /**
     * LocalError maps to err_io, and NetworkError with a DvException maps by its DV error code.
     * NetworkError with any other exception maps to err_conn, and any other error maps to
     * err_generic. The code is compared as a string; for example, a DvException with code 2300
     * gives err_user_quota_exceeded, and any unlisted code falls back to err_generic.
     */
    private fun Response.Error<FileCreateResponse>.toDvtException() =
        when (this) {
            is Response.LocalError -> DvtException("err_io", this.exception.message, this.exception)
            is Response.NetworkError ->
                (this.exception as? DvException)
                    ?.let { dvException ->
                        // Maps the DV error code of a failed file creation to a DvtException
                        when (dvException.dvErrorCode.toString()) {
                            "1069", "1078", "2002", "2113", "2206", "2216" ->
                                FileCreateDvExceptionConverter.createClearProgressError()
                            "2300" -> DvtException(
                                "err_user_quota_exceeded",
                                "createFinalize got HTTP Status 413 with DV Error Code 2300. Quota exceeded!"
                            )
                            "2310" -> DvtException(
                                "err_folder_full",
                                "createFinalize got HTTP Status 413 with DV Error Code 2310. Folder is full!"
                            )
                            else -> DvtException(code = "err_generic")
                        }
                    }
                    ?: DvtException("err_conn", this.exception.message, this.exception)
            else -> DvtException(code = "err_generic")
        }

    /**
     * Dagger generates this factory; callers pass only the delegate, and the other constructor
     * parameters are injected.
     */
    @AssistedFactory
    /**
     * Factory interface to enable Assisted Injection of this class.
     * @suppress
     */
    interface Factory {
        fun create(
            delegate: BatchFileCreationDelegate
        ): BatchFileCreation
    }
}
