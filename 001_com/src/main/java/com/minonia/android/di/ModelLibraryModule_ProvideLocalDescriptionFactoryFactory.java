/*
 * Supplies the local description factory: get() takes a LocalDescriptionFactoryImpl from its
 * provider and lets the module's provideLocalDescriptionFactory decide what object to return for
 * it.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.gui.description.local.LocalDescriptionFactoryImpl;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class ModelLibraryModule_ProvideLocalDescriptionFactoryFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * This provider is not resolved in the constructor, so the implementation is only fetched when
   * get() is called.
   */
  public final Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider;

  public ModelLibraryModule_ProvideLocalDescriptionFactoryFactory(ModelLibraryModule module,
      Provider<LocalDescriptionFactoryImpl> localDescriptionFactoryImplProvider) {
    this.module = module;
    this.localDescriptionFactoryImplProvider = localDescriptionFactoryImplProvider;
  }

  @Override
  public Object get() {
    // The non-null check means a module method returning null fails here with NullPointerException
    // rather than handing null on.
    return Preconditions.checkNotNull(module.provideLocalDescriptionFactory(localDescriptionFactoryImplProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }
}
