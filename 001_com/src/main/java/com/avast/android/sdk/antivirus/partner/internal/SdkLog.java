package com.avast.android.sdk.antivirus.partner.internal;

/**
 * Log entry points of the engine's update, download and signature code. All of them write through
 * the shared engine logger, EngineLog.log ("antivirus-engine").
 */
public abstract class SdkLog {

    public static final Logger LOGGER = new Logger();
    public static final Logger logger = LOGGER;
    public static final Logger messageLogger = LOGGER;
    public static final Logger exceptionLogger = LOGGER;

    public static final class Logger {
        public void logDebug(String message, Object... args) {
            EngineLog.log.debug(message, args);
        }

        public void logWarning(String message, Object... args) {
            EngineLog.log.warn(message, args);
        }

        public void logMessage(String message, Object... args) {
            EngineLog.log.info(message, args);
        }

        public void logError(String message, Object... args) {
            EngineLog.log.error(message, args);
        }

        public void logError(Throwable throwable, String message, Object... args) {
            EngineLog.log.errorThrowable(throwable, message, args);
        }

        public void logException(Throwable throwable, String message, Object... args) {
            EngineLog.log.errorThrowable(throwable, message, args);
        }
    }
}
