/*
 * Dagger factory whose shared INSTANCE builds a new NopStoriesFeatureFlag on every get call and
 * keeps none.
 */
package com.minonia.android.stories.nop;

import dagger.internal.Factory;

public final class NopStoriesFeatureFlag_Factory implements Factory<NopStoriesFeatureFlag> {
  public static final NopStoriesFeatureFlag_Factory INSTANCE = new NopStoriesFeatureFlag_Factory();

  @Override
  public NopStoriesFeatureFlag get() {
    return new NopStoriesFeatureFlag();
  }
}
