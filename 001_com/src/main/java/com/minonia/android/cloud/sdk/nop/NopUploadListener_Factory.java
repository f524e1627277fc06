/*
 * Gives Dagger a factory for NopUploadListener that takes no arguments. get() constructs a new
 * listener on each call, and create() always returns one shared factory.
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
public final class NopUploadListener_Factory implements Factory<NopUploadListener> {
  @Override
  public NopUploadListener get() {
    return new NopUploadListener();
  }

  // Returns the holder's instance, so every caller shares one factory with no fields.
  public static NopUploadListener_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  // The JVM initializes this holder once, on the first access to INSTANCE, so the factory is
  // created lazily and only once.
  public static final class InstanceHolder {
    public static final NopUploadListener_Factory INSTANCE = new NopUploadListener_Factory();

    private InstanceHolder() {}
  }
}
