/*
 * Forwards log calls to a single process-wide ExternalLogger, either through static methods taking
 * a tag or through instances that carry a fixed tag. Until setExternalLogger installs a logger,
 * and again after it is set to null, every call is silently dropped.
 */
package com.garnenex.common.helper;

public class LogHelper {

    /**
     * Replaced by setExternalLogger; messages logged before it is set are not buffered.
     */
    public static ExternalLogger externalLogger;

    public final String tag;

    // ------------------------------------
    // Static logging functions
    // ------------------------------------

    public static void debug(String tag, String message) {
        if (externalLogger != null) {
            externalLogger.debug(tag, message);
        }
    }

    public static void info(String tag, String message) {
        if (externalLogger != null) {
            externalLogger.info(tag, message);
        }
    }

    public static void error(String tag, String message) {
        if (externalLogger != null) {
            externalLogger.error(tag, message);
        }
    }

    public static void error(String tag, String message, Throwable throwable) {
        if (externalLogger != null) {
            externalLogger.error(tag, message, throwable);
        }
    }

    public static void warn(String tag, String message) {
        if (externalLogger != null) {
            externalLogger.warn(tag, message);
        }
    }

    public static void warn(String tag, String message, Throwable throwable) {
        if (externalLogger != null) {
            externalLogger.warn(tag, message, throwable);
        }
    }

    // ------------------------------------
    // Constructors
    // ------------------------------------

    public LogHelper(Class<?> cls) {
        // Uses the simple class name as tag, for example an instance built from
        // PreferenceHelper.class logs under PreferenceHelper.
        this(cls.getSimpleName());
    }

    public LogHelper(String tag) {
        this.tag = tag;
    }

    // ------------------------------------
    // Instance logging functions
    // ------------------------------------

    public void debug(String message) {
        // Instance methods only prepend the stored tag and delegate to the matching static
        // overload, so they share its null-logger check.
        debug(tag, message);
    }

    public void info(String message) {
        info(tag, message);
    }

    public void error(String message) {
        error(tag, message);
    }

    public void warn(String message) {
        warn(tag, message);
    }

    public void error(String message, Throwable throwable) {
        error(tag, message, throwable);
    }

    public void warn(String message, Throwable throwable) {
        warn(tag, message, throwable);
    }

    // ------------------------------------
    // Setup functions
    // ------------------------------------

    public static void setExternalLogger(ExternalLogger logger) {
        // Passing null disables all logging again.
        externalLogger = logger;
    }
}
