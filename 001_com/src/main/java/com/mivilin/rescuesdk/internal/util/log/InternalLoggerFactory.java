package com.mivilin.rescuesdk.internal.util.log;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * Internal Loger factory for the protected internal components (core part) of the SDK.
 * Provides the <code>getClassLogger</code> static method for the loggers
 * and also provides the <code>getLogger</code> non static method,
 * but for that it is requesting injection.
 */
public class InternalLoggerFactory implements ILoggerFactory {
    public static final String INTERNAL_LOGGER_NAME = "internalLogger";
    private static InternalLoggerFactory INSTANCE = new InternalLoggerFactory();

    /**
     * Injection support for the ILoggerFactory.
     * According to the <code>LoggerModule</code> it is bound by name
     */
    @Inject
    @Named(INTERNAL_LOGGER_NAME)
    private static ILoggerFactory strategy = new DefaultLoggingStrategy();

    /**
     * Usable before any injector exists. Until LoggerModule's static injection replaces the
     * strategy field, it logs through the default strategy.
     */
    public static Logger getClassLogger(final Class<?> clazz) {
        return INSTANCE.getLogger(clazz.getName());
    }

    @Override
    public Logger getLogger(final String name) {
        // Reads the static strategy on each call. Loggers fetched after injection use the bound
        // strategy; loggers fetched before it keep the earlier one.
        return strategy.getLogger(name);
    }
}
