/*
 * Fetches a job's status with a GET request to the user's job path and turns the XML body into a
 * JobStatusResponse. The job uid comes from the assisted factory and the configuration is
 * injected. convertResponse maps the job's status string to a Success, Error, Cancelled or Running
 * result.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job.get

import com.minonia.mobilecomponents.android.dvapi.apis.base.request.impl.GetRequest
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobError
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvapi.model.dv.job.Job
import com.minonia.mobilecomponents.android.dvapi.model.network.DvConfigurable

import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

import java.io.IOException

import okhttp3.ResponseBody

class JobStatusRequest @AssistedInject constructor(
    @Assisted private val jobUid: String,
    private val configuration: DvConfigurable,
) : GetRequest<JobStatusResponse>() {

    @Throws(IOException::class)
    public override fun convertResponse(code: Int, responseBody: ResponseBody): JobStatusResponse {
        // The HTTP code is ignored, so the parsed body alone decides the result.
        val job = getXmlResponseBodyConverter().convert(responseBody, Job::class.java)
        // Any status other than the three listed, including an unknown one, falls to Running.
        return when (job.status) {
            "success" -> createSuccessResponse(job)
            "error" -> createErrorResponse(job)
            "cancelled" -> JobStatusResponse.Cancelled(job.uid)
            else -> JobStatusResponse.Running(job.uid) // default option
        }
    }

    private fun createErrorResponse(job: Job): JobStatusResponse.Error {
        val e = JobError(job.error.message, job.error.code)
        return JobStatusResponse.Error(job.uid, e)
    }

    private fun createSuccessResponse(job: Job) = JobStatusResponse.Success(
        job.uid,
        job.result.files.fileList,
    )

    /**
     * The path is rebuilt on each call, so it reads the current userUid.
     */
    override fun getUrlPath(): String =
        "/user/${configuration.userUid}/job?uid=$jobUid"

    @AssistedFactory
    interface Factory {
        fun create(jobUid: String): JobStatusRequest
    }
}
