/*
 * Provider whose get() returns a new NopLibsPreferencesCleaner each time it is called; the nested
 * holder keeps a single static factory instance, initialized on first use of the holder class.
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
public final class NopLibsPreferencesCleaner_Factory implements Provider<NopLibsPreferencesCleaner> {
  @Override
  public NopLibsPreferencesCleaner get() {
    return new NopLibsPreferencesCleaner();
  }

  public static final class InstanceHolder {
    public static final NopLibsPreferencesCleaner_Factory INSTANCE = new NopLibsPreferencesCleaner_Factory();

    private InstanceHolder() {}
  }
}
