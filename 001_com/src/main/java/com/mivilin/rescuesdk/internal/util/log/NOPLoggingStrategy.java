/*
 * Hands out slf4j's shared no-operation logger for any name, so nothing logged through it is
 * recorded.
 */
package com.mivilin.rescuesdk.internal.util.log;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;
import org.slf4j.helpers.NOPLogger;

/**
 * NOP logging strategy by using <i>NOPLogger</i>
 *
 */
public class NOPLoggingStrategy implements ILoggerFactory {

    /**
     * @inheritDoc
     */
    @Override
    public Logger getLogger(final String name) {
        // The name is ignored; every call returns the same NOPLogger instance.
        return NOPLogger.NOP_LOGGER;
    }
}
