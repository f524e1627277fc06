/*
 * Provider whose get() builds a fresh NopStoriesIntentFactory on every call; the nested holder
 * stores a single static factory instance, created when the holder class is first used.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;

import javax.inject.Provider;

@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopStoriesIntentFactory_Factory implements Provider<NopStoriesIntentFactory> {
  @Override
  public NopStoriesIntentFactory get() {
    return new NopStoriesIntentFactory();
  }

  public static final class InstanceHolder {
    public static final NopStoriesIntentFactory_Factory INSTANCE = new NopStoriesIntentFactory_Factory();

    private InstanceHolder() {}
  }
}
