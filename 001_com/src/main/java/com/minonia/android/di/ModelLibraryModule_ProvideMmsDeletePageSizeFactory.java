/*
 * Reads the MMS delete page size, marked with a name qualifier, from ApiConfigManager through the
 * module's provideMmsDeletePageSize and boxes it as an Integer. The message type parameters
 * factory takes such a value as a Provider<Integer> and leaves its reading to the module method.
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

@DaggerGenerated
@QualifierMetadata("javax.inject.Named")
@ScopeMetadata
public final class ModelLibraryModule_ProvideMmsDeletePageSizeFactory implements Factory<Integer> {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> managerProvider;

  public ModelLibraryModule_ProvideMmsDeletePageSizeFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> managerProvider) {
    this.module = module;
    this.managerProvider = managerProvider;
  }

  @Override
  public final Integer get() {
    ApiConfigManager manager = managerProvider.get();
    Integer pageSize = module.provideMmsDeletePageSize(manager);
    // Because the result is boxed, a null Integer fails here with a NullPointerException instead
    // of at a later unboxing.
    Preconditions.checkNotNullFromProvides(pageSize);
    return pageSize;
  }
}
