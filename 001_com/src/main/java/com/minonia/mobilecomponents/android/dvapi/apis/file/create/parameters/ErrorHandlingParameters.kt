/*
 * Holds two retry limits, a retry delay in milliseconds and a callback as one immutable value.
 */
package com.minonia.mobilecomponents.android.dvapi.apis.file.create.parameters

data class ErrorHandlingParameters(
    val maxRetriesForDvError2301: Int,
    val retryDelayTimeForDvError2301Millis: Long,
    val maxRetriesFor40xErrors: Int,
    val actionForDvError2100: () -> Unit,
)
