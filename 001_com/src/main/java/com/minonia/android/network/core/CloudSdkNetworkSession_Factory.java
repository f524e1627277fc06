package com.minonia.android.network.core;

import android.content.Context;
import com.torsavio.android.systeminfo.AndroidSystemInfo;
import com.bridato.syncdrive.android.model.auth.DummyTokenProvider;
import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.Client;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.authentication.atp.ATPAuthenticationManagerImpl;
import com.minonia.android.network.buildservices.NetworkRequestHelper;
import com.minonia.android.network.interfaces.TokenProvider;
import com.minonia.android.network.utils.NetworkLogger;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.snc.SncConfigRequest;
import com.minonia.android.util.PackageNameHelper;
import com.minonia.mockable.android.content.IntentFactory;
import com.minonia.nab.sync.NabSyncManager;
import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;
import javax.inject.Provider;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Singleton scope is only recorded here; each get() builds a new session. The feature manager is
 * handed over as its provider, every other dependency is resolved in constructor order.
 */
@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class CloudSdkNetworkSession_Factory implements Factory<CloudSdkNetworkSession> {
  public final Provider<Context> contextProvider;

  public final Provider<NetworkLogger> networkLoggerProvider;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<FeatureManager> featureManagerProvider;

  public final Provider<SncConfigRequest> sncConfigRequestProvider;

  public final Provider<Reachability> reachabilityProvider;

  public final Provider<SslAnalytics> sslAnalyticsProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<IntentFactory> intentFactoryProvider;

  public final Provider<PackageNameHelper> packageNameHelperProvider;

  public final Provider<DummyTokenProvider> dummyTokenProvider;

  public final Provider<NetworkRequestHelper> networkRequestHelperProvider;

  public final Provider<AuthenticationStorage> authenticationStorageProvider;

  public final Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider;

  public final Provider<Client> clientProvider;

  public final Provider<AndroidSystemInfo> androidSystemInfoProvider;

  public final Provider<NabSyncManager> nabSyncManagerProvider;

  public final Provider<TokenProvider> tokenProviderImplProvider;

  public final Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider;

  public final Provider<GsonConverterFactory> nabVoxGsonConverterFactoryProvider;

  public final Provider<GsonConverterFactory> dvGsonConverterFactoryProvider;

  public CloudSdkNetworkSession_Factory(Provider<Context> contextProvider,
      Provider<NetworkLogger> networkLoggerProvider, Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<FeatureManager> featureManagerProvider, Provider<SncConfigRequest> sncConfigRequestProvider,
      Provider<Reachability> reachabilityProvider, Provider<SslAnalytics> sslAnalyticsProvider,
      Provider<PreferenceManager> preferenceManagerProvider, Provider<IntentFactory> intentFactoryProvider,
      Provider<PackageNameHelper> packageNameHelperProvider, Provider<DummyTokenProvider> dummyTokenProvider,
      Provider<NetworkRequestHelper> networkRequestHelperProvider,
      Provider<AuthenticationStorage> authenticationStorageProvider,
      Provider<ATPAuthenticationManagerImpl> atpAuthenticationManagerProvider, Provider<Client> clientProvider,
      Provider<AndroidSystemInfo> androidSystemInfoProvider, Provider<NabSyncManager> nabSyncManagerProvider,
      Provider<TokenProvider> tokenProviderImplProvider,
      Provider<GsonConverterFactory> lenientGsonConverterFactoryProvider,
      Provider<GsonConverterFactory> nabVoxGsonConverterFactoryProvider,
      Provider<GsonConverterFactory> dvGsonConverterFactoryProvider) {
    this.contextProvider = contextProvider;
    this.networkLoggerProvider = networkLoggerProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.sslAnalyticsProvider = sslAnalyticsProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.intentFactoryProvider = intentFactoryProvider;
    this.packageNameHelperProvider = packageNameHelperProvider;
    this.dummyTokenProvider = dummyTokenProvider;
    this.networkRequestHelperProvider = networkRequestHelperProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.atpAuthenticationManagerProvider = atpAuthenticationManagerProvider;
    this.clientProvider = clientProvider;
    this.androidSystemInfoProvider = androidSystemInfoProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.tokenProviderImplProvider = tokenProviderImplProvider;
    this.lenientGsonConverterFactoryProvider = lenientGsonConverterFactoryProvider;
    this.nabVoxGsonConverterFactoryProvider = nabVoxGsonConverterFactoryProvider;
    this.dvGsonConverterFactoryProvider = dvGsonConverterFactoryProvider;
  }

  @Override
  public CloudSdkNetworkSession get() {
    return new CloudSdkNetworkSession(contextProvider.get(), networkLoggerProvider.get(),
        apiConfigManagerProvider.get(), featureManagerProvider, sncConfigRequestProvider.get(),
        reachabilityProvider.get(), sslAnalyticsProvider.get(), preferenceManagerProvider.get(),
        intentFactoryProvider.get(), packageNameHelperProvider.get(), dummyTokenProvider.get(),
        networkRequestHelperProvider.get(), authenticationStorageProvider.get(),
        atpAuthenticationManagerProvider.get(), clientProvider.get(), androidSystemInfoProvider.get(),
        nabSyncManagerProvider.get(), tokenProviderImplProvider.get(), lenientGsonConverterFactoryProvider.get(),
        nabVoxGsonConverterFactoryProvider.get(), dvGsonConverterFactoryProvider.get());
  }
}
