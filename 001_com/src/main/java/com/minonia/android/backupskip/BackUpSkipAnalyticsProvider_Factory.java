/*
 * Assembles a BackUpSkipAnalyticsProvider from twelve injected dependencies each time get() runs.
 * Ten are resolved on the spot, including a context provider built through
 * SdkHelpers.createContextProvider from the coroutine factory, while syncConfigProvider and
 * settingsProvider are handed over still wrapped so the analytics provider decides when to read
 * them. The factory holds only these references and caches no instance, so any sharing of one
 * BackUpSkipAnalyticsProvider must come from whatever wraps this factory.
 */
package com.minonia.android.backupskip;

import android.content.Context;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.nab.utils.NabUtil;
import com.bridato.syncdrive.android.model.util.AuthenticationStorage;
import com.bridato.syncdrive.android.model.util.PreferenceManager;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.networkmanager.reachability.Reachability;
import com.minonia.android.util.Log;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory;
import com.minonia.mobilecomponents.android.messageminder.MessagesServiceFactory_Factory;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class BackUpSkipAnalyticsProvider_Factory implements Factory {
  /**
   * Passed unresolved like settingsProvider, so its value is not read while this factory is built
   * or get() runs.
   */
  public final Provider syncConfigProvider;

  public final Provider apiConfigManagerProvider;

  public final Provider preferenceManagerProvider;

  /**
   * This Provider for a cyclic binding is handed over unresolved. Its value can be read
   * only after the delegate is set, not during construction.
   */
  public final Provider settingsProvider;

  public final Provider reachabilityProvider;

  /**
   * Typed as the concrete factory; get() passes this object itself to
   * SdkHelpers.createContextProvider instead of calling get() on it.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  public final Provider authenticationStorageProvider;

  /**
   * Its generic type lets the compiler check what is wired in, unlike the raw providers beside it,
   * though get() still casts the value.
   */
  public final Provider<MessagesServiceFactory> messagesServiceFactoryProvider;

  public final Provider nabSyncManagerProvider;

  public final Provider nabUtilProvider;

  public final Provider contextProvider;

  public final Provider logProvider;

  public BackUpSkipAnalyticsProvider_Factory(Provider syncConfigProvider,
      Provider apiConfigManagerProvider,
      Provider preferenceManagerProvider,
      Provider settingsProvider,
      Provider reachabilityProvider,
      CoroutineContextProvider_Factory coroutineContextProviderProvider,
      Provider authenticationStorageProvider,
      Provider<MessagesServiceFactory> messagesServiceFactoryProvider,
      Provider nabSyncManagerProvider, Provider nabUtilProvider,
      Provider contextProvider, Provider logProvider) {
    // Ten of the twelve parameters are raw Providers, so swapping two of them compiles and fails
    // only at a cast in get(); callers must keep this exact order.
    this.syncConfigProvider = syncConfigProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.settingsProvider = settingsProvider;
    this.reachabilityProvider = reachabilityProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.messagesServiceFactoryProvider = messagesServiceFactoryProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.nabUtilProvider = nabUtilProvider;
    this.contextProvider = contextProvider;
    this.logProvider = logProvider;
  }

  @Override
  public final Object get() {
    // Arguments are evaluated left to right, so if any provider throws, the ones before it have
    // already been resolved and no BackUpSkipAnalyticsProvider is created.
    return new BackUpSkipAnalyticsProvider(syncConfigProvider, (ApiConfigManager) apiConfigManagerProvider.get(), (PreferenceManager) preferenceManagerProvider.get(), settingsProvider, (Reachability) reachabilityProvider.get(), SdkHelpers.createContextProvider(coroutineContextProviderProvider), (AuthenticationStorage) authenticationStorageProvider.get(), (MessagesServiceFactory) messagesServiceFactoryProvider.get(), (NabSyncManager) nabSyncManagerProvider.get(), (NabUtil) nabUtilProvider.get(), (Context) contextProvider.get(), (Log) logProvider.get());
  }
}
