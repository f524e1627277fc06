package com.minonia.mobilecomponents.android.dvtransfer.features.retry

import com.minonia.android.util.Log
import com.minonia.mobilecomponents.android.dvtransfer.interfaces.DvtConfigurable
import com.minonia.mobilecomponents.android.dvtransfer.util.HttpDateTime
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
public class RetryAfterParser @Inject constructor(
    private val log: Log,
    private val httpDateTime: HttpDateTime,
    public val dvtConfigurable: DvtConfigurable,
) {

    /**
     * Parses a retry-after value, given either as a number of seconds or as an HTTP date.
     *
     * @return the parsed value in milliseconds, or 0 if it is missing or cannot be parsed
     */
    public fun parseRetryAfter(retryAfter: String?): Long {
        // A missing header yields 0, which callers treat as no wait.
        if (retryAfter.isNullOrEmpty()) {
            return 0
        }
        try {
            // Seconds become milliseconds in Long arithmetic, so "120" gives 120000. Text outside
            // Int range fails toInt and falls through to date parsing.
            return retryAfter.toInt() * 1000L
        } catch (nfe: NumberFormatException) {
            // not a number, could be a date
        }
        try {
            // Only IllegalArgumentException is caught, so other exceptions from the date parser
            // reach the caller.
            return HttpDateTime.parseHttpDate(retryAfter)
        } catch (iae: IllegalArgumentException) {
            log.error(TAG, "calculateUnpauseMs", iae)
            // do nothing, we tried
        }
        return 0
    }

    private companion object {
        private const val TAG = "RetryAfterParser"
    }
}
