/*
 * Provider that creates a new NopTokenProvider on every get() call; InstanceHolder stores one
 * shared factory in a static final field, created on first use of the holder.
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
public final class NopTokenProvider_Factory implements Provider<NopTokenProvider> {
  @Override
  public NopTokenProvider get() {
    return new NopTokenProvider();
  }

  public static final class InstanceHolder {
    public static final NopTokenProvider_Factory INSTANCE = new NopTokenProvider_Factory();

    private InstanceHolder() {}
  }
}
