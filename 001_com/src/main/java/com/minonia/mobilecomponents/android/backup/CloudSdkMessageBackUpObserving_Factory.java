/*
 * Builds a CloudSdkMessageBackUpObserving from a Log and a BackUpObserverWrapper, both resolved on
 * each get(). A new object is returned every time.
 */
package com.minonia.mobilecomponents.android.backup;

import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@QualifierMetadata
@DaggerGenerated
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkMessageBackUpObserving_Factory implements Factory {
  public final Provider backUpObserverWrapperProvider;

  public final Provider logProvider;

  /**
   * Takes the wrapper provider first while the target constructor wants Log first. The swap
   * happens in get(), not here.
   */
  public CloudSdkMessageBackUpObserving_Factory(Provider backUpObserverWrapperProvider,
      Provider logProvider) {
    this.logProvider = logProvider;
    this.backUpObserverWrapperProvider = backUpObserverWrapperProvider;
  }

  @Override // javax.inject.Provider
  public final Object get() {
    // The component hands in its scoped BackUpObserverWrapper provider.
    return new CloudSdkMessageBackUpObserving((Log) logProvider.get(),
        (BackUpObserverWrapper) backUpObserverWrapperProvider.get());
  }
}
