/*
 * Supplies HttpApi from ModelLibraryModule.provideHttApi, throwing NullPointerException with the
 * given message if the module returns null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.network.interfaces.generic.HttpApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideHttApiFactory implements Factory<HttpApi> {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideHttApiFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public HttpApi get() {
    // Passes the Retrofit provider itself, so the module controls when a Retrofit is obtained.
    return Preconditions.checkNotNull(module.provideHttApi(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
