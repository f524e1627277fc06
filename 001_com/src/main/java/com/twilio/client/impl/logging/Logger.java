package com.twilio.client.impl.logging;

import java.util.concurrent.ConcurrentHashMap;
import java.util.Map;

/**
 * Per-class logger instances sharing a global log level.
 */
public final class Logger {
    /**
     * One Logger per class, created on first request and reused afterwards; its tag is the class's
     * simple name.
     */
    private static final Map<Class<?>, Logger> instances = new ConcurrentHashMap<>();
    /**
     * Shared by every Logger instance, so setLevel affects all of them at once.
     */
    private static int level = 6;

    private int maxLength = 8;
    private final String tag;

    private Logger(String tag) {
        this.tag = tag;
    }

    /**
     * Get an instance of the Logger, using the class to set a tag for the log messages.
     * @param clazz the class of the invoker
     * @return the logger instance, which may be shared
     */
    public static Logger getInstance(Class<?> clazz) {
        if (!instances.containsKey(clazz)) {
            synchronized (instances) {
                // Checked again under the lock so two threads asking for the same class cannot
                // each create a separate Logger.
                if (!instances.containsKey(clazz)) {
                    instances.put(clazz, new Logger(clazz.getSimpleName()));
                }
            }
        }
        return instances.get(clazz);
    }

    /**
     * Gets the current log level.
     * @return the current log level
     */
    public static int getLevel() {
        return level;
    }

    /**
     * Sets the log level.
     * @param level the new log level
     */
    public static void setLevel(int level) {
        Logger.level = level;
    }

    /**
     * These methods discard their message whatever the current level is.
     */
    public void verbose(String message) { }

    public void debug(String message) { }

    public void verbose(String message, Throwable throwable) { }

    public void info(String message) { }

    public void debug(String message, Throwable throwable) { }

    public void warn(String message) {
    }

    public void info(String message, Throwable throwable) { }

    public void error(String message) {
    }
}
