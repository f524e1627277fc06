/*
 * Builds a RecentBackUpItemsManager from a Log, a CloudFileFactory, a CoroutineContextProvider
 * derived from a CoroutineContextProvider_Factory, and an items provider. Nothing is scoped or
 * cached, so each get() resolves the log and file factory again and returns a new manager.
 */
package com.minonia.android.cloud.sdk.backup.recent;

import com.minonia.android.cloud.sdk.model.CloudFileFactory;
import com.minonia.android.cloud.sdk.model.CloudFileFactory_Factory;
import com.minonia.android.coroutines.CoroutineContextProvider;
import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@DaggerGenerated
@ScopeMetadata
@QualifierMetadata
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class RecentBackUpItemsManager_Factory implements Factory {
  public final Provider<Log> logProvider;

  // Raw provider, so the manager receives it without any element-type check here.
  public final Provider itemsProvider;

  public final Provider<CloudFileFactory> cloudFileFactoryProvider;

  // Held as the concrete factory type rather than as a Provider; get() converts it through
  // SdkHelpers.createContextProvider instead of calling get() on it.
  public final CoroutineContextProvider_Factory coroutineContextProvider;

  public RecentBackUpItemsManager_Factory(Provider<Log> logProvider,
      Provider itemsProvider,
      Provider<CloudFileFactory> cloudFileFactoryProvider,
      CoroutineContextProvider_Factory coroutineContextProvider) {
    this.logProvider = logProvider;
    this.itemsProvider = itemsProvider;
    this.cloudFileFactoryProvider = cloudFileFactoryProvider;
    this.coroutineContextProvider = coroutineContextProvider;
  }

  // The log is resolved before the file factory and the context provider; if any of these steps
  // throws, no manager is created.
  @Override
  public final Object get() {
    Log log = logProvider.get();
    CloudFileFactory cloudFileFactory = (CloudFileFactory) cloudFileFactoryProvider.get();
    CoroutineContextProvider contextProvider = SdkHelpers.createContextProvider(coroutineContextProvider);
    // The items provider itself is passed, not an instance from it.
    return new RecentBackUpItemsManager(log, itemsProvider, cloudFileFactory, contextProvider);
  }
}
