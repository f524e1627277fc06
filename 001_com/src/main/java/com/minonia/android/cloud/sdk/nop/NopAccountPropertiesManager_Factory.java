/*
 * Provider that builds a NopAccountPropertiesManager through its no-argument constructor, so each
 * get() call returns a new object and caches nothing.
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
public final class NopAccountPropertiesManager_Factory implements Provider<NopAccountPropertiesManager> {
  @Override
  public NopAccountPropertiesManager get() {
    return new NopAccountPropertiesManager();
  }

  public static final class InstanceHolder {
    /**
     * One shared factory, created when InstanceHolder is first used; the private constructor below
     * keeps the holder itself from being instantiated.
     */
    public static final NopAccountPropertiesManager_Factory INSTANCE = new NopAccountPropertiesManager_Factory();

    private InstanceHolder() {}
  }
}
