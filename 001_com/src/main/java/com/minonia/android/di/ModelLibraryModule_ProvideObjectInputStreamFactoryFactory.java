/*
 * Supplies an ObjectInputStreamFactory by routing an ObjectInputStreamFactoryImpl through
 * ModelLibraryModule. On every get call the impl comes from the stored provider. The module's
 * result is returned only if it is not null, and nothing is cached here.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactory;
import com.bridato.syncdrive.android.model.util.ObjectInputStreamFactoryImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideObjectInputStreamFactoryFactory implements Provider<ObjectInputStreamFactory> {
  public final ModelLibraryModule module;

  public final Provider<ObjectInputStreamFactoryImpl> objectInputStreamFactoryImplProvider;

  public ModelLibraryModule_ProvideObjectInputStreamFactoryFactory(ModelLibraryModule module,
      Provider<ObjectInputStreamFactoryImpl> objectInputStreamFactoryImplProvider) {
    this.module = module;
    this.objectInputStreamFactoryImplProvider = objectInputStreamFactoryImplProvider;
  }

  @Override
  public ObjectInputStreamFactory get() {
    ObjectInputStreamFactory factory = module.provideObjectInputStreamFactory(objectInputStreamFactoryImplProvider.get());
    // A null factory from the module throws NullPointerException with this message rather than
    // reaching callers.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
