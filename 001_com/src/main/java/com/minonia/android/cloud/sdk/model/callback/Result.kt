package com.minonia.android.cloud.sdk.model.callback

/**
 * This interface let caller to be notified on success or failure.
 *
 */
interface Result<T> {

    /**
     * Action performed successfully.
     *
     * @param result nullable generic parameter which is result of performed action
     */
    fun onSuccess(result: T?)

    /**
     * Action failed.
     *
     * @param exception returned exception which can describe appropriate reason of error.
     */
    fun onError(exception: Exception)
}
