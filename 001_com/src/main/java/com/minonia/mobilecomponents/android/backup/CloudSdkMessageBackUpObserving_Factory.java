package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

/**
 * Singleton-scoped factory. get() constructs a new CloudSdkMessageBackUpObserving on each call.
 */
@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkMessageBackUpObserving_Factory implements Factory {
  public final DelegateFactory backUpObserverWrapperProvider;

  public final Provider logProvider;

  public CloudSdkMessageBackUpObserving_Factory(DelegateFactory backUpObserverWrapperProvider,
      Provider logProvider) {
    this.logProvider = logProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // backUpObserverWrapperProvider is a DelegateFactory. Resolving it here throws if its delegate
    // has not been set yet.
    return new CloudSdkMessageBackUpObserving((Log) logProvider.get(),
        (BackUpObserverWrapper) backUpObserverWrapperProvider.get());
  }
}
