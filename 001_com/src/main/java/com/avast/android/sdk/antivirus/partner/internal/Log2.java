package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Every method is a no-op until logger is set; messages go to EngineLog.log, never to logger
 * itself.
 */
public abstract class Log2 {

    public static Logger2 logger;

    public static void logError(Exception ex, String message, Object... args) {
        if (logger != null) {
            EngineLog.log.a(ex, message, args);
        }
    }

    public static void logDebug(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.b(message, args);
        }
    }

    public static void logWarn(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.c(message, args);
        }
    }

    public static void logInfo(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.g(message, args);
        }
    }

    public static void logFailure(Exception ex, String message, Object... args) {
        if (logger != null) {
            EngineLog.log.j(ex, message, args);
        }
    }

    public static void logTrace(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.h(message, args);
        }
    }

    public static void logNotice(String message, Object... args) {
        if (logger != null) {
            EngineLog.log.k(message, args);
        }
    }

    public interface Logger2 {
    }

}
