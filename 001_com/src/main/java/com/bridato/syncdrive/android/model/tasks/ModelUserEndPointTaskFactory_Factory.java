/*
 * A Dagger Factory whose get() builds a new ModelUserEndPointTaskFactory on every call, handing
 * its six stored providers straight to that constructor. Nothing is fetched from them here, so the
 * objects behind them are resolved only when some code later calls get() on them.
 */
package com.bridato.syncdrive.android.model.tasks;

import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideRepositoryManagerFactory;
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
public final class ModelUserEndPointTaskFactory_Factory implements Factory {
  public final Provider logProvider;

  public final Provider authenticationStorageProvider;

  /**
   * Provider is Dagger's provider for a binding in a dependency cycle. It is handed on here
   * without calling get(), so it may still be unset when this factory runs.
   */
  public final Provider authenticationManagerProvider;

  public final Provider preferencesEndPointProvider;

  public final Provider repositoryManagerProvider;

  /**
   * Held as the concrete CoroutineContextProvider_Factory type. As a Dagger Factory it is also a
   * Provider, so it can go where ModelUserEndPointTaskFactory expects a Provider.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderProvider;

  public ModelUserEndPointTaskFactory_Factory(
      Provider logProvider,
      Provider authenticationStorageProvider,
      Provider authenticationManagerProvider,
      Provider preferencesEndPointProvider,
      Provider repositoryManagerProvider,
      CoroutineContextProvider_Factory coroutineContextProviderProvider) {
    this.logProvider = logProvider;
    this.authenticationStorageProvider = authenticationStorageProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.preferencesEndPointProvider = preferencesEndPointProvider;
    this.repositoryManagerProvider = repositoryManagerProvider;
    this.coroutineContextProviderProvider = coroutineContextProviderProvider;
  }

  @Override
  public final Object get() {
    // The raw Provider fields go unchecked into the typed constructor, which throws a
    // NullPointerException with the argument's index if any of the six is null.
    return new ModelUserEndPointTaskFactory(
          logProvider, authenticationStorageProvider, authenticationManagerProvider, preferencesEndPointProvider, repositoryManagerProvider, coroutineContextProviderProvider);
  }
}
