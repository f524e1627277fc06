package com.mivilin.rescuesdk.internal.util.log;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;

import org.slf4j.ILoggerFactory;

/**
 * Bind the {@link ILoggerFactory} to a strategy.
 * Default is: {@link DefaultLoggingStrategy}.
 * The other strategy could be NOPLoggingStrategy - the no-operation one.
 *
 */
public class LoggerModule extends AbstractModule {
    @Override
    public void configure() {
        // The name must match the @Named constant on the strategy field. Binding
        // NOPLoggingStrategy here instead silences all internal loggers.
        bind(ILoggerFactory.class).annotatedWith(Names.named(InternalLoggerFactory.INTERNAL_LOGGER_NAME)).toInstance(new DefaultLoggingStrategy());
        // Overwrites the static strategy field when the injector is created. Until then the field
        // keeps its own default.
        requestStaticInjection(InternalLoggerFactory.class);

        bind(ILoggerFactory.class).annotatedWith(Names.named(ExternalLoggerFactory.EXTERNAL_LOGGER_NAME)).toInstance(new DefaultLoggingStrategy());
        requestStaticInjection(ExternalLoggerFactory.class);
    }
}
