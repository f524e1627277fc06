/*
 * Provider that creates a new NopMediaNotificationListener on every get() call and keeps no
 * reference to it; InstanceHolder exposes one shared factory in a static final field, set up
 * lazily.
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
public final class NopMediaNotificationListener_Factory implements Provider<NopMediaNotificationListener> {
  @Override
  public NopMediaNotificationListener get() {
    return new NopMediaNotificationListener();
  }

  public static final class InstanceHolder {
    public static final NopMediaNotificationListener_Factory INSTANCE = new NopMediaNotificationListener_Factory();

    private InstanceHolder() {}
  }
}
