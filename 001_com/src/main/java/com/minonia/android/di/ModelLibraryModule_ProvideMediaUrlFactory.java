/*
 * Derives the media URL String, marked with a name qualifier, from ApiConfigManager through the
 * module's provideMediaUrl. The manager arrives through a DelegateFactory rather than a plain
 * Provider; this Dagger type has its delegate set after construction.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideMediaUrlFactory implements Factory<String> {
  public final ModelLibraryModule module;

  public final DelegateFactory<ApiConfigManager> managerProvider;

  public ModelLibraryModule_ProvideMediaUrlFactory(ModelLibraryModule module,
      DelegateFactory<ApiConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final String get() {
    // The DelegateFactory must have its delegate set before this runs, or resolving the manager
    // fails.
    ApiConfigManager manager = managerProvider.get();
    String mediaUrl = module.provideMediaUrl(manager);
    Preconditions.checkNotNullFromProvides(mediaUrl);
    return mediaUrl;
  }
}
