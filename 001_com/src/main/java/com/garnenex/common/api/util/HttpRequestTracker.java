package com.garnenex.common.api.util;

import com.garnenex.common.helper.LogHelper;

/**
 * Helper class for forwarding information about an outgoing HTTP request to the log.
 */
public class HttpRequestTracker
{
    /**
     * Logs an error entry for the specified message and exception data via the {@link LogHelper}.
     *
     * @param tag Context-specific tag to be included with the log entry message.
     * @param logMsg Caption/query reported to the {@link LogHelper}.
     * @param ex Exception.
     */
    public static void reportAndLog (String tag, String logMsg, Exception ex)
    {
        LogHelper.error(tag, logMsg, ex);
    }

    /**
     * Logs a debug entry for the specified message via the {@link LogHelper}.
     *
     * @param tag Context-specific tag to be included with the log entry message.
     * @param logMsg Caption/query reported to the {@link LogHelper}.
     */
    public static void reportAndLog (String tag, String logMsg)
    {
        LogHelper.debug(tag, logMsg);
    }

    private HttpRequestTracker () { /* no-op */ }
}
