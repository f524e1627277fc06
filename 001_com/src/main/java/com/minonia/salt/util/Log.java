package com.minonia.salt.util;

import java.io.Serializable;

/**
 * Serializable so that the Serializable LinkBuilder can keep a Log as a field. LogImpl is the one
 * implementation; each method formats msg with args.
 */
public interface Log extends Serializable {

    int d(String tag, String msg, Object... args);

    int debug(String tag, String msg, Object... args);

    int info(String tag, String msg, Object... args);

    int error(String tag, String msg, Object... args);

    int error(String tag, String msg, Throwable t, Object... args);

    int logException(String tag, String msg, Throwable t, Object... args);
}
