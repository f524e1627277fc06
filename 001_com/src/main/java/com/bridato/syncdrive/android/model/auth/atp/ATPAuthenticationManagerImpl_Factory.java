/*
 * Builds ATPAuthenticationManagerImpl instances for Dagger and holds one Provider for each
 * constructor dependency. Each get() call resolves most of the providers and passes the results to
 * the constructor in the order it declares. The AtpApi and AuthenticationListener providers are
 * passed through unresolved, so the manager fetches those lazily each time it uses them.
 */
package com.bridato.syncdrive.android.model.auth.atp;

import com.bridato.syncdrive.android.model.atp.AtpHelper;
import com.bridato.syncdrive.android.model.auth.AuthenticationListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.nab.AuthFallback;
import com.bridato.syncdrive.android.model.network.RequestHeaderBuilder;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.network.interfaces.atp.AtpApi;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.Factory;

import javax.inject.Provider;

/**
 * Factory class to provide a {@link ATPAuthenticationManagerImpl} object.
 */
public final class ATPAuthenticationManagerImpl_Factory implements Factory {


    /**
     * Passed on as-is, so an AtpApi is obtained only when renewAccessToken runs, not when the
     * manager is built.
     */
    public final Provider<AtpApi> atpApiProvider;
    /**
     * This and the other providers not passed through are resolved once for each get() call.
     */
    public final Provider<AtpHelper> atpHelperProvider;
    public final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;
    public final Provider<Log> logProvider;
    /**
     * Also passed on unresolved; the manager calls get() on it each time it reports an auth
     * result.
     */
    public final Provider<AuthenticationListener> authenticationListenerProvider;
    public final Provider<AuthenticationStorage> authenticationStorageProvider;
    public final Provider<TextUtils> textUtilsProvider;
    public final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider;
    public final Provider<AuthFallback> authFallbackProvider;

    /**
     * Only stores the providers; nothing is resolved until get() is called.
     */
    public ATPAuthenticationManagerImpl_Factory(final Provider<AtpApi> atpApiProvider,
                                                final Provider<AtpHelper> atpHelperProvider,
                                                final Provider<RequestHeaderBuilder> requestHeaderBuilderProvider,
                                                final Provider<ApiConfigManager> apiConfigManagerProvider,
                                                final Provider<ApiConfigUpdater> apiConfigUpdaterProvider,
                                                final Provider<Log> logProvider,
                                                final Provider<AuthenticationListener> authenticationListenerProvider,
                                                final Provider<AuthenticationStorage> authenticationStorageProvider,
                                                final Provider<TextUtils> textUtilsProvider,
                                                final Provider<com.minonia.mockable.java.lang.ThreadUtils> threadUtilsProvider,
                                                final Provider<AuthFallback> authFallbackProvider) {
        this.atpApiProvider = atpApiProvider;
        this.atpHelperProvider = atpHelperProvider;
        this.requestHeaderBuilderProvider = requestHeaderBuilderProvider;
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
        this.logProvider = logProvider;
        this.authenticationListenerProvider = authenticationListenerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.threadUtilsProvider = threadUtilsProvider;
        this.authFallbackProvider = authFallbackProvider;
    }

    /**
     * Each call builds a new manager and resolves nine providers again, and this factory does not
     * cache the result. Because the raw Factory type is used, the manager comes back as Object and
     * callers have to cast it.
     */
    @Override
    public Object get() {
        return new ATPAuthenticationManagerImpl(atpApiProvider,
                atpHelperProvider.get(),
                requestHeaderBuilderProvider.get(),
                apiConfigManagerProvider.get(),
                apiConfigUpdaterProvider.get(),
                logProvider.get(),
                authenticationListenerProvider,
                authenticationStorageProvider.get(),
                textUtilsProvider.get(),
                threadUtilsProvider.get(),
                authFallbackProvider.get()
                );
    }

}
