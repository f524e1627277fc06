/*
 * Defines the sink contract that Alf's coreLogger forwards to: one method per level, each
 * receiving the final tag and a nullable formatted message, with variants that carry an exception
 * or throwable for debug, warn, verbose and error.
 */
package com.avast.android.logging

interface AlfLogger {
    fun debug(tag: String, message: String?)

    fun debugException(
        tag: String,
        message: String?,
        exception: Exception?
    )

    fun info(tag: String, message: String?)

    fun warn(tag: String, message: String?)

    fun warnException(
        tag: String,
        message: String?,
        exception: Exception?
    )

    fun verbose(tag: String, message: String?)

    fun verboseThrowable(
        tag: String,
        message: String?,
        throwable: Throwable?
    )

    fun error(tag: String, message: String?)

    fun errorThrowable(
        tag: String,
        message: String?,
        throwable: Throwable?
    )
}
