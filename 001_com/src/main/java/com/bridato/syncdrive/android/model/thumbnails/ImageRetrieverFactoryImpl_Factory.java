/*
 * Builds an ImageRetrieverFactoryImpl for Dagger from seven providers. Each get() resolves six of
 * them to fresh instances and passes the OkHttpClient provider through unresolved, so the client
 * is looked up later by whoever uses it.
 */
package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.http.HttpRequestDataFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds one provider per constructor argument of ImageRetrieverFactoryImpl. No instance is cached
 * here, so every get() yields a new factory built from whatever the providers return at that
 * moment.
 */
public final class ImageRetrieverFactoryImpl_Factory implements Factory<ImageRetrieverFactoryImpl> {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;

    public final Provider<GZIPStreamFactory> gzipStreamFactoryProvider;

    public final Provider<Log> logProvider;

    public final Provider<OkHttpClient> okHttpClientProvider;

    public final Provider<RequestBuilder> requestBuilderProvider;

    public final Provider<HttpRequestDataFactory> requestDataFactoryProvider;

    public final Provider<WifiStatusProvider> wifiStatusProvider;

    /**
     * Only stores the providers; none is resolved until get() is called.
     */
    public ImageRetrieverFactoryImpl_Factory(Provider<Log> logProvider,
            Provider<HttpRequestDataFactory> requestDataFactoryProvider,
            Provider<ApiConfigManager> apiConfigManagerProvider, Provider<RequestBuilder> requestBuilderProvider,
            Provider<OkHttpClient> okHttpClientProvider, Provider<GZIPStreamFactory> gzipStreamFactoryProvider,
            Provider<WifiStatusProvider> wifiStatusProvider) {
        this.logProvider = logProvider;
        this.requestDataFactoryProvider = requestDataFactoryProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.requestBuilderProvider = requestBuilderProvider;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gzipStreamFactoryProvider = gzipStreamFactoryProvider;
        this.wifiStatusProvider = wifiStatusProvider;
    }

    @Override
    public ImageRetrieverFactoryImpl get() {
        // The argument order must match the ImageRetrieverFactoryImpl constructor. The
        // OkHttpClient argument is the provider itself, not okHttpClientProvider.get(), so
        // creating the factory does not build or fetch a client.
        return new ImageRetrieverFactoryImpl(this.logProvider.get(), this.requestDataFactoryProvider.get(),
                this.apiConfigManagerProvider.get(), this.requestBuilderProvider.get(), this.okHttpClientProvider,
                this.gzipStreamFactoryProvider.get(), this.wifiStatusProvider.get());
    }
}
