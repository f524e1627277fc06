/*
 * Builds the LinkBuilder binding from three inputs, a logger, a BasicSaltConfiguration and an
 * SncConfigThumbnailRecipe, by passing them to CloudSdkModule.provideLinkBuilder$cloud_sdk_release
 * and rejecting a null result. The Log imported here is com.minonia.salt.util.Log, not the
 * com.minonia.android.util.Log used by the media store helper factory.
 */
package com.minonia.android.cloud.sdk.di;

import com.bridato.syncdrive.android.model.gui.description.dto.SncConfigThumbnailRecipe;
import com.minonia.salt.LinkBuilder;
import com.minonia.salt.configuration.modules.BasicSaltConfiguration;
import com.minonia.salt.util.Log;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.Preconditions;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

import javax.inject.Provider;

@DaggerGenerated
@QualifierMetadata
@ScopeMetadata("javax.inject.Singleton")
public final class CloudSdkModule_ProvideLinkBuilder$cloud_sdk_releaseFactory implements Factory<LinkBuilder> {
  public final CloudSdkModule cloudSdkModule;

  public final Provider<Log> logProvider;

  /**
   * This field is the configuration object handed to the module as the second argument when the
   * LinkBuilder is built.
   */
  public final Provider<BasicSaltConfiguration> saltConfigurationProvider;

  /**
   * Spelled out as javax.inject.Provider because the imported name Provider already means
   * javax.inject.Provider in this file.
   */
  public final javax.inject.Provider<SncConfigThumbnailRecipe> thumbnailRecipeProvider;

  public CloudSdkModule_ProvideLinkBuilder$cloud_sdk_releaseFactory(
      CloudSdkModule cloudSdkModule, Provider<Log> logProvider,
      Provider<BasicSaltConfiguration> saltConfigurationProvider,
      javax.inject.Provider<SncConfigThumbnailRecipe> thumbnailRecipeProvider) {
    this.cloudSdkModule = cloudSdkModule;
    this.logProvider = logProvider;
    this.saltConfigurationProvider = saltConfigurationProvider;
    this.thumbnailRecipeProvider = thumbnailRecipeProvider;
  }

  @Override
  public final LinkBuilder get() {
    // Arguments are evaluated left to right, so the logger, configuration and thumbnail recipe are
    // resolved in that order on every get() before the module builds the LinkBuilder. Nothing is
    // cached between calls.
    LinkBuilder linkBuilder = cloudSdkModule.provideLinkBuilder$cloud_sdk_release(logProvider.get(), saltConfigurationProvider.get(), thumbnailRecipeProvider.get());
    Preconditions.checkNotNullFromProvides(linkBuilder);
    return linkBuilder;
  }
}
