package com.mivilin.rescuesdk.internal.util.log;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Default logging strategy by using the default <i>slf4j</i> logger implementation.
 *
 */
public class DefaultLoggingStrategy implements ILoggerFactory {
    private static final String APP_LOGGER_NAME = "Rescue-SDK";

    /**
     * Always uses one single logger instance <i>Rescue-SDK</i>
     * @inheritDoc
     */
    @Override
    public Logger getLogger(final String name) {
        // The requested name is ignored, so every caller shares the single Rescue-SDK logger,
        // whatever the class.
        return LoggerFactory.getLogger(DefaultLoggingStrategy.APP_LOGGER_NAME);
    }
}
