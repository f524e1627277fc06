/*
 * Dagger factory that produces the Named RCS delete page size. Each get() resolves the
 * ApiConfigManager from its provider, passes it to the module's provideRcsDeletePageSize and
 * returns the boxed Integer after a non-null check.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class ModelLibraryModule_ProvideRcsDeletePageSizeFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider apiConfigManagerProvider;

  public ModelLibraryModule_ProvideRcsDeletePageSizeFactory(ModelLibraryModule module,
      Provider apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final Object get() {
    // Resolved on every call; the factory keeps no cached value, so repeated get() calls ask the
    // module again.
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    Integer pageSize = module.provideRcsDeletePageSize(apiConfigManager);
    Preconditions.checkNotNullFromProvides(pageSize);
    return pageSize;
  }
}
