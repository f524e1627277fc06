/*
 * Supplies the String that ModelLibraryModule.provideAppFeedbackCustomerName returns for a
 * resolved Resources.
 */
package com.minonia.android.di;

import android.content.res.Resources;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideAppFeedbackCustomerNameFactory implements Factory<String> {
  public final ModelLibraryModule module;

  public final Provider<Resources> resourcesProvider;

  public ModelLibraryModule_ProvideAppFeedbackCustomerNameFactory(ModelLibraryModule module,
      Provider<Resources> resourcesProvider) {
    this.module = module;
    this.resourcesProvider = resourcesProvider;
  }

  @Override
  public String get() {
    // Resources are resolved on every get(); a null name fails here with NullPointerException
    // instead of being injected as null.
    return Preconditions.checkNotNull(module.provideAppFeedbackCustomerName(resourcesProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
