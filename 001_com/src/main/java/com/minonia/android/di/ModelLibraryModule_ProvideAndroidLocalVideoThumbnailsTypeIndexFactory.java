/*
 * Exposes the module's thumbnail type index for local videos as a Named, Singleton-scoped binding.
 */
package com.minonia.android.di;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata("javax.inject.Named")
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory implements Factory {
  public final ModelLibraryModule module;

  public ModelLibraryModule_ProvideAndroidLocalVideoThumbnailsTypeIndexFactory(
      ModelLibraryModule module) {
    this.module = module;
  }

  @Override
  public final Object get() {
    // There is no Preconditions.checkNotNullFromProvides call, so a null from the module passes
    // straight to the caller rather than failing here.
    return module.provideAndroidLocalVideoThumbnailsTypeIndex();
  }
}
