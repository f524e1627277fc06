/*
 * Provider whose get() returns a new NopSyncManagerServiceUtils each time, without caching; the
 * nested holder exposes a single static factory, initialized when the holder class is first
 * loaded.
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
public final class NopSyncManagerServiceUtils_Factory implements Provider<NopSyncManagerServiceUtils> {
  @Override
  public NopSyncManagerServiceUtils get() {
    return new NopSyncManagerServiceUtils();
  }

  public static final class InstanceHolder {
    public static final NopSyncManagerServiceUtils_Factory INSTANCE = new NopSyncManagerServiceUtils_Factory();

    private InstanceHolder() {}
  }
}
