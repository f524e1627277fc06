/*
 * Wraps the Alf logger so that each overridden log method compares its android.util.Log priority
 * with the configured level. A message is passed to Alf only when isLoggable allows it. Higher
 * priorities are more severe, so raising level hides more output.
 */
package com.avast.android.burger.util;

import android.util.Log;

import com.avast.android.logging.Alf;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Alf extension, which is used by Burger. Messages below the set log level are not logged.
 */
public final class FilteringAlf extends Alf {

    /**
     * Log level. The higher is a log level set, the less information will be logged.
     */
    @Retention(RetentionPolicy.SOURCE)
    public @interface LogLevel {
    }

    /**
     * Minimum priority that gets logged; the field is public and mutable, so it can be changed
     * after construction.
     */
    @LogLevel
    public int level;

    /**
     * The no-argument constructor defaults to WARN, which drops verbose, debug and info messages.
     */
    public FilteringAlf() {
        level = Log.WARN;
    }

    public FilteringAlf(String prefix) {
        super(prefix);
    }

    /**
     * Example at level WARN (5): debug (3) gives 5 <= 3, false, so it is dropped; error (6) gives
     * 5 <= 6, true, so it is logged.
     */
    public boolean isLoggable(@LogLevel int level) {
        return this.level <= level;
    }

    /**
     * This is checked at DEBUG, so the migration failure that BasePersistedManager logs here is
     * hidden at the WARN level that LH sets.
     */
    @Override
    public void debugException(Exception exception, String message, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            super.debugException(exception, message, args);
        }
    }

    @Override
    public void debug(String message, Object... args) {
        if (isLoggable(Log.DEBUG)) {
            super.debug(message, args);
        }
    }

    @Override
    public void error(String message, Object... args) {
        if (isLoggable(Log.ERROR)) {
            super.error(message, args);
        }
    }

    @Override
    public void errorThrowable(Throwable t, String message, Object... args) {
        if (isLoggable(Log.ERROR)) {
            super.errorThrowable(t, message, args);
        }
    }

    @Override
    public void info(String message, Object... args) {
        if (isLoggable(Log.INFO)) {
            super.info(message, args);
        }
    }

    @Override
    public void verbose(String message, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            super.verbose(message, args);
        }
    }

    /**
     * Throwable and exception variants use the same priority as their plain counterparts.
     */
    @Override
    public void verboseThrowable(Throwable t, String message, Object... args) {
        if (isLoggable(Log.VERBOSE)) {
            super.verboseThrowable(t, message, args);
        }
    }

    @Override
    public void warnException(Exception exception, String message, Object... args) {
        if (isLoggable(Log.WARN)) {
            super.warnException(exception, message, args);
        }
    }

    @Override
    public void warn(String message, Object... args) {
        if (isLoggable(Log.WARN)) {
            super.warn(message, args);
        }
    }
}
