package com.garnenex.common.helper;

/**
 * Where LogHelper sends its messages, once one is installed with LogHelper.setExternalLogger.
 */
public interface ExternalLogger {
    void debug(String tag, String message);

    void info(String tag, String message);

    void warn(String tag, String message);

    void warn(String tag, String message, Throwable throwable);

    void error(String tag, String message);

    void error(String tag, String message, Throwable throwable);
}
