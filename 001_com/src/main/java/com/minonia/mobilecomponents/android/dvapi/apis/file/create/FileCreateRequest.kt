/*
 * Describes one POST that creates file entries in a user's repository. The URL path comes from
 * injected configuration and the XML body comes from the body factory. Three error strategies are
 * registered at construction, each configured from the caller's ErrorHandlingParameters. A 202
 * reply is parsed as a Job and wrapped as Ongoing; any other status handed to convertResponse is
 * parsed as Files and wrapped as Created. The assisted Factory supplies the repository name, the
 * models and the error parameters, while Dagger injects the configuration and the body factory.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.body.Body
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl.PostRequest
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.FileCreateBody
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.body.data.FileCreateModel
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.BadRequestErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.ConflictErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.errors.NotFoundErrorStrategy
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters.ErrorHandlingParameters
import com.minonia.mobilecomponents.android.dvapi.apis.file.create.response.FileCreateResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.finalize.Files
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import okhttp3.ResponseBody

/**
 * Creates new files with specs defined by the given models and stores them in the given repository.
 *
 * @property repositoryName repository in which to store new objects
 * @property errorParameters configuration which allows to define number of retries when the [NetworkErrorStrategy] performs recoverable action
 * @property configuration contains additional settings for outgoing request
 */
class FileCreateRequest @AssistedInject constructor(
    @Assisted private val repositoryName: String,
    @Assisted private val files: List<FileCreateModel>,
    @Assisted private val errorParameters: ErrorHandlingParameters,
    private val configuration: DvConfigurable,
    private val fileCreateBodyFactory: FileCreateBody.Factory
) : PostRequest<FileCreateResponse>() {

    /**
     * Kotlin initializes constructor properties before init blocks, so errorParameters is already
     * set when the create helpers read it.
     */
    init {
        addNetworkErrorStrategy(createBadRequestErrorStrategy())
        addNetworkErrorStrategy(createConflictErrorStrategy())
        addNetworkErrorStrategy(createNotFoundErrorStrategy())
    }

    override fun getUrlPath(): String {
        // The flag changes only the conflictSolve value; both variants send asyncSupported=true.
        // For example, userUid u1 and repository r give
        // /user/u1/repository/r/file?conflictSolve=copy&asyncSupported=true when the flag is off.
        return if(configuration.copyIfDifferentEnabled) {
            "/user/${configuration.userUid}/repository/$repositoryName/file?conflictSolve=copyifdifferent&asyncSupported=true"
        } else {
            "/user/${configuration.userUid}/repository/$repositoryName/file?conflictSolve=copy&asyncSupported=true"
        }
    }

    /**
     * A new body object is built from the same model list on every call.
     */
    override fun getBody(): Body = fileCreateBodyFactory.create(files)

    /**
     * Only 202 selects the Job path; every other code passed here, such as 200 or 201, is parsed
     * as a Files list.
     */
    override fun convertResponse(code: Int, responseBody: ResponseBody): FileCreateResponse {
        // 202 Accepted: the creation continues asynchronously as a job
        val response = if (code == 202) {
            createOngoingResponse(responseBody)
        } else {
            createFinishedResponse(responseBody)
        }

        return response
    }

    private fun createOngoingResponse(responseBody: ResponseBody): FileCreateResponse {
        val descriptorsCreationEvent =
            getXmlResponseBodyConverter().convert(responseBody, Job::class.java)

        return FileCreateResponse.Ongoing(descriptorsCreationEvent)
    }

    private fun createFinishedResponse(responseBody: ResponseBody): FileCreateResponse {
        val files =
            getXmlResponseBodyConverter().convert(responseBody, Files::class.java)

        return FileCreateResponse.Created(files)
    }

    /**
     * The same maxRetriesFor40xErrors value is shared with the not-found strategy below.
     */
    private fun createBadRequestErrorStrategy() =
        BadRequestErrorStrategy(errorParameters.maxRetriesFor40xErrors)

    /**
     * Conflict handling has its own retry count and a delay in milliseconds, both taken from the
     * settings named for DV error 2301.
     */
    private fun createConflictErrorStrategy() =
        ConflictErrorStrategy(
            errorParameters.maxRetriesForDvError2301,
            errorParameters.retryDelayTimeForDvError2301Millis
        )

    /**
     * Besides the shared 40x retry count, this strategy also receives the configured action for DV
     * error 2100.
     */
    private fun createNotFoundErrorStrategy() =
        NotFoundErrorStrategy(
            errorParameters.maxRetriesFor40xErrors,
            errorParameters.actionForDvError2100
        )

    /**
     * Builds [FileCreateRequest] with all necessary parameters.
     */
    @AssistedFactory
    interface Factory {
        // Callers pass only the three assisted values; Dagger fills in the configuration and the
        // body factory.
        fun create(
            repositoryName: String,
            files: List<FileCreateModel>,
            errorParameters: ErrorHandlingParameters
        ): FileCreateRequest
    }
}
