/*
 * Builds one shared OkHttp client from a network config and keeps it in a lazily created
 * singleton. Each buildClient call starts from the previous client's builder when there is one, so
 * settings not touched below carry over. It clears every interceptor first and re-adds them from
 * the config. The finished client replaces the stored one, and getClient returns that stored
 * client, which is null until buildClient has run once.
 */
package com.minonia.networkmanager;

import com.facebook.stetho.okhttp3.StethoInterceptor;
import com.bridato.syncdrive.android.network.model.networkconfig.NetworkConfig;
import com.minonia.networkmanager.authenticator.AuthenticatorImpl;
import com.minonia.networkmanager.interceptor.HttpRetryInterceptor;
import com.minonia.networkmanager.interfaces.INetworkConfig;
import com.minonia.networkmanager.interfaces.NetworkApi;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.CertificatePinner;
import okhttp3.ConnectionPool;
import okhttp3.OkHttpClient;

public class NetworkManager implements NetworkApi {

    public static NetworkManager instance;
    public OkHttpClient client;

    /**
     * Synchronized, so concurrent first calls create only one instance.
     */
    public static synchronized NetworkManager getInstance() {
        if (instance == null) {
            instance = new NetworkManager();
        }
        return instance;

    }

    @Override
    public OkHttpClient getClient() {
        return client;

    }

    @Override
    public OkHttpClient buildClient(final INetworkConfig networkConfig) {
        // The config must be a NetworkConfig; any other INetworkConfig fails here with a
        // ClassCastException.
        NetworkConfig config = (NetworkConfig) networkConfig;
        OkHttpClient.Builder builder;
        // Reusing the old client's builder keeps values from the previous build, such as a timeout
        // whose config value is negative this time.
        if (client != null) {
            builder = client.newBuilder();
        } else {
            builder = new OkHttpClient.Builder();
        }
        // let's start from the clean slate
        builder.interceptors().clear();
        builder.networkInterceptors().clear();

        // Custom TLS is set only when both the factory and the trust manager are present;
        // otherwise the builder's current setting stays.
        if (config.sslSocketFactory != null && config.trustManager != null) {
            builder.sslSocketFactory(config.sslSocketFactory, config.trustManager);
        }
        builder.cache(config.httpCache);

        if (config.compressionEnabled) {
            builder.addNetworkInterceptor(new StethoInterceptor());
            builder.addInterceptor(config.loggingInterceptor);
        }


        if (config.tokenProvider != null) {
            builder.authenticator(AuthenticatorImpl.getInstance(config.tokenProvider));
        }


        // A negative value leaves that timeout unchanged. callTimeout sets the connect timeout
        // here, while connectTimeout and readTimeout both set the read timeout, so readTimeout
        // takes effect when both are non-negative.
        if (-1 < config.callTimeout) {
            builder.connectTimeout(config.callTimeout, TimeUnit.SECONDS);

        }
        if (-1 < config.connectTimeout) {
            builder.readTimeout(config.connectTimeout, TimeUnit.SECONDS);
        }
        if (-1 < config.readTimeout) {
            builder.readTimeout(config.readTimeout, TimeUnit.SECONDS);
        }
        // Keeps up to 15 idle connections, each for at most 5 minutes.
        builder.connectionPool(new ConnectionPool(15, 5, TimeUnit.MINUTES));

        // Added after the logging interceptor, so the logging interceptor runs first and wraps the
        // retry logic.
        if (config.loggingEnabled) {
            builder.addInterceptor(new HttpRetryInterceptor(config));
        }

        // certificate pinning
        if (config.followRedirects) {
            CertificatePinner.Builder builder3 = new CertificatePinner.Builder();
            // Each defaultHeaders entry is read as a host pattern mapped to its pins. An entry is
            // pinned only when it holds more than one value: a host with two values adds two pins,
            // and a host with one value adds none.
            for (Map.Entry<String, List<String>> list : config.defaultHeaders.entrySet
                    ()) {
                if (list.getValue().size() > 1) {
                    for (String item : list.getValue()) {
                        builder3.add(list.getKey(), item);
                    }
                }
            }
            builder.certificatePinner(builder3.build());
        } else {
            // An empty pinner replaces any pinning carried over from the old client's builder.
            CertificatePinner.Builder builder3 = new CertificatePinner.Builder();
            builder.certificatePinner(builder3.build());
        }

        // OkHttp's own connection-failure retry is turned off, which leaves retries to the
        // interceptors.
        builder.retryOnConnectionFailure(false);
        builder.followRedirects(true);
        builder.followSslRedirects(true);
        client = builder.build();
        return client;
    }

}
