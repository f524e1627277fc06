/*
 * Supplies the QueryMapper binding by asking the injected provider for a QueryMapperImpl and
 * passing it through the module's provide method. The result is checked for null before it is
 * returned.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.mappers.QueryMapper;
import com.bridato.syncdrive.android.model.mappers.QueryMapperImpl;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideQueryMapperFactory implements Factory {
  public final CloudSdkModule module;

  public final Provider queryMapperImplProvider;

  public CloudSdkModule_ProvideQueryMapperFactory(CloudSdkModule module,
      Provider queryMapperImplProvider) {
    this.module = module;
    this.queryMapperImplProvider = queryMapperImplProvider;
  }

  @Override
  public final Object get() {
    // The provider is consulted on every get(), so whether the same implementation is reused
    // depends on that provider.
    QueryMapper queryMapper = module.provideQueryMapper(
        (QueryMapperImpl) queryMapperImplProvider.get());
    // Throws NullPointerException when the module returns null.
    Preconditions.checkNotNullFromProvides(queryMapper);
    return queryMapper;
  }
}
