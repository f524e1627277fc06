/*
 * Hands out SncConfigUtils objects, which need no dependencies, and shares one factory instance
 * through create().
 */
package com.minonia.mobilecomponents.android.snc.utils;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings(
    value = {
      "unchecked",
      "rawtypes"
    }
)
public final class SncConfigUtils_Factory implements Factory<SncConfigUtils> {
  @Override
  public SncConfigUtils get() {
    return new SncConfigUtils();
  }

  public static SncConfigUtils_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes INSTANCE only when create() first touches this holder; the private
  // constructor keeps the holder from being instantiated.
  public static final class InstanceHolder {
    public static final SncConfigUtils_Factory INSTANCE = new SncConfigUtils_Factory();

    private InstanceHolder() {}
  }
}
