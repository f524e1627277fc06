package com.bridato.syncdrive.android.model.util;

import android.content.Context;

import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.lang.ThreadUtils;

import java.util.IllegalFormatException;
import java.util.Locale;

import javax.inject.Inject;
import javax.inject.Named;
import javax.inject.Singleton;

/**
 * The one logger of the model: every Log, salt Log and NetworkLogger binding is this instance.
 * Each line goes to logcat under the prefix tag and the caller's tag; a message is formatted with
 * its arguments only when it has some. Every method returns the number of characters written,
 * as android.util.Log does.
 */
@Singleton
public class LogImpl implements Log, com.minonia.salt.util.Log, NetworkLogger {

    private static final long serialVersionUID = 1L;

    public final transient ThreadUtils threadUtils;
    public final transient Context context;
    public final String logCatPrefixTag;
    /** When false (a release start), nothing goes to logcat. */
    public volatile boolean logToLogCat = true;

    @Inject
    public LogImpl(ThreadUtils threadUtils, Context context, @Named("log_cat_prefix_tag") String logCatPrefixTag) {
        this.threadUtils = threadUtils;
        this.context = context;
        this.logCatPrefixTag = logCatPrefixTag;
    }

    /** Formats msg with args, or returns msg as it is when there are none or they don't fit. */
    public static String format(String msg, Object... args) {
        if (msg == null) {
            return "null";
        }
        if (args == null || args.length == 0) {
            return msg;
        }
        try {
            return String.format(Locale.US, msg, args);
        } catch (IllegalFormatException e) {
            return msg;
        }
    }

    public String getTag(String tag) {
        return logCatPrefixTag == null || logCatPrefixTag.isEmpty() ? tag : logCatPrefixTag + ":" + tag;
    }

    public boolean getLogToLogCat() {
        return logToLogCat;
    }

    public void setLogToLogCat(boolean logToLogCat) {
        this.logToLogCat = logToLogCat;
    }

    public int write(int priority, String tag, String msg, Throwable t, Object... args) {
        if (!logToLogCat) {
            return 0;
        }
        String line = format(msg, args);
        if (t != null) {
            line = line + '\n' + android.util.Log.getStackTraceString(t);
        }
        return android.util.Log.println(priority, getTag(tag), line);
    }

    // Verbose
    public int verbose(String tag, String msg, Object... args) {
        return write(android.util.Log.VERBOSE, tag, msg, null, args);
    }

    public int verbose(String tag, String msg, Throwable t, Object... args) {
        return write(android.util.Log.VERBOSE, tag, msg, t, args);
    }

    public int v(String tag, String msg, Object... args) {
        return verbose(tag, msg, args);
    }

    public int v(String tag, String msg, Throwable t, Object... args) {
        return verbose(tag, msg, t, args);
    }

    // Debug
    public int debug(String tag, String msg, Object... args) {
        return write(android.util.Log.DEBUG, tag, msg, null, args);
    }

    public int debug(String tag, String msg, Throwable t, Object... args) {
        return write(android.util.Log.DEBUG, tag, msg, t, args);
    }

    public int d(String tag, String msg, Object... args) {
        return debug(tag, msg, args);
    }

    public int d(String tag, String msg, Throwable t, Object... args) {
        return debug(tag, msg, t, args);
    }

    public int a(String tag, String msg, Object... args) {
        return debug(tag, msg, args);
    }

    public int a(String tag, String msg, Throwable t, Object... args) {
        return debug(tag, msg, t, args);
    }

    public int g(String tag, String msg, Object... args) {
        return debug(tag, msg, args);
    }

    public int log(String tag, String msg, Object... args) {
        return debug(tag, msg, args);
    }

    public int logMessage(String tag, String msg, Object... args) {
        return debug(tag, msg, args);
    }

    /** Long messages (a whole JSON body) are written in logcat-sized pieces. */
    public int print(String tag, String msg) {
        int written = 0;
        String text = msg == null ? "null" : msg;
        for (int start = 0; start < text.length() || start == 0; start += 4000) {
            written += write(android.util.Log.DEBUG, tag, text.substring(start, Math.min(text.length(), start + 4000)), null);
            if (text.isEmpty()) {
                break;
            }
        }
        return written;
    }

    // Info
    public int info(String tag, String msg, Object... args) {
        return write(android.util.Log.INFO, tag, msg, null, args);
    }

    public int info(String tag, String msg, Throwable t, Object... args) {
        return write(android.util.Log.INFO, tag, msg, t, args);
    }

    public int i(String tag, String msg, Object... args) {
        return info(tag, msg, args);
    }

    public int i(String tag, String msg, Throwable t, Object... args) {
        return info(tag, msg, t, args);
    }

    public int notice(String tag, String msg, Object... args) {
        return info(tag, msg, args);
    }

    // Warn
    public int warn(String tag, String msg, Object... args) {
        return write(android.util.Log.WARN, tag, msg, null, args);
    }

    public int warn(String tag, String msg, Throwable t, Object... args) {
        return write(android.util.Log.WARN, tag, msg, t, args);
    }

    public int w(String tag, String msg, Object... args) {
        return warn(tag, msg, args);
    }

    public int w(String tag, String msg, Throwable t, Object... args) {
        return warn(tag, msg, t, args);
    }

    public int c(String tag, String msg, Object... args) {
        return warn(tag, msg, args);
    }

    public int j(String tag, String msg, Throwable t, Object... args) {
        return warn(tag, msg, t, args);
    }

    // Error
    public int error(String tag, String msg, Object... args) {
        return write(android.util.Log.ERROR, tag, msg, null, args);
    }

    public int error(String tag, String msg, Throwable t, Object... args) {
        return write(android.util.Log.ERROR, tag, msg, t, args);
    }

    public int e(String tag, String msg, Object... args) {
        return error(tag, msg, args);
    }

    public int e(String tag, String msg, Throwable t, Object... args) {
        return error(tag, msg, t, args);
    }

    public int b(String tag, String msg, Throwable t, Object... args) {
        return error(tag, msg, t, args);
    }

    public int logException(String tag, String msg, Throwable t, Object... args) {
        return error(tag, msg, t, args);
    }

    public int exception(String tag, String msg, Throwable t, Object... args) {
        return error(tag, msg, t, args);
    }
}
