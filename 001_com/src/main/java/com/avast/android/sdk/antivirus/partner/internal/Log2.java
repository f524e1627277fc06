/*
 * Static logging front that forwards each call to EngineLog.log only when logger is non-null. The
 * logger object is used for nothing beyond that check, so setting or clearing it switches all
 * logging here on or off. logInfo and logNotice both log at info level, logFailure logs a warning
 * with its exception, logError logs an error with its exception, and logTrace logs at verbose
 * level.
 */
package com.avast.android.sdk.antivirus.partner.internal;

public abstract class Log2 {

    public static Logger2 logger;

    public static void logError(Exception ex, String message, Object... args) {
        if (logger != null) {
            EngineLog.log.errorThrowable(ex, message, args);
        }
    }

    public static void logDebug(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.debug(message, args);
        }
    }

    public static void logWarn(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.warn(message, args);
        }
    }

    public static void logInfo(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.info(message, args);
        }
    }

    public static void logFailure(Exception ex, String message, Object... args) {
        if (logger != null) {
            EngineLog.log.warnException(ex, message, args);
        }
    }

    public static void logTrace(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.verbose(message, args);
        }
    }

    public static void logNotice(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.info(message, args);
        }
    }

    public interface Logger2 {
    }

}
