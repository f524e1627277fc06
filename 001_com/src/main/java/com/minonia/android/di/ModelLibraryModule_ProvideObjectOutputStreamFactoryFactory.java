/*
 * Supplies an ObjectOutputStreamFactory by routing an ObjectOutputStreamFactoryImpl, obtained from
 * the stored provider, through ModelLibraryModule's provide method. The null check makes a null
 * result fail right away. The class holds no state beyond the module and the provider.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectOutputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideObjectOutputStreamFactoryFactory implements Provider<ObjectOutputStreamFactory> {
  public final ModelLibraryModule module;

  public final Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryImplProvider;

  public ModelLibraryModule_ProvideObjectOutputStreamFactoryFactory(ModelLibraryModule module,
      Provider<ObjectOutputStreamFactoryImpl> objectOutputStreamFactoryImplProvider) {
    this.module = module;
    this.objectOutputStreamFactoryImplProvider = objectOutputStreamFactoryImplProvider;
  }

  @Override
  public ObjectOutputStreamFactory get() {
    ObjectOutputStreamFactory factory = module.provideObjectOutputStreamFactory(objectOutputStreamFactoryImplProvider.get());
    // Throws NullPointerException with the message below when the module hands back null.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
