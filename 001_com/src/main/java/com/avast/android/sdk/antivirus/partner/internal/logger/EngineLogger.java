/*
 * Registers a single logger instance with Alf through install. The private constructor means
 * instances can only be made inside this class, and install is the only place that does so.
 */
package com.avast.android.sdk.antivirus.partner.internal.logger;

import com.avast.android.logging.Alf;
import com.avast.android.logging.AlfLogger;

public class EngineLogger implements AlfLogger {
    /**
     * Stays true once the first install has finished, so later calls add nothing.
     */
    public static boolean initialized = false;

    private EngineLogger() {}

    /**
     * The flag is checked and set under the class lock, so only one EngineLogger is ever passed to
     * Alf's loggers.
     */
    synchronized public static void install() {
        if (!initialized) {
            // Registration happens before the flag is set, so if add throws, the flag stays false
            // and a later install tries again.
            Alf.loggers.add(new EngineLogger());
            initialized = true;
        }
    }

    @Override
    public void debug(String prefix, String message) {

    }

    @Override
    public void info(String prefix, String message) {

    }

    @Override
    public void warn(String prefix, String message) {

    }

    @Override
    public void verbose(String prefix, String message) {

    }

    @Override
    public void debugException(String prefix, String message, Exception throwable) {

    }

    @Override
    public void warnException(String prefix, String message, Exception throwable) {

    }

    @Override
    public void verboseThrowable(String prefix, String message, Throwable throwable) {

    }

    @Override
    public void error(String prefix, String message) {

    }

    @Override
    public void errorThrowable(String prefix, String message, Throwable throwable) {

    }
}
