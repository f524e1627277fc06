/*
 * Dagger factory that assembles an SncConfigRequest from ten inputs, including one global and one
 * local Snc configuration, each built by its own factory. get constructs a new request on every
 * call; the Singleton scope noted in the metadata is not enforced here. One input, configProvider,
 * is passed through as a Provider rather than resolved, so the request decides when to read it.
 */
package com.minonia.android.snc;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.snc.manager.ConfigurationSdk;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class SncConfigRequest_Factory implements Factory {
    public final Provider<ApiConfigManager> apiConfigManagerProvider;
    public final Provider<AuthenticationStorage> authenticationStorageProvider;
    /**
     * The raw type means any value it supplies reaches SncConfigRequest unchecked.
     */
    public final Provider configProvider;
    public final Provider<ConfigurationSdk> configurationSdkProvider;
    public final CoroutineContextProvider_Factory coroutineContextProviderFactory;
    /**
     * The global and local configuration providers are raw; get casts their results, so a provider
     * of the wrong type throws ClassCastException at get time.
     */
    public final Provider globalSncConfigurationFactory;
    public final Provider<Log> logProvider;
    public final Provider localSncConfigurationFactory;
    public final Provider<PreferenceManager> preferenceManagerProvider;
    public final Provider<Reachability> reachabilityProvider;

    /**
     * The parameter named delegateFactory fills apiConfigManagerProvider. Each configuration
     * factory arrives as a plain Provider, while the coroutine factory keeps its concrete type for
     * use in get.
     */
    public SncConfigRequest_Factory(Provider provider, Provider delegateFactory, Provider provider2, Provider globalSncConfiguration_Factory, Provider localSncConfiguration_Factory, CoroutineContextProvider_Factory coroutineContextProvider_Factory, Provider provider3, Provider provider4, Provider provider5, Provider provider6) {
        this.logProvider = provider;
        this.apiConfigManagerProvider = delegateFactory;
        this.configProvider = provider2;
        this.globalSncConfigurationFactory = globalSncConfiguration_Factory;
        this.localSncConfigurationFactory = localSncConfiguration_Factory;
        this.coroutineContextProviderFactory = coroutineContextProvider_Factory;
        this.configurationSdkProvider = provider3;
        this.authenticationStorageProvider = provider4;
        this.preferenceManagerProvider = provider5;
        this.reachabilityProvider = provider6;
    }

    @Override // javax.inject.Provider
    public final Object get() {
        // The coroutine input is not taken from a provider; the factory itself goes through
        // SdkHelpers.createContextProvider, and the result is passed to the request.
        return new SncConfigRequest(this.logProvider.get(), this.apiConfigManagerProvider.get(), this.configProvider, (GlobalSncConfiguration) this.globalSncConfigurationFactory.get(), (LocalSncConfiguration) this.localSncConfigurationFactory.get(), SdkHelpers.createContextProvider(this.coroutineContextProviderFactory), this.configurationSdkProvider.get(), this.authenticationStorageProvider.get(), this.preferenceManagerProvider.get(), this.reachabilityProvider.get());
    }
}
