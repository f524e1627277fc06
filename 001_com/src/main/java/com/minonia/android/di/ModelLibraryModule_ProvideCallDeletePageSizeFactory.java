package com.minonia.android.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

/**
 * This binding is unscoped, so the page size is recomputed through the module on every get(). A
 * Provider must have its delegate set before get() is called, or it throws
 * IllegalStateException.
 */
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
@DaggerGenerated
public final class ModelLibraryModule_ProvideCallDeletePageSizeFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public ModelLibraryModule_ProvideCallDeletePageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final Object get() {
    Integer pageSize = module.provideCallDeletePageSize(apiConfigManagerProvider.get());
    Preconditions.checkNotNullFromProvides(pageSize);
    return pageSize;
  }
}
