/*
 * Turns a registered NetworkBuildService into configured OkHttp clients and Retrofit instances.
 * Both build methods look up the service by id and let it fill in wrapper builders. For a client,
 * the service first sets the session settings, then the certificate pins, then the client builder
 * itself, which receives the finished pinner and session. For Retrofit, it sets the base URL and
 * the other builder settings. A build service must be registered under the id before either method
 * is called.
 */
package com.minonia.android.network;

import com.minonia.android.network.buildservices.NetworkBuildService;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.core.OkHttpSessionBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;
import com.minonia.android.network.wrapper.okhttp.CertificatePinBuilder;
import com.minonia.android.network.wrapper.okhttp.OkHttpClientBuilder;
import com.minonia.android.network.wrapper.retrofit.RetrofitBuilder;

import java.net.URL;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Random;

import javax.inject.Inject;

import okhttp3.CertificatePinner;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

class NetworkBuildServices extends BaseNetworkServices<NetworkBuildService> {
    @Inject
    public NetworkBuildServices(NetworkLogger logger) {
        // -16777216 is 0xFF000000, so only the top byte of an id selects the build service; for
        // example, 0x01000005 and 0x01000000 find the same one.
        super(logger, -16777216);
    }

    public final OkHttpClient buildOkHttpClient(int networkSourceId, OkHttpClient originalOkHttpClient, CloudSdkNetworkSession session) {
        OkHttpSessionBuilder sessionBuilder = new OkHttpSessionBuilder();
        ((NetworkBuildService) getService(networkSourceId)).configureSession(sessionBuilder);
        OkHttpSession okHttpSession = new OkHttpSession(sessionBuilder);
        CertificatePinner.Builder okHttpCertificatePinBuilder = new CertificatePinner.Builder();
        CertificatePinBuilder certificatePinBuilder = new CertificatePinBuilder(okHttpCertificatePinBuilder);
        ((NetworkBuildService) getService(networkSourceId)).configureCertificatePin(certificatePinBuilder);
        LinkedHashMap pins = certificatePinBuilder.pins;
        CertificatePinner certificatePinner = null;
        // With no pins configured, certificatePinner stays null and the client is built without
        // one.
        if (!pins.isEmpty()) {
            CertificatePinner.Builder pinnerBuilder = certificatePinBuilder.builder;
            Iterator iterator = pins.keySet().iterator();
            while (iterator.hasNext()) {
                String pattern = (String) iterator.next();
                List pinList = (List) pins.get(pattern);
                int size = pinList.size();
                // a pattern is only pinned when at least two pins are configured for it
                if (2 <= size) {
                    pinnerBuilder.add(pattern, (String[]) pinList.toArray(new String[size]));
                }
            }
            certificatePinner = pinnerBuilder.build();
        }
        OkHttpClient.Builder okHttpClientBuilder;
        // A null original starts from OkHttp defaults; otherwise newBuilder() starts from the
        // original client's settings, such as its dispatcher and connection pool.
        if (originalOkHttpClient == null) {
            okHttpClientBuilder = new OkHttpClient.Builder();
        } else {
            okHttpClientBuilder = originalOkHttpClient.newBuilder();
        }
        OkHttpClientBuilder okHttpClientBuilder2 = new OkHttpClientBuilder(this.logger, okHttpClientBuilder, session, okHttpSession, certificatePinner);
        ((NetworkBuildService) getService(networkSourceId)).configureOkHttpClient(okHttpClientBuilder2);
        return okHttpClientBuilder.build();
    }

    public final Retrofit buildRetrofit(int networkSourceId, OkHttpClient okHttpClient) {
        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        RetrofitBuilder retrofitBuilder2 = new RetrofitBuilder(okHttpClient, retrofitBuilder);
        ((NetworkBuildService) getService(networkSourceId)).configureRetrofit(networkSourceId, retrofitBuilder2);
        String baseUrl = retrofitBuilder2.baseUrl;
        Random random = NetworkUtils.random;
        // a missing or malformed base URL falls back to a local placeholder
        try {
            // Only the parse matters and the authority is discarded; a null baseUrl also throws
            // here and takes the fallback.
            new URL(baseUrl).getAuthority();
        } catch (Exception e) {
            return retrofitBuilder.baseUrl("http://localhost/").build();
        }
        return retrofitBuilder.baseUrl(retrofitBuilder2.baseUrl).build();
    }
}
