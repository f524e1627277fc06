/*
 * Supplies AppFeedbackApi by delegating to ModelLibraryModule.provideAppFeedbackApiService;
 * Dagger's checkNotNull turns a null result into a NullPointerException carrying the given
 * message.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.network.interfaces.appfeedback.AppFeedbackApi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

import retrofit2.Retrofit;

public final class ModelLibraryModule_ProvideAppFeedbackApiServiceFactory implements Factory<AppFeedbackApi> {
  public final ModelLibraryModule module;

  public final Provider<Retrofit> retrofitProvider;

  public ModelLibraryModule_ProvideAppFeedbackApiServiceFactory(ModelLibraryModule module,
      Provider<Retrofit> retrofitProvider) {
    this.module = module;
    this.retrofitProvider = retrofitProvider;
  }

  @Override
  public AppFeedbackApi get() {
    // The Retrofit provider is passed itself, not its value, so the module decides when or whether
    // a Retrofit is obtained.
    return Preconditions.checkNotNull(module.provideAppFeedbackApiService(retrofitProvider), "Cannot return null from a non-@Nullable @Provides method");
  }
}
