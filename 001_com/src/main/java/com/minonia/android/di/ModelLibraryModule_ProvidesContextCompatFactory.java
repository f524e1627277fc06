/*
 * Supplies the ContextCompat binding: each get() resolves an ApiConfigManager and passes it to the
 * module's providesContextCompat, rejecting a null result. No instance is kept here, so repeated
 * calls repeat both the provider call and the module call despite the recorded Singleton scope.
 */
package com.minonia.android.di;

import javax.inject.Provider;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.mockable.android.support.v4.content.ContextCompat;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvidesContextCompatFactory implements Factory {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> configManagerProvider;

  public ModelLibraryModule_ProvidesContextCompatFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> configManagerProvider) {
    this.module = module;
    this.configManagerProvider = configManagerProvider;
  }

  @Override
  public final Object get() {
    // Resolved first, so if the config manager provider throws, providesContextCompat is never
    // reached.
    ApiConfigManager configManager = configManagerProvider.get();
    ContextCompat instance = module.providesContextCompat(configManager);
    Preconditions.checkNotNullFromProvides(instance);
    return instance;
  }
}
