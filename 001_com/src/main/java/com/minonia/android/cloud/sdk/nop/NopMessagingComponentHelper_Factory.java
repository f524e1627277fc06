/*
 * Provider whose get() constructs a new NopMessagingComponentHelper with no arguments on each
 * call; the nested holder offers a single static factory, created the first time the holder is
 * accessed.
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
public final class NopMessagingComponentHelper_Factory implements Provider<NopMessagingComponentHelper> {
  @Override
  public NopMessagingComponentHelper get() {
    return new NopMessagingComponentHelper();
  }

  public static final class InstanceHolder {
    public static final NopMessagingComponentHelper_Factory INSTANCE = new NopMessagingComponentHelper_Factory();

    private InstanceHolder() {}
  }
}
