/*
 * Dagger factory that supplies the Named SMS import page size by resolving the ApiConfigManager
 * and passing it to the module's provideSmsImportPageSize.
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
public final class ModelLibraryModule_ProvideSmsImportPageSizeFactory
    implements Factory {
  public final ModelLibraryModule module;

  public final Provider apiConfigManagerProvider;

  public ModelLibraryModule_ProvideSmsImportPageSizeFactory(ModelLibraryModule module,
      Provider apiConfigManagerProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final Object get() {
    // No value is cached: every get() call resolves the configuration and asks the module again,
    // so each caller gets the size the module computes at that moment.
    ApiConfigManager apiConfigManager = (ApiConfigManager) apiConfigManagerProvider.get();
    Integer pageSize = module.provideSmsImportPageSize(apiConfigManager);
    Preconditions.checkNotNullFromProvides(pageSize);
    return pageSize;
  }
}
