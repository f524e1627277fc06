/*
 * Guice module for the webservice layer. It binds DcAddressResolver to ClosestDcAddressResolver
 * and registers two request content enrichers into a set. It then installs the module given by the
 * caller, followed by a module that provides Retrofit and OkHttp builders.
 */
package com.mivilin.rescuesdk.internal.session.init;

import com.google.inject.AbstractModule;
import com.google.inject.Provides;
import com.google.inject.multibindings.Multibinder;
import com.mivilin.rescuesdk.internal.comm.ClosestDcAddressResolver;
import com.mivilin.rescuesdk.internal.comm.DatacenterAddressSenderRequestContentEnricher;
import com.mivilin.rescuesdk.internal.comm.DcAddressResolver;
import com.mivilin.rescuesdk.internal.comm.GatewayListSupportEnricher;

import okhttp3.OkHttpClient;

import retrofit2.Converter;
import retrofit2.Retrofit;

public class WebserviceModule extends AbstractModule {

    final com.google.inject.Module module;

    public WebserviceModule(com.google.inject.Module module) {
        this.module = module;
    }

    @Override
    public void configure() {
        bind(DcAddressResolver.class).to(ClosestDcAddressResolver.class);

        // The multibinder gathers these into the Set<RequestContentEnricher> that
        // SessionRequestConverterFactory receives.
        Multibinder<RequestContentEnricher> enricherBinder = Multibinder.newSetBinder(binder(),
                RequestContentEnricher.class);
        enricherBinder.addBinding().to(DatacenterAddressSenderRequestContentEnricher.class);
        enricherBinder.addBinding().to(GatewayListSupportEnricher.class);

        // Some installed module must bind Converter.Factory; otherwise the requireBinding check
        // fails when the injector is created.
        install(module);
        install(new RetrofitBuilderModule());
    }

    public static class RetrofitBuilderModule extends AbstractModule {

        private RetrofitBuilderModule() {
        }

        @Override
        public void configure() {
            // Makes Guice report a missing Converter.Factory binding when the injector is built
            // rather than at first use.
            requireBinding(Converter.Factory.class);
        }

        @Provides
        public Retrofit.Builder provideRetrofitBuilder(Converter.Factory converterFactory,
                OkHttpClient httpClient) {
            return new Retrofit.Builder()
                    .addConverterFactory(converterFactory)
                    .client(httpClient);
        }

        @Provides
        public OkHttpClient.Builder provideOkHttpClientBuilder() {
            return new OkHttpClient.Builder();
        }
    }
}
