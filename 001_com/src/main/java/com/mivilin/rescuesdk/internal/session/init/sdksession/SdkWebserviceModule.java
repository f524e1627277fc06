/*
 * Guice module that wires session initialisation: the call factory, request converter and error
 * converter implementations, plus the two named strings that SdkCallFactory injects. The app id
 * comes from a provider, which Guice asks on each injection because the binding is unscoped. The
 * API key is fixed when the module is built.
 */
package com.mivilin.rescuesdk.internal.session.init.sdksession;

import com.google.inject.AbstractModule;
import com.google.inject.name.Names;
import com.mivilin.rescuesdk.internal.app.PackageNameRetrieverImpl;
import com.mivilin.rescuesdk.internal.session.init.CallFactory;
import com.mivilin.rescuesdk.internal.session.init.ErrorConverter;
import com.mivilin.rescuesdk.internal.session.init.SessionRequestConverterFactory;
import com.mivilin.rescuesdk.internal.session.init.rest.RestErrorConverter;

import retrofit2.Converter;

public class SdkWebserviceModule extends AbstractModule {
    private final String apiKey;

    public SdkWebserviceModule(String apiKey) {
        super();
        // Trimmed once here, so leading or trailing whitespace never reaches the request. A null
        // key throws NullPointerException at construction.
        this.apiKey = apiKey.trim();
    }

    @Override
    public void configure() {
        bind(CallFactory.class).to(SdkCallFactory.class);
        bind(Converter.Factory.class).to(SessionRequestConverterFactory.class);
        bind(ErrorConverter.class).to(RestErrorConverter.class);
        bind(String.class).annotatedWith(Names.named("appId")).toProvider(PackageNameRetrieverImpl.class);
        bind(String.class).annotatedWith(Names.named("apiKey")).toInstance(apiKey);
    }
}
