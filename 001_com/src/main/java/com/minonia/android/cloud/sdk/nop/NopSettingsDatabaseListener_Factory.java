/*
 * Gives Dagger a factory for NopSettingsDatabaseListener that takes no arguments. get() constructs
 * a new listener on each call, while create() returns one factory shared by every caller.
 */
package com.minonia.android.cloud.sdk.nop;

import dagger.internal.DaggerGenerated;
import dagger.internal.Factory;
import dagger.internal.QualifierMetadata;
import dagger.internal.ScopeMetadata;

@ScopeMetadata("javax.inject.Singleton")
@QualifierMetadata
@DaggerGenerated
@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class NopSettingsDatabaseListener_Factory implements Factory<NopSettingsDatabaseListener> {
  @Override
  public NopSettingsDatabaseListener get() {
    return new NopSettingsDatabaseListener();
  }

  // Returns the holder's instance, so no new factory is allocated however often create() is
  // called.
  public static NopSettingsDatabaseListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this holder once, on the first access to INSTANCE, which gives a single
  // factory created lazily.
  public static final class InstanceHolder {
    public static final NopSettingsDatabaseListener_Factory INSTANCE = new NopSettingsDatabaseListener_Factory();

    private InstanceHolder() {}
  }
}
