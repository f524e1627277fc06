/*
 * Provider that returns a fresh NopBootReceiverListener from every get() call; InstanceHolder
 * supplies one static factory instance, created when the holder is first loaded.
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
public final class NopBootReceiverListener_Factory implements Provider<NopBootReceiverListener> {
  @Override
  public NopBootReceiverListener get() {
    return new NopBootReceiverListener();
  }

  public static final class InstanceHolder {
    public static final NopBootReceiverListener_Factory INSTANCE = new NopBootReceiverListener_Factory();

    private InstanceHolder() {}
  }
}
