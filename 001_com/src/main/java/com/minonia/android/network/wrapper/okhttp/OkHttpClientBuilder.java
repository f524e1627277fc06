/*
 * Configures a shared OkHttp client builder. The constructor applies any certificate pinner, and
 * later calls attach interceptors, an authenticator, a disk cache and a write timeout, each
 * mutating the same builder that was passed in. Logging goes through the NetworkLogger cast to
 * LogImpl, so a logger of another type throws ClassCastException as soon as one of those log calls
 * runs. The session objects are only held, apart from the cloud SDK session, whose config decides
 * whether HTTP logging is attached.
 */
package com.minonia.android.network.wrapper.okhttp;

import app.media.text.TextBuilders;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.authenticator.AuthenticatorImpl;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.core.OkHttpSession;
import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkUtils;

import java.io.File;
import java.util.concurrent.TimeUnit;

import okhttp3.Cache;
import okhttp3.CertificatePinner;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

public final class OkHttpClientBuilder {

    public final NetworkLogger logger;

    public final OkHttpClient.Builder clientBuilder;

    public final CloudSdkNetworkSession cloudSdkSession;

    public OkHttpClientBuilder(final NetworkLogger logger, final OkHttpClient.Builder clientBuilder,
                                  final CloudSdkNetworkSession cloudSdkSession,
                                  final OkHttpSession okHttpSession,
                                  final CertificatePinner pinner) {
        this.logger = logger;
        this.clientBuilder = clientBuilder;
        this.cloudSdkSession = cloudSdkSession;
        this.okHttpSession = okHttpSession;
        // A null pinner leaves the builder's existing pinning untouched and logs nothing.
        if (pinner != null) {
            ((LogImpl) logger).log("OkHttpClientBuilder", "Cert Pins added", new Object[0]);
            clientBuilder.certificatePinner(pinner);
        }
    }

    public final OkHttpSession okHttpSession;

    public final void addLoggingInterceptor(final String tag, final HttpLoggingInterceptor.Level interceptorLevel) {
        // The logger must be a LogImpl. The interceptor is only attached when the session's SNC
        // config request has logging on (CloudSdkManager sets it at start).
        final HttpLoggingInterceptor httpLoggingInterceptor = new HttpLoggingInterceptor(new OkHttpInterceptLogger(logger, tag)).setLevel(interceptorLevel);
        if (cloudSdkSession.getSncConfigRequest().isLogEnabled() && httpLoggingInterceptor != null) {
            addInterceptor(httpLoggingInterceptor);
        }
    }

    /**
     * OkHttp runs application interceptors in the order they were added, so the order of calls
     * here sets the chain order.
     */
    public final void addInterceptor(final Interceptor interceptor) {
        clientBuilder.addInterceptor(interceptor);
    }

    public final void setTokenProvider(final TokenProvider tokenProvider) {
        if (tokenProvider != null) {
            final AuthenticatorImpl authenticator;
            // Reuse the shared authenticator while it serves the same token provider
            synchronized (AuthenticatorImpl.class) {
                final AuthenticatorImpl current = AuthenticatorImpl.instance;
                // Two builders given equal providers share one authenticator. A different provider
                // replaces the shared instance, while builders configured earlier keep the one
                // they already hold. A null provider only logs and leaves any authenticator
                // already set.
                if (current != null && current.tokenProvider.equals(tokenProvider)) {
                    authenticator = AuthenticatorImpl.instance;
                } else {
                    authenticator = AuthenticatorImpl.instance = new AuthenticatorImpl(tokenProvider);
                }
            }
            clientBuilder.authenticator(authenticator);
        } else {
            ((LogImpl) logger).log("OkHttpClientBuilder", "tokenProvider is null", new Object[0]);
        }
    }

    public final void setCacheDirectory(final String cacheDirectory) {
        if (!NetworkUtils.isNullOrEmpty(cacheDirectory)) {
            long cacheSize = 16777216L; //16 MB

            final File cacheFile = new File(cacheDirectory);
            // mkdir creates only the last path segment, so when the parent is missing no cache is
            // set and nothing is logged.
            if ( cacheFile.exists() ||  cacheFile.mkdir()) {
                ((LogImpl) logger).log("OkHttpClientBuilder", "Cache(%s) added", new Object[]{cacheDirectory});
                final Cache cache = new Cache(cacheFile, cacheSize);
                clientBuilder.cache(cache);
            }
        }
    }

    /**
     * The timeout is taken as milliseconds, and OkHttp treats 0 as no timeout.
     */
    public final void setWriteTimeout(final long timeout) {
        ((LogImpl) logger).log("OkHttpClientBuilder", TextBuilders.concatLong(timeout, " write time out details - "), new Object[0]);
        clientBuilder.writeTimeout(timeout, TimeUnit.MILLISECONDS);
    }
}
