/*
 * Supplies a RandomAccessFileFactory by routing a RandomAccessFileFactoryImpl through
 * ModelLibraryModule. Each get call takes the impl from the stored provider and passes it to the
 * module. The result is then null-checked and returned.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.RandomAccessFileFactory;
import com.bridato.syncdrive.android.model.util.RandomAccessFileFactoryImpl;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideRandomAccessFileFactoryFactory implements Provider<RandomAccessFileFactory> {
  public final ModelLibraryModule module;

  public final Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImplProvider;

  public ModelLibraryModule_ProvideRandomAccessFileFactoryFactory(ModelLibraryModule module,
      Provider<RandomAccessFileFactoryImpl> randomAccessFileFactoryImplProvider) {
    this.module = module;
    this.randomAccessFileFactoryImplProvider = randomAccessFileFactoryImplProvider;
  }

  @Override
  public RandomAccessFileFactory get() {
    RandomAccessFileFactory factory = module.provideRandomAccessFileFactory(randomAccessFileFactoryImplProvider.get());
    // NullPointerException with the message below is thrown when the module returns null, so
    // callers always get a non-null factory.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
