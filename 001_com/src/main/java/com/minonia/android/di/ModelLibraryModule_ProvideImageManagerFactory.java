/*
 * Creates an ImageManager through the module's provideImageManager from a Log and a BitMapUtils,
 * each fetched from its own provider. The empty scope metadata marks the binding as unscoped.
 * Because this class keeps no instance, every get() yields whatever the module returns on that
 * call.
 */
package com.minonia.android.di;

import com.minonia.android.util.Log;
import com.minonia.mockable.android.graphics.BitMapUtils;
import com.minonia.syncdrive.android.image.ImageManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata
public final class ModelLibraryModule_ProvideImageManagerFactory implements Factory<ImageManager> {
  public final ModelLibraryModule module;

  public final Provider<Log> logProvider;

  public final Provider<BitMapUtils> bitMapUtilsProvider;

  public ModelLibraryModule_ProvideImageManagerFactory(ModelLibraryModule module,
      Provider<Log> logProvider, Provider<BitMapUtils> bitMapUtilsProvider) {
    this.module = module;
    this.logProvider = logProvider;
    this.bitMapUtilsProvider = bitMapUtilsProvider;
  }

  @Override
  public final ImageManager get() {
    Log log = logProvider.get();
    BitMapUtils bitMapUtils = bitMapUtilsProvider.get();
    ImageManager imageManager = module.provideImageManager(log, bitMapUtils);
    // A null from the module fails here with a NullPointerException instead of reaching the
    // injection site.
    Preconditions.checkNotNullFromProvides(imageManager);
    return imageManager;
  }
}
