/*
 * Dagger Factory that builds VaultSyncManager from one provider per constructor argument. The
 * constructor only stores the providers. Each get() pulls a value from every provider except
 * featureManagerProvider, which is passed through unresolved, and returns a new VaultSyncManager.
 * The factory itself caches nothing, so the Singleton scope recorded in ScopeMetadata has to be
 * applied by whatever holds the factory.
 */
package com.bridato.syncdrive.android.model.util.sync.dv;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.configuration.FeatureManager;
import com.bridato.syncdrive.android.model.datalayer.store.preferences.PreferencesEndPoint;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.accounts.AndroidAccountHelper;
import com.minonia.android.analytics.api.AnalyticsService;
import com.minonia.android.authentication.atp.AuthenticationManager;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl;
import com.minonia.android.clientsync.configurable.ClientSyncConfigurableImpl_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.clientsync.managers.ClientSyncManagerFactory;
import com.minonia.mockable.android.os.LooperUtils;
import com.minonia.mockable.android.text.TextUtils;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import java.util.concurrent.ThreadFactory;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class VaultSyncManager_Factory implements Factory<VaultSyncManager> {
  public final Provider<Log> logProvider;

  public final Provider<Context> contextProvider;

  public final Provider<PreferencesEndPoint> preferencesEndPointProvider;

  public final Provider<PreferenceManager> preferenceManagerProvider;

  public final Provider<LooperUtils> looperUtilsProvider;

  public final Provider<ThreadFactory> threadFactoryProvider;

  /**
   * Raw Provider. get() casts its value to ApiConfigManager, so a value of another type fails
   * there with ClassCastException.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider<NabUtil> nabUtilProvider;

  public final Provider<AndroidAccountHelper> accountHelperProvider;

  /**
   * The constructor receives this as a raw Provider and assigns it unchecked, so its element type
   * is not checked until get() passes the value to VaultSyncManager.
   */
  public final Provider<ClientSyncManagerFactory> clientSyncManagerFactoryProvider;

  public final Provider<TextUtils> textUtilsProvider;

  /**
   * Raw Provider whose value get() casts to ClientSyncConfigurableImpl; a value of another type
   * fails there with ClassCastException.
   */
  public final Provider clientSyncConfigurableProvider;

  /**
   * Raw Provider whose value get() casts to AuthenticationManager; a value of another type fails
   * there with ClassCastException.
   */
  public final Provider authenticationManagerProvider;

  /**
   * Handed to VaultSyncManager as the provider itself, so a FeatureManager is obtained only when
   * VaultSyncManager asks for one.
   */
  public final Provider<FeatureManager> featureManagerProvider;
  public final Provider<AnalyticsService> analyticsServiceProvider;
  public final Provider<Reachability> reachabilityProvider;
  /**
   * Not a Provider: on every get() call it is turned into a context provider through
   * SdkHelpers.createContextProvider.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  /**
   * Stores the providers without calling any of them, so nothing is built until get() is called.
   */
  public VaultSyncManager_Factory(Provider<Log> logProvider, Provider<Context> contextProvider,
      Provider<PreferencesEndPoint> preferencesEndPointProvider,
      Provider<PreferenceManager> preferenceManagerProvider,
      Provider<LooperUtils> looperUtilsProvider,
      Provider<ThreadFactory> threadFactoryProvider, Provider apiConfigManagerProvider,
      Provider<NabUtil> nabUtilProvider, Provider<AndroidAccountHelper> accountHelperProvider,
      Provider clientSyncManagerFactoryProvider, Provider<TextUtils> textUtilsProvider,
      Provider clientSyncConfigurableProvider, Provider authenticationManagerProvider, final Provider<FeatureManager> featureManagerProvider, final Provider<AnalyticsService> analyticsServiceProvider, final Provider<Reachability> reachabilityProvider, final CoroutineContextProvider_Factory coroutineContextProviderFactory) {
    this.logProvider = logProvider;
    this.contextProvider = contextProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.looperUtilsProvider = looperUtilsProvider;
    this.threadFactoryProvider = threadFactoryProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.accountHelperProvider = accountHelperProvider;
    this.clientSyncManagerFactoryProvider = clientSyncManagerFactoryProvider;
    this.textUtilsProvider = textUtilsProvider;
    this.clientSyncConfigurableProvider = clientSyncConfigurableProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.featureManagerProvider = featureManagerProvider;
    this.analyticsServiceProvider = analyticsServiceProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  @Override
  public final VaultSyncManager get() {
    // Java evaluates the arguments left to right, so the providers are called in constructor
    // parameter order, once each per get(). A provider that throws aborts the call before any
    // VaultSyncManager is created.
    return new VaultSyncManager(logProvider.get(), contextProvider.get(),
        preferencesEndPointProvider.get(), preferenceManagerProvider.get(),
        looperUtilsProvider.get(), threadFactoryProvider.get(), (ApiConfigManager) apiConfigManagerProvider.get(),
        nabUtilProvider.get(), accountHelperProvider.get(), clientSyncManagerFactoryProvider.get(),
        textUtilsProvider.get(), (ClientSyncConfigurableImpl) clientSyncConfigurableProvider.get(), (AuthenticationManager) authenticationManagerProvider.get(), featureManagerProvider, analyticsServiceProvider.get(), reachabilityProvider.get(), SdkHelpers.createContextProvider(coroutineContextProviderFactory));
  }
}
