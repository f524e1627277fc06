/*
 * Provides a CustomFileInputStreamFactory by handing the CustomFileInputStreamFactoryImpl resolved
 * from its provider to ModelLibraryModule.provideCustomFileInputStreamFactory.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.util.CustomFileInputStreamFactoryImpl;
import com.minonia.mobilecomponents.android.assetscanner.io.CustomFileInputStreamFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideCustomFileInputStreamFactoryFactory implements Provider {
  public final ModelLibraryModule module;

  /**
   * Resolved only inside get(), once per call, so constructing this Provider never touches the
   * implementation.
   */
  public final Provider<CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImplProvider;

  public ModelLibraryModule_ProvideCustomFileInputStreamFactoryFactory(ModelLibraryModule module,
      Provider<CustomFileInputStreamFactoryImpl> customFileInputStreamFactoryImplProvider) {
    this.module = module;
    this.customFileInputStreamFactoryImplProvider = customFileInputStreamFactoryImplProvider;
  }

  @Override
  public Object get() {
    // The argument is resolved before the module method runs. The module's return value, typed as
    // the interface, is then null-checked and returned as Object for the caller to cast.
    CustomFileInputStreamFactory factory = module.provideCustomFileInputStreamFactory(customFileInputStreamFactoryImplProvider.get());
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
