/*
 * Provider that returns a new NopSdCardListener from each get() call; InstanceHolder keeps one
 * shared factory in a static final field, initialized on first access to the holder.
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
public final class NopSdCardListener_Factory implements Provider<NopSdCardListener> {
  @Override
  public NopSdCardListener get() {
    return new NopSdCardListener();
  }

  public static final class InstanceHolder {
    public static final NopSdCardListener_Factory INSTANCE = new NopSdCardListener_Factory();

    private InstanceHolder() {}
  }
}
