/*
 * Binds the ListenersManager interface by passing a ListenersManagerImpl from its provider to
 * CloudSdkModule.provideListenerManager and null-checking the result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.util.listeners.ListenersManager;
import com.minonia.android.util.listeners.ListenersManagerImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideListenerManagerFactory implements Factory<ListenersManager> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<ListenersManagerImpl> listenersManagerImplProvider;

  public CloudSdkModule_ProvideListenerManagerFactory(CloudSdkModule cloudSdkModule,
      Provider<ListenersManagerImpl> listenersManagerImplProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.listenersManagerImplProvider = listenersManagerImplProvider;
  }

  @Override
  public final ListenersManager get() {
    // A new lookup of ListenersManagerImpl happens on each get(). Whether callers share one
    // manager therefore depends on how that provider and this factory are wrapped, not on this
    // class.
    ListenersManager listenersManager = cloudSdkModule.provideListenerManager(listenersManagerImplProvider.get());
    Preconditions.checkNotNullFromProvides(listenersManager);
    return listenersManager;
  }
}
