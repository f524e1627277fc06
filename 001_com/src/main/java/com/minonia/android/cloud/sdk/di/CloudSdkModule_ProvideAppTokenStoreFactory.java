/*
 * Supplies the singleton-scoped AppTokenStore binding. get() obtains a CloudAppTokenStore from the
 * generated CloudAppTokenStore_Factory, lets the module's provideAppTokenStore method turn it into
 * the AppTokenStore, and rejects a null result.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.authentication.AppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore;
import com.minonia.android.authentication.CloudAppTokenStore_Factory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/** A {@link Factory} for generating {@link AppTokenStore}. */
@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@SuppressWarnings({"unchecked", "rawtypes"})
public final class CloudSdkModule_ProvideAppTokenStoreFactory implements Factory {
  public final CloudSdkModule module;

  public final CloudAppTokenStore_Factory cloudAppTokenStoreProvider;

  public CloudSdkModule_ProvideAppTokenStoreFactory(
      CloudSdkModule module, CloudAppTokenStore_Factory cloudAppTokenStoreProvider) {
    this.module = module;
    this.cloudAppTokenStoreProvider = cloudAppTokenStoreProvider;
  }

  @Override
  public final Object get() {
    // The cast assumes the generated factory's get() yields a CloudAppTokenStore, and any other
    // type would fail here with ClassCastException.
    AppTokenStore store =
        module.provideAppTokenStore((CloudAppTokenStore) cloudAppTokenStoreProvider.get());
    // A null from the module raises NullPointerException instead of entering the graph.
    Preconditions.checkNotNullFromProvides(store);
    return store;
  }
}
