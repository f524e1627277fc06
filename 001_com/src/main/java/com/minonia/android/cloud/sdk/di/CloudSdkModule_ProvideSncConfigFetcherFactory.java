/*
 * Supplies the SncConfigFetcher binding by passing a no-op fetcher to the module and returning the
 * module's result once it is known to be non-null. The metadata marks it singleton-scoped with no
 * qualifier.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher;
import com.bridato.syncdrive.android.model.auth.NopSncConfigFetcher_Factory;
import com.bridato.syncdrive.android.model.auth.SncConfigFetcher;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideSncConfigFetcherFactory implements Factory {
  public final CloudSdkModule module;

  public final NopSncConfigFetcher_Factory nopSncConfigFetcherProvider;

  public CloudSdkModule_ProvideSncConfigFetcherFactory(CloudSdkModule module,
      NopSncConfigFetcher_Factory nopSncConfigFetcherProvider) {
    this.module = module;
    this.nopSncConfigFetcherProvider = nopSncConfigFetcherProvider;
  }

  @Override
  public final Object get() {
    // A new NopSncConfigFetcher is constructed directly on every call, and this factory keeps no
    // instance.
    SncConfigFetcher fetcher = module.provideSncConfigFetcher(new NopSncConfigFetcher());
    // A null fetcher from the module stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(fetcher);
    return fetcher;
  }
}
