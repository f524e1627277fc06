/*
 * Supplies DvExtApi from ModelLibraryModule.provideDvExtApi and throws NullPointerException with
 * the given message if the module returns null.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.network.interfaces.dv_ext.DvExtApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideDvExtApiFactory implements Factory<DvExtApi> {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideDvExtApiFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public DvExtApi get() {
    // The Retrofit provider goes in unresolved, so obtaining a Retrofit is left to the module.
    return Preconditions.checkNotNull(module.provideDvExtApi(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
