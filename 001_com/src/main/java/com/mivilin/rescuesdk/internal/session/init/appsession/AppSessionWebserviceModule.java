package com.mivilin.rescuesdk.internal.session.init.appsession;

import com.google.inject.AbstractModule;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.ErrorConverter;
import com.mivilin.rescuesdk.internal.session.init.SessionRequestConverterFactory;
import com.mivilin.rescuesdk.internal.session.init.rest.RestErrorConverter;

import retrofit2.Converter;

/**
 * Guice module for the app session related classes. Informs Guice how to set the different
 * instances.
 */
public class AppSessionWebserviceModule extends AbstractModule {

    /**
     * Chooses the app-session call factory. Errors are parsed by the REST error converter, and
     * request bodies go through the session request converter factory.
     */
    @Override
    public void configure() {
        bind(CallFactory.class).to(AppCallFactory.class);
        bind(Converter.Factory.class).to(SessionRequestConverterFactory.class);
        bind(ErrorConverter.class).to(RestErrorConverter.class);
    }

}
