/*
 * Provider that builds a fresh NopLcidChangeListener from its no-argument constructor on each
 * get() call; InstanceHolder stores one shared factory, created when the holder class is first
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
    "KotlinInternalInJava",
    "cast",
    "deprecation"
})
public final class NopLcidChangeListener_Factory implements Provider<NopLcidChangeListener> {
  @Override
  public NopLcidChangeListener get() {
    return new NopLcidChangeListener();
  }

  public static final class InstanceHolder {
    public static final NopLcidChangeListener_Factory INSTANCE = new NopLcidChangeListener_Factory();

    private InstanceHolder() {}
  }
}
