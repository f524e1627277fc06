/*
 * Sends one batch of file requests to the server in a single file-create call. It builds the
 * request models, repository name and error-handling settings from the batch, then executes the
 * call. On server error 2310 it moves to the next upload folder index in preferences and retries
 * the whole batch recursively, up to a configured limit.
 */
package com.minonia.mobilecomponents.android.dvtransfer.upload.batch.utils

import com.bridato.syncdrive.android.model.datalayer.api.dv.user.impl.RepositoryManagerImpl
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPointImpl
import com.minonia.mobilecomponents.android.dvapi.apis.DvApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.Response
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.response.exceptions.impl.DvException
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvtransfer.datalayer.api.dv.user.req.ItemRepositoryQuery
import com.minonia.mobilecomponents.android.dvtransfer.exception.DvtException
import com.minonia.mobilecomponents.android.dvtransfer.impl.DvtConfigurableImpl
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.upload.batch.data.FileBatch
import com.minonia.mobilecomponents.android.dvtransfer.upload.data.FileCreateModelMapper

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * Built through the assisted factory below, so each executor is bound to exactly one batch. Its
 * lazy values are computed once and reused across retries.
 */
class BatchFileCreateExecutor @AssistedInject constructor(
    @Assisted private val batch: FileBatch,
    private val fileCreateModelMapper: FileCreateModelMapper,
    private val dvApiBrowser: DvApiBrowser,
    private val dvtConfigurable: DvtConfigurable) {

    data class RepositoryParams (
        val name: String,
        val type: String?,
    )

    /**
     * Pass 0 on the first call. Each retry passes the count plus one. With a limit of 3, calls
     * with counts 0, 1 and 2 each switch folder and retry, and a fourth failure at count 3 throws.
     * That makes four requests and three folder switches.
     */
    suspend fun doExecute(deviceFolderSwitchCount: Int) : Response<FileCreateResponse> {
            /**
             * The models are rebuilt on every call, including each recursive retry.
             */
            val models = filesMetadata.map { fileCreateModelMapper.createFromMetadata(it) }
            val response = dvApiBrowser.file().fileCreate(
                repositoryName = repositoryParams.name,
                files = models,
                errorHandlingParameters = errorHandlingParameters
            ).execute()
            /**
             * Only a network error caused by DvException with code 2310 leads to a retry. Every
             * other result, successful or failed, is returned unchanged.
             */
            if (response is Response.NetworkError<*>) {
                val exception = response.exception
                if (exception is DvException) {
                    if (("2310" == exception.dvErrorCode.toString())) {
                        // Too many device folder switches: stop with an error instead of retrying.
                        if (deviceFolderSwitchCount >= maxFolderCreationAttempts) {
                            throw DvtException(
                                "err_cancel_queue",
                                "createFinalize Hit max number of device folder creates => Cancel queue"
                            )
                        }
                        // Move to the next device folder and retry the batch
                        val dvtConfigurableImpl = dvtConfigurable as DvtConfigurableImpl
                        // Increments the stored index, which starts at 0 when nothing is stored.
                        // For example, a stored 2 becomes 3. This needs both config and
                        // preferences to be the concrete Impl classes, or the cast throws.
                        val folderIndex = (dvtConfigurableImpl.preferencesEndPoint as PreferencesEndPointImpl)
                            .getInt("upload_folder_index", 0) + 1
                        (dvtConfigurableImpl.preferencesEndPoint as PreferencesEndPointImpl)
                            .putInt(folderIndex, "upload_folder_index")
                        return doExecute(deviceFolderSwitchCount + 1)
                    }
                }
            }
            return response
    }

    /**
     * Read lazily from the API config, once per executor.
     */
    private val maxFolderCreationAttempts by lazy {
        (dvtConfigurable as DvtConfigurableImpl).apiConfigManager.sncConfigProvider
            .connections.maxFolderCreates
    }

    private val filesMetadata by lazy { batch.files }

    /**
     * Takes the repository from the first item, so the batch must not be empty (first() throws
     * otherwise). The code assumes every item shares that repository.
     */
    private val repositoryParams by lazy {
        filesMetadata.first().repoQuery.let {
            RepositoryParams(it.name, it.type)
        }
    }

    /**
     * Retries for 40x errors are fixed at 2. On error 2100, the action creates a repository with
     * this batch's name and type.
     */
    private val errorHandlingParameters by lazy {
        val dvtConfigurableImpl = dvtConfigurable as DvtConfigurableImpl
        ErrorHandlingParameters(
            maxRetriesForDvError2301 = dvtConfigurableImpl.dvError2301MaxRetries,
            retryDelayTimeForDvError2301Millis = dvtConfigurableImpl.apiConfigManager.sncConfigProvider
                .digitalVault.dvUpload.dvError2301RetryIntervalMilliSecs.toLong(),
            maxRetriesFor40xErrors = 2,
            actionForDvError2100 = {
                ((dvtConfigurableImpl).repositoryManager as RepositoryManagerImpl)
                    .create(ItemRepositoryQuery().apply {
                        name = repositoryParams.name; type = repositoryParams.type
                    })
            }
        )
    }

    @AssistedFactory
    interface Factory {
        fun create(
            batch: FileBatch
        ): BatchFileCreateExecutor
    }
}
