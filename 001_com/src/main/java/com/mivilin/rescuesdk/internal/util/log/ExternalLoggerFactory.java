package com.mivilin.rescuesdk.internal.util.log;

import com.google.inject.Inject;
import com.google.inject.name.Named;

import org.slf4j.ILoggerFactory;
import org.slf4j.Logger;

/**
 * External Loger factory for the protected external components ouside of the core SDK.
 * Provides the <code>getClassLogger</code> static method for the loggers
 * and also provides the <code>getLogger</code> non static method,
 * but for that it is requesting injection.
 */
public class ExternalLoggerFactory implements ILoggerFactory {
    public static final String EXTERNAL_LOGGER_NAME = "externalLogger";
    private static ExternalLoggerFactory INSTANCE = new ExternalLoggerFactory();

    /**
     * Injection support for the ILoggerFactory.
     * According to the <code>LoggerModule</code> it is bound by name
     */
    @Inject
    @Named(EXTERNAL_LOGGER_NAME)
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
