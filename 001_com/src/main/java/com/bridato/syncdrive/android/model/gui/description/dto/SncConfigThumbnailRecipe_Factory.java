/*
 * Dagger factory that constructs a new SncConfigThumbnailRecipe on every get(), passing a Log, the
 * value of thumbnailRecipeProvider and the ApiConfigManager, in that order. Its metadata records a
 * Singleton scope and a Named qualifier, but this class itself caches nothing.
 */
package com.bridato.syncdrive.android.model.gui.description.dto;

import com.bridato.syncdrive.android.model.configuration.ApiConfigManager;
import com.minonia.android.cloud.sdk.di.CloudSdkModule_ProvideDefaultThumbnailRecipeFactory;
import com.minonia.android.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.DelegateFactory;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata("javax.inject.Named")
@DaggerGenerated
public final class SncConfigThumbnailRecipe_Factory implements Factory<SncConfigThumbnailRecipe> {
  public final Provider<Log> logProvider;

  /**
   * Raw provider: get() casts its value to String, so any other type fails there with
   * ClassCastException.
   */
  public final Provider thumbnailRecipeProvider;

  /**
   * Provider allows the config manager binding to be filled in after this factory exists,
   * as Dagger does to resolve cycles.
   */
  public final Provider<ApiConfigManager> apiConfigManagerProvider;

  public SncConfigThumbnailRecipe_Factory(
      Provider<Log> logProvider,
      Provider thumbnailRecipeProvider,
      Provider<ApiConfigManager> apiConfigManagerProvider) {
    this.logProvider = logProvider;
    this.thumbnailRecipeProvider = thumbnailRecipeProvider;
    this.apiConfigManagerProvider = apiConfigManagerProvider;
  }

  @Override
  public final SncConfigThumbnailRecipe get() {
    // All three providers are resolved on each call rather than in the constructor, so their
    // bindings only need to be ready when an instance is built.
    return new SncConfigThumbnailRecipe(
        logProvider.get(), (String) thumbnailRecipeProvider.get(), apiConfigManagerProvider.get());
  }
}
