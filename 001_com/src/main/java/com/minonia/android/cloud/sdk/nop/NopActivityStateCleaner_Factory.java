/*
 * Provider whose get() returns a new NopActivityStateCleaner on every call; InstanceHolder keeps a
 * single factory in a static final field, initialized on first access to the holder.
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
public final class NopActivityStateCleaner_Factory implements Provider<NopActivityStateCleaner> {
  @Override
  public NopActivityStateCleaner get() {
    return new NopActivityStateCleaner();
  }

  public static final class InstanceHolder {
    public static final NopActivityStateCleaner_Factory INSTANCE = new NopActivityStateCleaner_Factory();

    private InstanceHolder() {}
  }
}
