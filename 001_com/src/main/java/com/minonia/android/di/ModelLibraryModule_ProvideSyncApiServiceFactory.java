/*
 * Supplies the sync API service from the module's provideSyncApiService, handing it the Retrofit
 * provider rather than a Retrofit.
 */
package com.minonia.android.di;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideSyncApiServiceFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideSyncApiServiceFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public Object get() {
    // The module decides when retrofitProvider is resolved; a null return throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideSyncApiService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
