/*
 * Provider that constructs a new NopStoriesNotificationHandler from its no-argument constructor on
 * each get() call; InstanceHolder keeps one shared factory instance in a static final field, set
 * up lazily on first access.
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
public final class NopStoriesNotificationHandler_Factory implements Provider<NopStoriesNotificationHandler> {
  @Override
  public NopStoriesNotificationHandler get() {
    return new NopStoriesNotificationHandler();
  }

  public static final class InstanceHolder {
    public static final NopStoriesNotificationHandler_Factory INSTANCE = new NopStoriesNotificationHandler_Factory();

    private InstanceHolder() {}
  }
}
