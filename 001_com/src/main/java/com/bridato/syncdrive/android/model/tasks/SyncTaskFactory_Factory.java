/*
 * A Dagger Factory that makes a new SyncTaskFactory on each get() call from eleven stored
 * providers. It passes them in the order the SyncTaskFactory constructor declares and calls get()
 * on none of them. SyncTaskFactory's own null checks still reject a null provider, with that
 * provider's position in the message.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class SyncTaskFactory_Factory implements Factory {
  public final Provider logProvider;

  /**
   * The only field with a generic type argument. It is given to SyncTaskFactory as the second
   * argument.
   */
  public final Provider<com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker> syncServiceCheckerProvider;

  public final Provider preferencesEndpointProvider;

  /**
   * Both Provider fields stand for bindings in a dependency cycle. They are passed on
   * without calling get(), so they need not be set before get() here.
   */
  public final Provider apiConfigManagerProvider;

  public final Provider authenticationManagerProvider;

  public final Provider syncStateProvider;

  /**
   * Kept as the concrete CoroutineContextProvider_Factory. As a Dagger Factory it is also a
   * Provider, which is what SyncTaskFactory's seventh parameter takes.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  public final Provider sncConfigRequestProvider;

  public final Provider preferenceManagerProvider;

  public final Provider backgroundUploadAnalyticsProvider;

  public final Provider systemUtilsProvider;

  public SyncTaskFactory_Factory(
      Provider logProvider,
      Provider<com.bridato.syncdrive.android.model.util.sync.SyncServiceChecker> syncServiceCheckerProvider,
      Provider preferencesEndpointProvider,
      Provider apiConfigManagerProvider,
      Provider authenticationManagerProvider,
      Provider syncStateProvider,
      CoroutineContextProvider_Factory coroutineContextProviderProvider,
      Provider sncConfigRequestProvider,
      Provider preferenceManagerProvider,
      Provider backgroundUploadAnalyticsProvider,
      Provider systemUtilsProvider) {
    this.logProvider = logProvider;
    this.syncServiceCheckerProvider = syncServiceCheckerProvider;
    this.preferencesEndpointProvider = preferencesEndpointProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.syncStateProvider = syncStateProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
    this.sncConfigRequestProvider = sncConfigRequestProvider;
    this.preferenceManagerProvider = preferenceManagerProvider;
    this.backgroundUploadAnalyticsProvider = backgroundUploadAnalyticsProvider;
    this.systemUtilsProvider = systemUtilsProvider;
  }

  @Override
  public final Object get() {
    // The raw Provider fields fill the generic constructor parameters with no compile-time type
    // check. A provider of the wrong type would surface only where the result of its get() is used
    // as the declared type, as a ClassCastException.
    return new SyncTaskFactory(
          logProvider, syncServiceCheckerProvider, preferencesEndpointProvider, apiConfigManagerProvider, authenticationManagerProvider, syncStateProvider, coroutineContextProviderProvider, sncConfigRequestProvider, preferenceManagerProvider, backgroundUploadAnalyticsProvider, systemUtilsProvider);
  }
}
