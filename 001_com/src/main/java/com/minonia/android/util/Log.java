package com.minonia.android.util;

/**
 * The model's logger; LogImpl is its one implementation, and AbstractStateReceiver and SimState
 * cast it to LogImpl. Each method takes a tag, a message formatted with args, and optionally a
 * Throwable, and returns the number of characters written.
 */
public interface Log {
    int verbose(String tag, String msg, Object... args);
    int verbose(String tag, String msg, Throwable t, Object... args);
    int v(String tag, String msg, Object... args);
    int v(String tag, String msg, Throwable t, Object... args);
    int debug(String tag, String msg, Object... args);
    int debug(String tag, String msg, Throwable t, Object... args);
    int d(String tag, String msg, Object... args);
    int d(String tag, String msg, Throwable t, Object... args);
    int a(String tag, String msg, Object... args);
    int a(String tag, String msg, Throwable t, Object... args);
    int g(String tag, String msg, Object... args);
    int logMessage(String tag, String msg, Object... args);
    int info(String tag, String msg, Object... args);
    int info(String tag, String msg, Throwable t, Object... args);
    int i(String tag, String msg, Object... args);
    int i(String tag, String msg, Throwable t, Object... args);
    int warn(String tag, String msg, Object... args);
    int warn(String tag, String msg, Throwable t, Object... args);
    int w(String tag, String msg, Object... args);
    int w(String tag, String msg, Throwable t, Object... args);
    int c(String tag, String msg, Object... args);
    int error(String tag, String msg, Object... args);
    int error(String tag, String msg, Throwable t, Object... args);
    int e(String tag, String msg, Object... args);
    int e(String tag, String msg, Throwable t, Object... args);
    int b(String tag, String msg, Throwable t, Object... args);

    /** The form of b without a throwable: an error line, as b with one. */
    default int b(String tag, String msg, Object... args) {
        return error(tag, msg, args);
    }
    int exception(String tag, String msg, Throwable t, Object... args);

    /** Whether lines also go to logcat; LogImpl keeps the flag. */
    boolean getLogToLogCat();
    void setLogToLogCat(boolean logToLogCat);

    /** LogImpl writes debug lines at all times. */
    default boolean isDebugEnabled() {
        return true;
    }
}
