/*
 * Central access point for the network layer. Callers register a NetworkBuildService per id, then
 * request OkHttp clients, Retrofit instances and Retrofit API objects, each built on first request
 * and cached in a masked registry. Each level builds on the one below: an API object needs its
 * id's Retrofit, a Retrofit needs its id's client, and every other client is derived from the
 * default client under 0x01000000. Lookups, builds and cache clearing run under one static LOCK.
 * Recovery dereferences the session field, so it must be assigned first.
 */
package com.minonia.android.network;

import com.bridato.syncdrive.android.model.util.LogImpl;
import com.minonia.android.network.buildservices.DefaultNetworkBuildService;
import com.minonia.android.network.buildservices.NetworkBuildService;
import com.minonia.android.network.core.CloudSdkNetworkSession;
import com.minonia.android.network.request.NetworkRequest;
import com.minonia.android.network.request.NetworkRequestBuilder;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.network.utils.NetworkRecoveryCallback;
import com.minonia.android.network.wrapper.okhttp.OkHttpCall;
import com.minonia.android.network.wrapper.okhttp.OkHttpRequestBuilder;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.annotation.AnnotationTypeMismatchException;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import javax.inject.Inject;
import javax.inject.Singleton;

import okhttp3.Dispatcher;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

import retrofit2.Converter;
import retrofit2.Retrofit;

@Singleton
public class NetworkManager {
    /**
     * 0x02000000; a build service must be registered under this id before createPingCall or
     * recovery runs.
     */
    private static final int NSID_HEAD_ONLY = 33554432;
    /**
     * Static, so it is shared by every NetworkManager instance.
     */
    public static final Object LOCK = new Object();
    public final NetworkBuildServices networkBuildServices;
    public final OkHttpClientServices okHttpClientServices;
    public final NetworkLogger logger;
    public final RetrofitApiServices retrofitApiServices;
    public final RetrofitServices retrofitServices;
    /**
     * The constructor does not set this field, so clients built before it is assigned receive a
     * null session.
     */
    public CloudSdkNetworkSession session;
    /** The connection state, as the session's reachability gives it. */
    public final NetworkState networkState = new NetworkState();

    /**
     * Reads the state through the current session. With no session registered yet nothing can be
     * sent, so that counts as offline.
     */
    public final class NetworkState {
        public boolean isOffline() {
            final CloudSdkNetworkSession current = session;
            return current == null || !current.isNetworkAvailable();
        }
    }

    @Inject
    public NetworkManager(NetworkLogger logger, NetworkBuildServices networkBuildServices, OkHttpClientServices okHttpClientServices, RetrofitServices retrofitServices, RetrofitApiServices retrofitApiServices) {
        this.logger = logger;
        this.okHttpClientServices = okHttpClientServices;
        this.retrofitServices = retrofitServices;
        this.retrofitApiServices = retrofitApiServices;
        this.networkBuildServices = networkBuildServices;
    }

    /**
     * Throws IllegalStateException when the build service left the URL unset.
     */
    public final NetworkRequest createRequest(int networkSourceId, Object... params) {
        NetworkRequest request;
        synchronized (LOCK) {
            NetworkRequestBuilder builder = new NetworkRequestBuilder(this.networkBuildServices.logger);
            ((NetworkBuildService) this.networkBuildServices.getService(networkSourceId)).configureRequest(networkSourceId, builder, params);
            if (builder.url == null) {
                throw new IllegalStateException("url == null");
            }
            request = new NetworkRequest(builder);
        }
        return request;
    }

    /**
     * Cancels calls on the default client before the registries are cleared, because afterwards
     * cancelPendingCalls finds no default client to reach. Build services are dropped as well, so
     * they must be registered again before any further lookups. LOCK is reentrant, so the nested
     * synchronized block in cancelPendingCalls does not block.
     */
    public final void clearCaches() {
        synchronized (LOCK) {
            cancelPendingCalls();
            if (this.session != null) {
                this.session.clearBlockedDomains();
            }
            this.retrofitApiServices.clear();
            this.retrofitServices.clear();
            this.okHttpClientServices.clear();
            this.networkBuildServices.clear();
        }
    }

    @SuppressWarnings({"rawtypes", "unchecked"})
    public final Object convertResponseBody(int networkSourceId, ResponseBody responseBody, Class errorBodyType) {
        Annotation[] messageConverterAnnotations = errorBodyType.getAnnotations();
        Retrofit retrofit = getRetrofit(networkSourceId);
        Object errMsg = null;
        if (responseBody != null) {
            try {
                Converter<ResponseBody, ?> responseBodyConverter = retrofit.responseBodyConverter(errorBodyType, messageConverterAnnotations);
                errMsg = responseBodyConverter.convert(responseBody);
            } catch (AnnotationTypeMismatchException e) {
                ((LogImpl) this.logger).error("NetworkManager", "AnnotationTypeMismatchException %s", e, new Object[0]);
            } catch (Exception e) {
                ((LogImpl) this.logger).error("NetworkManager", "exception while converting error %s", e, new Object[0]);
            }
        }
        return errMsg;
    }

    /**
     * Builds the default client lazily from the build service under 0x01000000, with no base
     * client, and caches it. It takes no lock itself; getClient and cancelPendingCalls call it
     * while holding LOCK.
     */
    public final OkHttpClient getDefaultClient() {
        if (!this.okHttpClientServices.hasService(16777216)) {
            CloudSdkNetworkSession localSession = this.session;
            NetworkBuildServices localNetworkBuildServices = null;
            if (!this.networkBuildServices.hasService(16777216)) {
                throw new IllegalArgumentException("Default buildNetworkServiceId is not registered. Please register NSID_OKHTTP_DEFAULT " + String.format("<0x%x>", 16777216) + " with either NetowrkLib provided DefaultNetworkBuildService class or a Application Specific custom one");
            }
            localNetworkBuildServices = this.networkBuildServices;
            OkHttpClient localOkHttpClient = localNetworkBuildServices.buildOkHttpClient(16777216, null, localSession);
            this.okHttpClientServices.putService(16777216, localOkHttpClient);
        }
        return (OkHttpClient) this.okHttpClientServices.getService(16777216);
    }

    /**
     * Returns the cached client for the id, building it on first use, or returns null if no build
     * service matches. Both registries keep only the top byte, so 0x03000001 and 0x03000002 share
     * one client under key 0x03000000.
     */
    public final OkHttpClient getClient(int networkConfigurationId) {
        OkHttpClient okHttpClient;
        synchronized (LOCK) {
            if (!this.okHttpClientServices.hasService(networkConfigurationId)) {
                if (this.networkBuildServices.hasService(networkConfigurationId)) {
                    // The default client is fetched here, so the default build service must be
                    // registered even when only another id is used.
                    OkHttpClient localOkHttpClient = this.networkBuildServices.buildOkHttpClient(networkConfigurationId & this.okHttpClientServices.idMask, getDefaultClient(), this.session);
                    this.okHttpClientServices.putService(networkConfigurationId, localOkHttpClient);
                }
            }
            okHttpClient = (OkHttpClient) this.okHttpClientServices.getService(networkConfigurationId);
        }
        return okHttpClient;
    }

    /**
     * Repeats the lazy pattern one level up, around getClient for the same id. Retrofit keys keep
     * two bytes, so 0x03010000 and 0x03020000 share a build service and client but get separate
     * Retrofit instances.
     */
    public final Retrofit getRetrofit(int networkConfigurationId) {
        Retrofit retrofit;
        synchronized (LOCK) {
            if (!this.retrofitServices.hasService(networkConfigurationId)) {
                if (this.networkBuildServices.hasService(networkConfigurationId)) {
                    Retrofit localBuiltRetrofit = this.networkBuildServices.buildRetrofit(networkConfigurationId & this.retrofitServices.idMask, getClient(networkConfigurationId));
                    this.retrofitServices.putService(networkConfigurationId, localBuiltRetrofit);
                }
            }
            retrofit = (Retrofit) this.retrofitServices.getService(networkConfigurationId);
        }
        return retrofit;
    }

    /**
     * API objects keep three bytes (mask 0xFFFFFF00), so 0x03010100 and 0x03010200 share the
     * Retrofit for 0x03010000 while each creates whatever getServiceClass returns for its full id.
     * Returns null when no build service matches.
     */
    public final Object getApiService(int clientConfigurationId) {
        Object service;
        synchronized (LOCK) {
            if (!this.retrofitApiServices.hasService(clientConfigurationId)) {
                if (this.networkBuildServices.hasService(clientConfigurationId)) {
                    Retrofit retrofitInstance = getRetrofit(clientConfigurationId);
                    Class retrofitApiClassType = ((NetworkBuildService) this.networkBuildServices.getService(clientConfigurationId)).getServiceClass(clientConfigurationId);
                    if (retrofitInstance == null || retrofitApiClassType == null) {
                        throw new IllegalArgumentException("RetrofitApiClassType or Retrofit Instance is null. Please declare the corresponding NetworkBuildService properly");
                    }
                    this.retrofitApiServices.putService(clientConfigurationId, retrofitInstance.create(retrofitApiClassType));
                }
            }
            service = this.retrofitApiServices.getService(clientConfigurationId);
        }
        return service;
    }

    public final boolean hasBuildService(int networkClientId) {
        return this.networkBuildServices.hasService(networkClientId);
    }

    /**
     * The build service under NSID_HEAD_ONLY fills the request from params, and recovery passes a
     * single domain. The call is wrapped with that id's client and returned without being
     * executed.
     */
    public final OkHttpCall createPingCall(Object... params) {
        Request request;
        synchronized (LOCK) {
            OkHttpRequestBuilder builder = new OkHttpRequestBuilder(this.networkBuildServices.logger);
            ((NetworkBuildService) this.networkBuildServices.getService(NSID_HEAD_ONLY)).configureRequest(NSID_HEAD_ONLY, builder, params);
            request = builder.requestBuilder.build();
        }
        OkHttpClient client = getClient(NSID_HEAD_ONLY);
        return new OkHttpCall(client, request);
    }

    /**
     * Starts a new thread on each call, so the callback runs on that thread rather than the
     * caller's.
     */
    public final void startRecovery(NetworkRecoveryCallback callback) {
        Runnable recoveryRunnable = new NetworkRecoveryRunnable(this, callback);
        Thread localThread = new Thread(recoveryRunnable);
        localThread.start();
    }

    /**
     * Throws IllegalArgumentException if the id's top byte is already taken; for example,
     * registering 0x01000001 after 0x01000000 throws.
     */
    public final void registerBuildService(int networkSourceId, DefaultNetworkBuildService defaultBuildService) {
        if (this.networkBuildServices.hasService(networkSourceId)) {
            throw new IllegalArgumentException("RegisterNetworkBuildService is failed due to duplicate buildNetworkServiceId:(" + String.format("<0x%x>", networkSourceId) + "). Please register with unique id across the Application context");
        }
        this.networkBuildServices.putService(networkSourceId, defaultBuildService);
    }

    /**
     * Acts only when the default client already exists, so it never builds one just to cancel it.
     * Derived clients use the same dispatcher unless their build service replaced it.
     */
    public final void cancelPendingCalls() {
        synchronized (LOCK) {
            if (this.okHttpClientServices.hasService(16777216)) {
                OkHttpClient client = getDefaultClient();
                Dispatcher dispatcher = client.dispatcher();
                ((LogImpl) this.logger).debug("NetworkManager", "OkHttpDispatcher->QueuedCallsCnt:%d   OkHttpDispatcher->RunningCallsCnt:%d", Integer.valueOf(dispatcher.queuedCallsCount()), Integer.valueOf(dispatcher.runningCallsCount()));
                dispatcher.cancelAll();
            }
        }
    }

    /**
     * Pings each blocked domain and removes the domains whose ping did not throw IOException.
     * Recovery succeeds only if no blocked domain remains after that removal.
     */
    public static class NetworkRecoveryRunnable implements Runnable {
        public final NetworkManager networkManager;
        public final Object networkRecoveryCallback;

        public NetworkRecoveryRunnable(NetworkManager manager, NetworkRecoveryCallback callback) {
            this.networkManager = manager;
            this.networkRecoveryCallback = callback;
        }

        @Override
        public final void run() {
            // Starts as true, so a session with no blocked domains reports restored without
            // pinging anything.
            boolean isRecovered = true;
            if (this.networkManager.session.hasBlockedDomains()) {
                Set<String> recoverableDomains = new HashSet<>();
                // The set is shared with addBlockedDomain and clearBlockedDomains, so it is copied
                // and changed only through the session's synchronized methods.
                Iterator<String> iterator = this.networkManager.session.copyBlockedDomains().iterator();
                while (iterator.hasNext()) {
                    String blockedDomain = iterator.next();
                    try {
                        this.networkManager.createPingCall(blockedDomain).execute();
                        recoverableDomains.add(blockedDomain);
                    } catch (IOException e) {
                        ((LogImpl) this.networkManager.logger).error("NetworkManager", "Exception at TestPingBlockedDomains:", e, new Object[0]);
                    }
                }
                // All recovered domains are removed in one session call, after every ping has
                // finished.
                this.networkManager.session.removeBlockedDomains(recoverableDomains);
                isRecovered = !this.networkManager.session.hasBlockedDomains();
            }
            if (isRecovered) {
                ((NetworkRecoveryCallback) this.networkRecoveryCallback).onConnectionRestored();
            } else {
                ((NetworkRecoveryCallback) this.networkRecoveryCallback).onConnectionLost();
            }
        }
    }
}
