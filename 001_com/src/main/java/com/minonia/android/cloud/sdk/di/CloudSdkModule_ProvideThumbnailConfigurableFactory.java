/*
 * Supplies the ThumbnailConfigurable binding. A ThumbnailConfigurableImplFactory is taken from the
 * injected provider and handed to the module, which produces the configurable. The result is
 * null-checked and returned, and the metadata records singleton scope.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.thumbnails.ThumbnailConfigurableImplFactory;
import com.minonia.mobilecomponents.android.thumbnailmanager.interfaces.ThumbnailConfigurable;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
public final class CloudSdkModule_ProvideThumbnailConfigurableFactory implements Factory {
  public final CloudSdkModule module;

  /**
   * This is a typed provider, so its value reaches the module without a cast.
   */
  public final Provider<ThumbnailConfigurableImplFactory> thumbnailConfigurableImplFactoryProvider;

  public CloudSdkModule_ProvideThumbnailConfigurableFactory(CloudSdkModule module,
      Provider<ThumbnailConfigurableImplFactory> thumbnailConfigurableImplFactoryProvider) {
    this.module = module;
    this.thumbnailConfigurableImplFactoryProvider = thumbnailConfigurableImplFactoryProvider;
  }

  @Override
  public final Object get() {
    ThumbnailConfigurable configurable = module.provideThumbnailConfigurable(
        thumbnailConfigurableImplFactoryProvider.get());
    // A null configurable from the module stops here with NullPointerException.
    Preconditions.checkNotNullFromProvides(configurable);
    return configurable;
  }
}
