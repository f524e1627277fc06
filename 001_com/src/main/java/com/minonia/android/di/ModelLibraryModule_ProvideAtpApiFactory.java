/*
 * Supplies AtpApi from ModelLibraryModule.provideAtpApi, throwing NullPointerException with the
 * given message if the module returns null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.network.interfaces.atp.AtpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideAtpApiFactory implements Factory<AtpApi> {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideAtpApiFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AtpApi get() {
    // Passes the Retrofit provider unresolved, so the module decides when a Retrofit is obtained.
    return Preconditions.checkNotNull(module.provideAtpApi(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
