/*
 * Creates BackUpObserverWrapper objects. Log, UsageHelper and NabSyncManager are resolved at call
 * time, and two other sources are passed on as providers. The coroutine factory is not resolved at
 * all: each get() turns it into a new context provider through SdkHelpers.createContextProvider.
 * Each call returns a new wrapper.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.coroutines.CoroutineContextProvider_Factory;
import com.minonia.android.model.usage.UsageHelper;
import com.minonia.android.util.Log;
import com.minonia.nab.sync.NabSyncManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import app.sdk.helpers.SdkHelpers;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class BackUpObserverWrapper_Factory implements Factory {
  /**
   * Stored with its concrete factory type and never called directly. get() only hands it to
   * SdkHelpers.createContextProvider.
   */
  public final CoroutineContextProvider_Factory coroutineContextProviderFactory;

  public final Provider logProvider;

  public final Provider firstDependencyProvider;

  public final Provider usageHelperProvider;

  public final Provider nabSyncManagerProvider;

  public final Provider secondDependencyProvider;

  /**
   * Takes the coroutine factory first and logProvider fourth, while the wrapper's constructor
   * wants Log first and the context provider last. The assignment order has no effect, because
   * nothing is read here.
   */
  public BackUpObserverWrapper_Factory(CoroutineContextProvider_Factory coroutineContextProviderFactory,
      Provider firstDependencyProvider, Provider usageHelperProvider, Provider logProvider,
      Provider nabSyncManagerProvider, Provider secondDependencyProvider) {
    this.logProvider = logProvider;
    this.firstDependencyProvider = firstDependencyProvider;
    this.usageHelperProvider = usageHelperProvider;
    this.nabSyncManagerProvider = nabSyncManagerProvider;
    this.secondDependencyProvider = secondDependencyProvider;
    this.coroutineContextProviderFactory = coroutineContextProviderFactory;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // usageHelper is a Provider resolved here, so its delegate must already be set. The
    // first and second dependency providers stay unresolved. A context provider is made from the
    // coroutine factory on each call.
    return new BackUpObserverWrapper((Log) logProvider.get(), firstDependencyProvider,
        (UsageHelper) usageHelperProvider.get(), (NabSyncManager) nabSyncManagerProvider.get(),
        secondDependencyProvider, SdkHelpers.createContextProvider(coroutineContextProviderFactory));
  }
}
