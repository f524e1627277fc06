/*
 * Dagger factory that supplies a StoriesFeatureFlag. On each get it takes a NopStoriesFeatureFlag
 * from its provider and hands it to the module's provideStoriesFeatureFlag method.
 */
package com.minonia.android.stories.nop;

import com.minonia.android.stories.api.StoriesFeatureFlag;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory implements Factory {
  public final NopStoriesLibraryModule module;

  public final Provider<NopStoriesFeatureFlag> flagProvider;

  public NopStoriesLibraryModule_ProvideStoriesFeatureFlagFactory(NopStoriesLibraryModule module, Provider<NopStoriesFeatureFlag> flagProvider) {
    this.module = module;
    this.flagProvider = flagProvider;
  }

  @Override
  public Object get() {
    // The provider is asked again on every call, so any reuse depends on that provider.
    StoriesFeatureFlag result = module.provideStoriesFeatureFlag(flagProvider.get());
    // A null from the module throws an exception here instead of reaching the injection site.
    Preconditions.checkNotNull(result, "Cannot return null from a non-@Nullable @Provides method");
    return result;
  }
}
