/*
 * Provides StoriesIntentFactory by taking a NopStoriesIntentFactory from the inner provider and
 * returning what CloudSdkModule.provideStoriesIntentFactory makes of it.
 */
package com.minonia.android.cloud.sdk.di;

import com.minonia.android.cloud.sdk.nop.NopStoriesIntentFactory;
import com.minonia.android.features.stories.StoriesIntentFactory;

import dagger.internal.DaggerGenerated;

import java.util.Objects;

import javax.inject.Provider;

@DaggerGenerated
public final class CloudSdkModule_ProvideStoriesIntentFactoryFactory implements Provider {
  public final CloudSdkModule module;

  public final Provider<NopStoriesIntentFactory> nopStoriesIntentFactoryProvider;

  /**
   * Both arguments are stored without checks, so a null module or provider shows up only as a
   * NullPointerException when get runs.
   */
  public CloudSdkModule_ProvideStoriesIntentFactoryFactory(CloudSdkModule module,
      Provider<NopStoriesIntentFactory> nopStoriesIntentFactoryProvider) {
    this.module = module;
    this.nopStoriesIntentFactoryProvider = nopStoriesIntentFactoryProvider;
  }

  @Override
  public Object get() {
    StoriesIntentFactory factory = module.provideStoriesIntentFactory(nopStoriesIntentFactoryProvider.get());
    // Rejects a null module result with a NullPointerException.
    Objects.requireNonNull(factory, "Cannot return null from a non-@Nullable @Provides method");
    return factory;
  }
}
