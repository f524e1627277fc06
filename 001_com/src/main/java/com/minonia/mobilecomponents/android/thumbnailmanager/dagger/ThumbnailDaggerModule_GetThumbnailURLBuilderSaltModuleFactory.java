/*
 * Supplies a BasicSaltConfigurationModule on each get() call by taking a ThumbnailConfigurable
 * from the injected provider and handing it to
 * ThumbnailDaggerModule.getThumbnailURLBuilderSaltModule. A null result is rejected with a
 * NullPointerException rather than passed on.
 */
package com.minonia.mobilecomponents.android.thumbnailmanager.dagger;

import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;
import com.minonia.salt.configuration.modules.BasicSaltConfigurationModule;

import java.util.Objects;

import javax.inject.Provider;

public final class ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory implements Provider<BasicSaltConfigurationModule> {
  public final ThumbnailDaggerModule module;

  public final Provider<ThumbnailConfigurable> thumbnailConfigurableProvider;

  public ThumbnailDaggerModule_GetThumbnailURLBuilderSaltModuleFactory(
      ThumbnailDaggerModule module, Provider<ThumbnailConfigurable> thumbnailConfigurableProvider) {
    this.module = module;
    this.thumbnailConfigurableProvider = thumbnailConfigurableProvider;
  }

  @Override
  public BasicSaltConfigurationModule get() {
    // The configurable is fetched anew from its provider on every call, so any caching depends on
    // that provider and on the module method, not on this class.
    BasicSaltConfigurationModule thumbnailURLBuilderSaltModule =
        module.getThumbnailURLBuilderSaltModule(thumbnailConfigurableProvider.get());
    Objects.requireNonNull(thumbnailURLBuilderSaltModule,
        "Cannot return null from a non-@Nullable @Provides method");
    return thumbnailURLBuilderSaltModule;
  }
}
