/*
 * Builds the StoriesNotificationHandler binding. get fetches a NopStoriesNotificationHandler from
 * the inner provider, hands it to CloudSdkModule.provideStoriesNotificationHandler, checks the
 * result for null and returns it.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopStoriesNotificationHandler;
import com.minonia.android.features.stories.notification.StoriesNotificationHandler;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideStoriesNotificationHandlerFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopStoriesNotificationHandler> nopStoriesNotificationHandlerProvider;

  public CloudSdkModule_ProvideStoriesNotificationHandlerFactory(CloudSdkModule module,
      Provider<NopStoriesNotificationHandler> nopStoriesNotificationHandlerProvider) {
    this.module = module;
    this.nopStoriesNotificationHandlerProvider = nopStoriesNotificationHandlerProvider;
  }

  @Override
  public Object get() {
    // Runs on every get with no caching, so each repeated request reaches the module again.
    StoriesNotificationHandler handler = module.provideStoriesNotificationHandler(nopStoriesNotificationHandlerProvider.get());
    // A null result throws a NullPointerException carrying this message.
    Objects.requireNonNull(handler, "Cannot return null from a non-@Nullable @Provides method");
    return handler;
  }
}
