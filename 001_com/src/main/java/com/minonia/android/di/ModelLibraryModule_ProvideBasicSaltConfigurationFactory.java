/*
 * Turns a BasicSaltConfigurationImpl into the BasicSaltConfiguration interface for Dagger. The
 * module's provideBasicSaltConfiguration does the conversion, and a null check guards the result.
 */
package com.minonia.android.di;

import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl;
import com.bridato.syncdrive.android.model.salt.config.BasicSaltConfigurationImpl_Factory;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
@DaggerGenerated
public final class ModelLibraryModule_ProvideBasicSaltConfigurationFactory implements Factory {
  public final ModelLibraryModule module;

  /**
   * It is declared as the concrete BasicSaltConfigurationImpl_Factory rather than a Provider
   * interface, so only that factory type can be passed in. Its get() result is cast to the
   * implementation before use.
   */
  public final BasicSaltConfigurationImpl_Factory implProvider;

  public ModelLibraryModule_ProvideBasicSaltConfigurationFactory(ModelLibraryModule module,
      BasicSaltConfigurationImpl_Factory implProvider) {
    this.module = module;
    this.implProvider = implProvider;
  }

  @Override
  public final Object get() {
    BasicSaltConfiguration configuration =
        module.provideBasicSaltConfiguration((BasicSaltConfigurationImpl) implProvider.get());
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
