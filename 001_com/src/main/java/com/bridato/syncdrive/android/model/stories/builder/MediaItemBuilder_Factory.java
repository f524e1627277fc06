/*
 * Dagger factory for MediaItemBuilder. It keeps one Provider per constructor argument and, on each
 * get, resolves all eight and passes them in the constructor's parameter order.
 */
package com.bridato.syncdrive.android.model.stories.builder;

import com.bridato.syncdrive.android.model.auth.AuthenticationManager;
import com.bridato.syncdrive.android.model.stories.StoriesThumbnailBuilder;
import com.minonia.android.stories.api.Configurations;
import com.minonia.android.stories.api.StoriesFeatureFlag;
import com.minonia.android.util.Log;
import com.minonia.mockable.android.net.UriUtils;
import com.minonia.mockable.java.net.UrlFactory;
import com.minonia.mockable.org.json.JSONObjectFactory;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class MediaItemBuilder_Factory implements Factory<MediaItemBuilder> {
  /**
   * Provides the StoriesThumbnailBuilder that MediaItemBuilder's constructor requires as its first
   * argument.
   */
  public final Provider<StoriesThumbnailBuilder> storiesThumbnailBuilderProvider;

  public final Provider<UriUtils> uriUtilsProvider;

  public final Provider<Log> logProvider;

  public final Provider<AuthenticationManager> authenticationManagerProvider;

  public final Provider<Configurations> configurationsProvider;

  public final Provider<UrlFactory> urlFactoryProvider;

  public final Provider<JSONObjectFactory> jsonObjectFactoryProvider;

  /**
   * Provides the preview feature flag that MediaItemBuilder keeps and consults when deciding
   * whether to apply display names.
   */
  public final Provider<StoriesFeatureFlag> storiesFeatureFlagProvider;

  /**
   * Provider order mirrors the constructor, from the thumbnail builder first to the feature flag
   * last; the injection graph must bind every one of these types.
   */
  public MediaItemBuilder_Factory(
      Provider<StoriesThumbnailBuilder> storiesThumbnailBuilderProvider,
      Provider<UriUtils> uriUtilsProvider,
      Provider<Log> logProvider,
      Provider<AuthenticationManager> authenticationManagerProvider,
      Provider<Configurations> configurationsProvider,
      Provider<UrlFactory> urlFactoryProvider,
      Provider<JSONObjectFactory> jsonObjectFactoryProvider,
      Provider<StoriesFeatureFlag> storiesFeatureFlagProvider) {
    this.storiesThumbnailBuilderProvider = storiesThumbnailBuilderProvider;
    this.uriUtilsProvider = uriUtilsProvider;
    this.logProvider = logProvider;
    this.authenticationManagerProvider = authenticationManagerProvider;
    this.configurationsProvider = configurationsProvider;
    this.urlFactoryProvider = urlFactoryProvider;
    this.jsonObjectFactoryProvider = jsonObjectFactoryProvider;
    this.storiesFeatureFlagProvider = storiesFeatureFlagProvider;
  }

  @Override
  public MediaItemBuilder get() {
    // Constructs a fresh MediaItemBuilder on every call; each provider is asked once per call,
    // left to right, and no instance is cached in this factory.
    return new MediaItemBuilder(
        storiesThumbnailBuilderProvider.get(),
        uriUtilsProvider.get(),
        logProvider.get(),
        authenticationManagerProvider.get(),
        configurationsProvider.get(),
        urlFactoryProvider.get(),
        jsonObjectFactoryProvider.get(),
        storiesFeatureFlagProvider.get());
  }
}
