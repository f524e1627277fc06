/*
 * Builds request executors for API browser subclasses, handing each request the connectivity and
 * logger held in the shared parameters.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.base

import com.minonia.mobilecomponents.android.dvapi.apis.base.data.BaseBrowserParams
import com.minonia.mobilecomponents.android.dvapi.apis.base.request.Request
import com.minonia.mobilecomponents.android.dvapi.executor.RequestExecutor
import com.minonia.mobilecomponents.android.dvapi.executor.impl.DefaultRequestExecutor

open class BaseSubApiBrowser(
    private val params: BaseBrowserParams
) {
    /**
     * Each call makes a new executor bound to one request and reuses the connectivity and logger
     * from params.
     */
    internal fun <T : Any> createDefaultExecutorFor(request: Request<T>): RequestExecutor<T> =
        DefaultRequestExecutor(
            request = request,
            connectivity = params.connectivity,
            logger = params.logger
        )
}
