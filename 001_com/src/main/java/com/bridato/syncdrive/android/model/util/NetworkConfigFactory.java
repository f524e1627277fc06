/*
 * Builds NetworkConfig objects for several situations, always feeding the same tail of settings: a
 * pin map built by createPinMap from the ApiConfigManager's pins, that manager's pinning policy
 * and getSnconnectReadTimeout value, and the passed logger, network logger and SSL event handler.
 * The methods differ in where the leading timeout, retry and delay values come from: hard-coded
 * numbers, caller arguments, or a system.properties asset loaded into the given Properties. The
 * class holds no state, so its methods can be called in any order.
 */
package com.bridato.syncdrive.android.model.util;

import android.content.res.AssetManager;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.auth.atp.ATPAuthenticationManagerImpl;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.sncConfiguration.SslEventHandlerImpl;
import com.bridato.syncdrive.android.model.util.sync.NetworkLoggerImpl;
import com.bridato.syncdrive.android.network.model.networkconfig.NetworkConfig;
import com.minonia.mobilecomponents.android.snc.model.config.Pin;
import com.minonia.android.util.Log;
import com.minonia.networkmanager.interfaces.TokenProvider;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.inject.Inject;
import javax.inject.Singleton;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.X509TrustManager;

import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;

@Singleton
public class NetworkConfigFactory {

    @Inject
    public NetworkConfigFactory() {
    }

    /**
     * Passes 30 and 300 as the first two NetworkConfig arguments and takes the retry counts, retry
     * delay and read chunk from apiConfigManager. It is the only method here that hands over a
     * Cache, which may be null, and it passes null for the socket factory and trust manager.
     */
    public NetworkConfig createConfig(@NonNull final ApiConfigManager apiConfigManager, final ATPAuthenticationManagerImpl authenticator, final HttpLoggingInterceptor logger, final NetworkLoggerImpl networkLogger, @Nullable final Cache cacheDir, final SslEventHandlerImpl sslEventHandler) {
        NetworkConfig networkConfig = new NetworkConfig(
                30L,
                300L,
                apiConfigManager.getReadRetriesCount(),
                apiConfigManager.getWriteRetriesCount(),
                apiConfigManager.getDownloadRetriesCount(),
                apiConfigManager.getRetryDelay(),
                apiConfigManager.getRecommendedReadChunk(),
                apiConfigManager.getSnconnectReadTimeout(),
                authenticator,
                true,
                logger,
                networkLogger,
                createPinMap(apiConfigManager),
                apiConfigManager.getPinningPolicy(),
                sslEventHandler,
                cacheDir,
                null,
                null);
        return networkConfig;
    }

    /**
     * Groups the configured pins by domain, each entry held as "digest/value". For example, two
     * pins for one domain with digest sha256 and values X and Y give that domain the list
     * ["sha256/X", "sha256/Y"]. List order follows getPins, duplicate pins are added twice, and an
     * empty pin list yields an empty map.
     */
    public final Map<String, List<String>> createPinMap(ApiConfigManager apiConfigManager) {
        Map<String, List<String>> acceptedPublicKeys = new HashMap<>();
        List<Pin> pinList = apiConfigManager.getPins();
        for (Pin pin : pinList) {
            String hostname = pin.getDomain();
            List<String> publicKeys = acceptedPublicKeys.get(hostname);
            // The first pin seen for a host creates and stores its list; later pins for the same
            // host append to that list.
            if (publicKeys == null) {
                publicKeys = new ArrayList<>();
                publicKeys.add(pin.getDigest() + "/" + pin.getValue());
                acceptedPublicKeys.put(hostname, publicKeys);
            } else {
                publicKeys.add(pin.getDigest() + "/" + pin.getValue());
            }
        }
        return acceptedPublicKeys;
    }

    /**
     * Lets the caller set both timeouts, the read chunk and the retry delay, and uses the single
     * retryCount for all three retry slots. It authenticates with the DummyTokenProvider and
     * passes shouldSyncCookie where the other methods pass true. The cache, socket factory and
     * trust manager are null.
     */
    public NetworkConfig createTimedConfig(final long connect, final long read, final int retryCount, final long recommendedReadChunk, final long retryDelay, @NonNull final ApiConfigManager apiConfigManager, final HttpLoggingInterceptor logger, final NetworkLoggerImpl networkLogger, final DummyTokenProvider dummyTokenProvider, final SslEventHandlerImpl sslEventHandler, boolean shouldSyncCookie) {
        return new NetworkConfig(connect, read, retryCount, retryCount, retryCount, retryDelay, recommendedReadChunk, apiConfigManager.getSnconnectReadTimeout(), dummyTokenProvider, shouldSyncCookie, logger, networkLogger, createPinMap(apiConfigManager), apiConfigManager.getPinningPolicy(), sslEventHandler, null, null, null);
    }

    /**
     * Reads timeouts and retries from the system.properties asset when props is given, and falls
     * back to fixed values when props is null. The assets are opened only in the non-null case.
     */
    @NonNull
    public NetworkConfig loadConfig(@NonNull final ApiConfigManager apiConfigManager, final AssetManager assets, final Properties props, final Log log, final TokenProvider tokenProvider, final HttpLoggingInterceptor logger, final NetworkLoggerImpl networkLogger, final SslEventHandlerImpl sslEventHandler, final SSLSocketFactory socketFactory, final X509TrustManager trustManager) {
        NetworkConfig networkConfig;
        try {
            if (props != null) {
                // The try-with-resources block closes the asset stream even if load fails.
                try (InputStream in = assets.open("system.properties")) {
                    props.load(in);
                }
            }
        } catch (IOException e) {
            // The IOException is logged and swallowed. props keeps whatever entries it already
            // had, and the branch below still runs.
            log.d("NetworkConfigFactory", "cannot load system.property");
        }

        if (props != null) {
            // A missing key makes getProperty return null, and Integer.valueOf(null) then throws
            // NumberFormatException, which is not caught here.
            int timeout = Integer.valueOf(props.getProperty("network_timeout"));
            int deferredTimeout = 130;
            // The one key network_retries_count feeds the read, write and download retry counts
            // alike.
            int readRettries = Integer.valueOf(props.getProperty("network_retries_count"));
            int writeRettries = Integer.valueOf(props.getProperty("network_retries_count"));
            int downloadRettries = Integer.valueOf(props.getProperty("network_retries_count"));
            // The property value is multiplied by 1000, so a value of 2 becomes 2000.
            int readRetryDelay = Integer.valueOf(props.getProperty("network_retry_delay")) * 1000;
            long recommendedReadChunk = apiConfigManager.getRecommendedReadChunk();
            networkConfig = new NetworkConfig(timeout, deferredTimeout, readRettries, writeRettries, downloadRettries, readRetryDelay,
                    recommendedReadChunk,
                    apiConfigManager.getSnconnectReadTimeout(),
                    tokenProvider,
                    true,
                    logger,
                    networkLogger,
                    createPinMap(apiConfigManager),
                    apiConfigManager.getPinningPolicy(),
                    sslEventHandler,
                    null,
                    socketFactory,
                    trustManager
            );
        } else {
            // Without props, both timeouts and the retry delay are -1 and each retry count is 3.
            networkConfig = new NetworkConfig(-1, (long) -1, 3, 3, 3, (long) -1, apiConfigManager.getRecommendedReadChunk(), apiConfigManager.getSnconnectReadTimeout(), tokenProvider, true, logger, networkLogger, createPinMap(apiConfigManager), apiConfigManager.getPinningPolicy(), sslEventHandler, null, socketFactory, trustManager);
        }

        return networkConfig;
    }

    /**
     * Uses 60 for both leading values and takes the retry settings from apiConfigManager. There is
     * no cache, socket factory or trust manager.
     */
    public NetworkConfig createDefaultConfig(@NonNull final ApiConfigManager apiConfigManager, final TokenProvider tokenProvider, final HttpLoggingInterceptor logger, final NetworkLoggerImpl networkLogger, final SslEventHandlerImpl sslEventHandler) {
        NetworkConfig networkConfig = new NetworkConfig(60L, 60L, apiConfigManager.getReadRetriesCount(), apiConfigManager.getWriteRetriesCount(), apiConfigManager.getDownloadRetriesCount(), apiConfigManager.getRetryDelay(), apiConfigManager.getRecommendedReadChunk(), apiConfigManager.getSnconnectReadTimeout(), tokenProvider, true, logger, networkLogger, createPinMap(apiConfigManager), apiConfigManager.getPinningPolicy(), sslEventHandler, null, null, null);
        return networkConfig;
    }
}
