/*
 * Exposes job status lookups. The get method builds a JobStatusRequest for one job uid through the
 * assisted factory, then wraps it in the executor that the base class creates by default. The
 * caller receives that executor as a RequestExecutor typed to JobStatusResponse.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.job

import com.minonia.mobilecomponents.android.dvapi.apis.base.BaseSubApiBrowser
import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.JobStatusRequest
import com.minonia.mobilecomponents.android.dvapi.apis.job.get.response.JobStatusResponse
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class JobApiBrowser @Inject constructor(
    params: BaseBrowserParams,
    private val jobStatusRequestFactory: JobStatusRequest.Factory,
) : BaseSubApiBrowser(params) {

    /**
     * Each call creates a fresh request, so the singleton keeps no per-job state.
     */
    fun get(jobUid: String): RequestExecutor<JobStatusResponse> = createDefaultExecutorFor(
        jobStatusRequestFactory.create(jobUid),
    )
}
