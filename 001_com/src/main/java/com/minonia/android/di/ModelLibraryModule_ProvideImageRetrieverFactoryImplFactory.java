/*
 * Exposes the thumbnail manager's ImageRetrieverFactoryImpl under the ImageRetrieverFactory
 * interface. get() takes the implementation from implProvider and lets the module's
 * provideImageRetrieverFactoryImpl return it as the interface type.
 */
package com.minonia.android.di;

import com.minonia.mobilecomponents.android.thumbnailmanager.ImageRetrieverFactoryImpl;
import com.minonia.syncdrive.android.image.network.ImageRetrieverFactory;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory implements Factory<ImageRetrieverFactory> {
  public final ModelLibraryModule module;

  public final Provider<ImageRetrieverFactoryImpl> implProvider;

  public ModelLibraryModule_ProvideImageRetrieverFactoryImplFactory(ModelLibraryModule module,
      Provider<ImageRetrieverFactoryImpl> implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final ImageRetrieverFactory get() {
    // The implementation is resolved first because it is the module method's only argument, so any
    // failure in building it surfaces here, before the module is called.
    ImageRetrieverFactoryImpl impl = implProvider.get();
    ImageRetrieverFactory factory = module.provideImageRetrieverFactoryImpl(impl);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }
}
