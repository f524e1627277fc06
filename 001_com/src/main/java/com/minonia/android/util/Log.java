package com.minonia.android.util;

/**
 * The logger the code is handed. LogImpl is the one implementation, and AbstractStateReceiver and
 * SimState cast it to LogImpl. Each method formats msg with args and returns the number of
 * characters written; the Throwable forms add the stack trace.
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

    int logMessage(String tag, String msg, Object... args);

    int info(String tag, String msg, Object... args);

    int info(String tag, String msg, Throwable t, Object... args);

    int i(String tag, String msg, Object... args);

    int i(String tag, String msg, Throwable t, Object... args);

    int warn(String tag, String msg, Object... args);

    int warn(String tag, String msg, Throwable t, Object... args);

    int w(String tag, String msg, Object... args);

    int w(String tag, String msg, Throwable t, Object... args);

    int error(String tag, String msg, Object... args);

    int error(String tag, String msg, Throwable t, Object... args);

    int e(String tag, String msg, Object... args);

    int e(String tag, String msg, Throwable t, Object... args);
}
