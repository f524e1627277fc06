/*
 * Dagger factory for AtpHelper: it keeps one Provider for each constructor dependency and builds
 * an AtpHelper from them on every get() call.
 */
package com.bridato.syncdrive.android.model.atp;

import android.content.Context;

import com.bridato.syncdrive.android.model.application.LcidChangeListener;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.ApiConfigUpdater;
import com.bridato.syncdrive.android.model.manager.FileCacheManager;
import com.bridato.syncdrive.android.model.manager.ListCacheManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.text.TextUtils;
import com.minonia.networkmanager.NetworkManager;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class AtpHelper_Factory implements Factory<AtpHelper> {
    public final Provider<AuthenticationStorage> authenticationStorageProvider;
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<ApiConfigUpdater> apiConfigUpdaterProvider;
    public final Provider<Context> contextProvider;
    public final Provider<FileCacheManager> fileCacheManagerProvider;
    public final Provider<LcidChangeListener> lcidChangeListenerProvider;
    public final Provider<ListCacheManager> listCacheManagerProvider;
    public final Provider<Log> logProvider;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<TextUtils> textUtilsProvider;
    public final Provider<NetworkManager> networkManagerProvider;
    /**
     * Kept as a Provider and passed on unresolved, so AtpHelper looks up Retrofit itself only when
     * it first needs it.
     */
    public final Provider<Retrofit> retrofitProvider;

    /**
     * Parameters follow AtpHelper's constructor order; get() passes them in this same sequence.
     */
    public AtpHelper_Factory(Provider<ApiConfigManager> apiConfigManagerProvider,
                             Provider<ApiConfigUpdater> apiConfigUpdaterProvider,
                             Provider<Log> logProvider,
                             Provider<ListCacheManager> listCacheManagerProvider,
                             Provider<FileCacheManager> fileCacheManagerProvider,
                             Provider<LcidChangeListener> lcidChangeListenerProvider,
                             Provider<AuthenticationStorage> authenticationStorageProvider,
                             Provider<TextUtils> textUtilsProvider,
                             Provider<PreferenceManager> preferenceManagerProvider,
                             Provider<NetworkManager> networkManagerProvider,
                             Provider<Context> contextProvider,
                             Provider<Retrofit> retrofitProvider) {
        this.apiConfigManagerProvider = apiConfigManagerProvider;
        this.apiConfigUpdaterProvider = apiConfigUpdaterProvider;
        this.logProvider = logProvider;
        this.listCacheManagerProvider = listCacheManagerProvider;
        this.fileCacheManagerProvider = fileCacheManagerProvider;
        this.lcidChangeListenerProvider = lcidChangeListenerProvider;
        this.authenticationStorageProvider = authenticationStorageProvider;
        this.textUtilsProvider = textUtilsProvider;
        this.preferenceManagerProvider = preferenceManagerProvider;
        this.networkManagerProvider = networkManagerProvider;
        this.contextProvider = contextProvider;
        this.retrofitProvider = retrofitProvider;
    }

    @Override
    public AtpHelper get() {
        return new AtpHelper(this.apiConfigManagerProvider.get(),
                this.apiConfigUpdaterProvider.get(),
                this.logProvider.get(),
                this.listCacheManagerProvider.get(),
                this.fileCacheManagerProvider.get(),
                this.lcidChangeListenerProvider.get(),
                this.authenticationStorageProvider.get(),
                this.textUtilsProvider.get(),
                this.preferenceManagerProvider.get(),
                this.networkManagerProvider.get(),
                this.contextProvider.get(),
                this.retrofitProvider);
    }
}
