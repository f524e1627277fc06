/*
 * Gives Dagger a factory for NopOnDataBaseUpgrade that takes no arguments. get() constructs a new
 * instance on each call, and create() always returns the same factory object.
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
public final class NopOnDataBaseUpgrade_Factory implements Factory<NopOnDataBaseUpgrade> {
  @Override
  public NopOnDataBaseUpgrade get() {
    return new NopOnDataBaseUpgrade();
  }

  // Returns the holder's instance instead of allocating, so every caller shares one factory with
  // no fields.
  public static NopOnDataBaseUpgrade_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // Class initialization runs once, on the first access to INSTANCE, so exactly one factory is
  // created, and only when it is first needed.
  public static final class InstanceHolder {
    public static final NopOnDataBaseUpgrade_Factory INSTANCE = new NopOnDataBaseUpgrade_Factory();

    private InstanceHolder() {}
  }
}
