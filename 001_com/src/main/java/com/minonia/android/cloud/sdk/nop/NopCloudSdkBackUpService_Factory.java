/*
 * Gives Dagger a factory for NopCloudSdkBackUpService that takes no arguments. get() constructs a
 * new instance on each call, and create() always returns the one shared factory kept in
 * InstanceHolder.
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
public final class NopCloudSdkBackUpService_Factory implements Factory<NopCloudSdkBackUpService> {
  @Override
  public NopCloudSdkBackUpService get() {
    return new NopCloudSdkBackUpService();
  }

  // Returns the holder's instance instead of allocating a new factory, so every caller shares one
  // factory with no fields.
  public static NopCloudSdkBackUpService_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this holder once, on the first access to INSTANCE, so the factory is
  // created lazily and only once.
  public static final class InstanceHolder {
    public static final NopCloudSdkBackUpService_Factory INSTANCE = new NopCloudSdkBackUpService_Factory();

    private InstanceHolder() {}
  }
}
