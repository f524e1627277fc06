package com.bridato.syncdrive.android.model.thumbnails;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.transport.OkHttp.RequestBuilder;
import com.bridato.syncdrive.android.model.transport.http.HttpRequestDataFactory;
import com.bridato.syncdrive.android.model.util.WifiStatusProvider;
import com.minonia.android.util.Log;
import com.minonia.mockable.java.util.zip.GZIPStreamFactory;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import javax.inject.Provider;

import okhttp3.OkHttpClient;

/**
 * Holds the shared dependencies; each createImageRetriever call returns a new, independent
 * ImageRetrieverImpl for one image URL. The OkHttpClient stays a provider, resolved when used.
 */
public class ImageRetrieverFactoryImpl implements ImageRetrieverFactory {
    public final Log log;
    public final HttpRequestDataFactory requestDataFactory;
    public final ApiConfigManager apiConfigManager;
    public final RequestBuilder requestBuilder;
    public final Provider<OkHttpClient> okHttpClientProvider;
    public final GZIPStreamFactory gzipStreamFactory;
    public final WifiStatusProvider wifiStatusProvider;

    public ImageRetrieverFactoryImpl(Log log, HttpRequestDataFactory requestDataFactory,
            ApiConfigManager apiConfigManager, RequestBuilder requestBuilder,
            Provider<OkHttpClient> okHttpClientProvider, GZIPStreamFactory gzipStreamFactory,
            WifiStatusProvider wifiStatusProvider) {
        this.log = log;
        this.requestDataFactory = requestDataFactory;
        this.apiConfigManager = apiConfigManager;
        this.requestBuilder = requestBuilder;
        this.okHttpClientProvider = okHttpClientProvider;
        this.gzipStreamFactory = gzipStreamFactory;
        this.wifiStatusProvider = wifiStatusProvider;
    }

    public ImageRetrieverImpl createImageRetriever(String url) {
        return new ImageRetrieverImpl(log, requestDataFactory, apiConfigManager, requestBuilder,
                okHttpClientProvider, gzipStreamFactory, url, wifiStatusProvider);
    }
}
