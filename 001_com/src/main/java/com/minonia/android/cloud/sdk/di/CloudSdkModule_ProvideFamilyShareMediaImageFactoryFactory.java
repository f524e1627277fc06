/*
 * Turns a GenericMediaImageFactory from the inner provider into the MediaImageFactory binding used
 * for family share, calling CloudSdkModule.provideFamilyShareMediaImageFactory on each get. No
 * result is kept between calls.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.thumbnails.GenericMediaImageFactory;
import com.bridato.syncdrive.android.model.thumbnails.MediaImageFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideFamilyShareMediaImageFactoryFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<GenericMediaImageFactory> genericMediaImageFactoryProvider;

  public CloudSdkModule_ProvideFamilyShareMediaImageFactoryFactory(CloudSdkModule module,
      Provider<GenericMediaImageFactory> genericMediaImageFactoryProvider) {
    this.module = module;
    this.genericMediaImageFactoryProvider = genericMediaImageFactoryProvider;
  }

  @Override
  public Object get() {
    // The inner provider is queried before the module call; the module's result is then
    // null-checked and returned as Object.
    MediaImageFactory factory = module.provideFamilyShareMediaImageFactory(genericMediaImageFactoryProvider.get());
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
