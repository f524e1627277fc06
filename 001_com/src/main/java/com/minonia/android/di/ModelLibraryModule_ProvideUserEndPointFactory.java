/*
 * Supplies the user endpoint that ModelLibraryModule.provideUserEndPoint makes from a
 * UserEndPointImpl, which is resolved only when get is called.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.datalayer.gui.endpoints.impl.UserEndPointImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideUserEndPointFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<UserEndPointImpl> userEndPointImplProvider;

  public ModelLibraryModule_ProvideUserEndPointFactory(ModelLibraryModule module,
      Provider<UserEndPointImpl> userEndPointImplProvider) {
    this.module = module;
    this.userEndPointImplProvider = userEndPointImplProvider;
  }

  @Override
  public Object get() {
    // The implementation is fetched on every call with no caching here. A null from the module
    // method makes requireNonNull throw NullPointerException.
    return Objects.requireNonNull(module.provideUserEndPoint(userEndPointImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
