/*
 * Provider whose get() constructs a new NopIntentActivityManager on every call; the nested holder
 * exposes one static factory instance, created on first access to the holder.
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
public final class NopIntentActivityManager_Factory implements Provider<NopIntentActivityManager> {
  @Override
  public NopIntentActivityManager get() {
    return new NopIntentActivityManager();
  }

  public static final class InstanceHolder {
    public static final NopIntentActivityManager_Factory INSTANCE = new NopIntentActivityManager_Factory();

    private InstanceHolder() {}
  }
}
