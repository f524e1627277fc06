/*
 * Supplies the stories configurations by passing a ConfigurationsImpl from its provider to the
 * module's provideStoriesConfigurations.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.stories.ConfigurationsImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideStoriesConfigurationsFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This provider is resolved only when get() runs; the constructor just stores it.
   */
  public final Provider<ConfigurationsImpl> configurationsImplProvider;

  public ModelLibraryModule_ProvideStoriesConfigurationsFactory(ModelLibraryModule module,
      Provider<ConfigurationsImpl> configurationsImplProvider) {
    this.module = module;
    this.configurationsImplProvider = configurationsImplProvider;
  }

  @Override
  public Object get() {
    // Each get() resolves the provider and calls the module again; a null result throws
    // NullPointerException with this message.
    return Preconditions.checkNotNull(module.provideStoriesConfigurations(configurationsImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
