/*
 * Builds a BasicSaltConfigurationModule by resolving an ApiConfigManager and a
 * BasicSaltConfigurationModuleImplFactory and passing both, in that order, to
 * ModelLibraryModule.provideBasicSaltConfigurationModule.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationModuleImplFactory;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory implements Provider {
  public final ModelLibraryModule module;

  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public final Provider<BasicSaltConfigurationModuleImplFactory> basicSaltConfigurationModuleImplFactoryProvider;

  public ModelLibraryModule_ProvideBasicSaltConfigurationModuleFactory(ModelLibraryModule module,
      Provider<ApiConfigManager> apiConfigManagerProvider,
      Provider<BasicSaltConfigurationModuleImplFactory> basicSaltConfigurationModuleImplFactoryProvider) {
    this.module = module;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
    this.basicSaltConfigurationModuleImplFactoryProvider = basicSaltConfigurationModuleImplFactoryProvider;
  }

  @Override
  public Object get() {
    // Java evaluates arguments left to right, so the ApiConfigManager is obtained before the impl
    // factory. If either resolution throws, the module method is not called.
    BasicSaltConfigurationModule configurationModule = module.provideBasicSaltConfigurationModule(apiConfigManagerProvider.get(), basicSaltConfigurationModuleImplFactoryProvider.get());
    // A null result from the module ends in a NullPointerException with this message rather than
    // an injected null.
    Objects.requireNonNull(configurationModule, "Cannot return null from a non-@Nullable @Provides method");
    return configurationModule;
  }
}
