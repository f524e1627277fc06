/*
 * Supplies what the module's provideSncConfiApi returns, passing it the Retrofit provider
 * unresolved.
 */
package com.minonia.android.di;

import androidx.annotation.Nullable;

import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideSncConfiApiFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideSncConfiApiFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Nullable
  @Override
  public Object get() {
    // There is no null check here: a null from the module is returned to the caller, as the
    // @Nullable on get() allows.
    return module.provideSncConfiApi(retrofitProvider);
  }
}
